/*
 * Holds two attribute-id arrays for reading styled attributes. An attribute's position in its
 * array is the index used to read it back, so entries must not be reordered.
 */
package app.di;

import com.zalvovik.testapp.R;

public abstract class ChipStyleableIds {
    public static final int[] rippleAttrs;
    public static final int[] switchThumbAttrs;

    static {
        switchThumbAttrs = new int[] {
                R.attr.tapIndicatorImage
        };
        rippleAttrs = new int[] {
                2130969233, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242
        };
    }
}
