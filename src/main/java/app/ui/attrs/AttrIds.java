/*
 * Holds a fixed, publicly mutable array of seven integer attribute identifiers.
 */
package app.ui.attrs;

public final class AttrIds {
    public static final int[] ATTRIBUTE_IDS = {2130969672, 2130969673, 2130969674, 2130969675, 2130969676, 2130969677, 2130969678};
}
