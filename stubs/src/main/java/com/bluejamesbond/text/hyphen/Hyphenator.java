// Stand-in for the DocumentView library's hyphenator (not served): com.bluejamesbond.text.hyphen.Hyphenator,
// the hyphenation setting of JustifiedTextBase; it splits a word only where it already has hyphens.
package com.bluejamesbond.text.hyphen;

import java.util.ArrayList;
import java.util.Arrays;

public class Hyphenator {

    /** The parts of the word that a line may break between, each ending with its hyphen. */
    public ArrayList<String> hyphenate(String word) {
        return new ArrayList<>(Arrays.asList(word.split("(?<=-)")));
    }
}
