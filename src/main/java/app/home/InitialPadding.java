/*
 * Immutable value holding four padding sizes, built in left, top, right, bottom order, with
 * field-wise equality, a matching hash and a readable text form.
 */
package app.home;

import app.billing.ProtoUtil;

public final class InitialPadding {
    public final int bottom;
    public final int left;
    public final int right;
    public final int top;

    public InitialPadding(int i, int i2, int i3, int i4) {
        this.left = i;
        this.top = i2;
        this.right = i3;
        this.bottom = i4;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InitialPadding)) {
            return false;
        }
        InitialPadding initialPadding = (InitialPadding) obj;
        return this.left == initialPadding.left && this.top == initialPadding.top && this.right == initialPadding.right && this.bottom == initialPadding.bottom;
    }

    public final int hashCode() {
        // Folds left, then top, then right through ProtoUtil.combineHash with factor 31 and adds
        // bottom last; only the four fields take part, so equal paddings hash alike.
        return Integer.hashCode(this.bottom) + ProtoUtil.combineHash(this.right, ProtoUtil.combineHash(this.top, Integer.hashCode(this.left) * 31, 31), 31);
    }

    public final String toString() {
        // For example, new InitialPadding(1, 2, 3, 4) prints "InitialPadding(left=1, top=2,
        // right=3, bottom=4)".
        StringBuilder sb = new StringBuilder("InitialPadding(left=");
        sb.append(this.left);
        sb.append(", top=");
        sb.append(this.top);
        sb.append(", right=");
        sb.append(this.right);
        sb.append(", bottom=");
        return sb.append(this.bottom).append(")").toString();
    }
}
