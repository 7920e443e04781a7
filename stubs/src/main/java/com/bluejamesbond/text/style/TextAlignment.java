// Stand-in for the DocumentView library's alignment type (not served):
// com.bluejamesbond.text.style.TextAlignment, the line alignment setting of JustifiedTextBase.
package com.bluejamesbond.text.style;

public enum TextAlignment {
    /**
     * Only LEFT exists here, while the DocumentView enum also has other alignments such as
     * JUSTIFIED.
     */
    LEFT
}
