/*
 * Groups four final CornerSize fields with a shared zero-size constant.
 */
package ui.button;

import shape.CornerSize;
import shape.FixedCornerSize;

/**
 * Holds the size of each corner of a button shape.
 */
public final class CornerSizes {
    public static final FixedCornerSize ZERO_CORNER = new FixedCornerSize(0.0F);
    public final CornerSize topLeft;
    public final CornerSize topRight;
    public final CornerSize bottomLeft;
    public final CornerSize bottomRight;

    /**
     * Parameters run top-left, bottom-right, top-right, bottom-left, unlike the field order, so
     * callers must pass arguments in that order.
     */
    public CornerSizes(CornerSize topLeft, CornerSize bottomRight, CornerSize topRight, CornerSize bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }
}
