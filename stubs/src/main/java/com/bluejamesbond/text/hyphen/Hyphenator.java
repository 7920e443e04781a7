// Stand-in for the DocumentView library's hyphenator (not served): com.bluejamesbond.text.hyphen.Hyphenator,
// the type of JustifiedTextBase's hyphenation setting. The app holds one but calls none of its
// members, so it has none.
package com.bluejamesbond.text.hyphen;

public class Hyphenator {
}
