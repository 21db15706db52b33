package ui.button;

import com.zalvovik.testapp.R;

import app.ui.widget.UiHelpers;

import shape.DrawableState;
import shape.ResponseCode;
import shape.ShapeHolder;
import shape.ShapeModel;

import views.ViewRegistry;

import ripple.RippleColors;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.button.MaterialButton;

import java.util.WeakHashMap;

/**
 * Builds and updates the layered ripple background of a {@link MaterialButton}:
 * a back and a front shape drawable inside an inset, plus a mask.
 */
public final class ButtonBackgroundHelper {
    public final MaterialButton button;
    public boolean hasColorBackground = false;
    public boolean isBackgroundSet = false;
    public boolean isChecked = false;
    public boolean isToggled;
    public boolean isShapeVisible = true;
    public ShapeModel shapeModel;
    public int strokeWidth;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public int insetBottom;
    public int spacing;
    public ColorStateList fillColor;
    public ColorStateList rippleColor;
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public RippleDrawable rippleDrawable;
    public int elevation;
    public ResponseCode maskDrawable;

    public ButtonBackgroundHelper(MaterialButton button, ShapeModel shapeAppearance) {
        this.button = button;
        this.shapeModel = shapeAppearance;
    }

    /**
     * Returns layer 2 when there are more than two layers, or layer 1 when there are exactly two.
     * With one layer or none it returns null. In the RippleDrawable built by rebuildBackground,
     * index 1 is the mask.
     */
    public final ShapeHolder getFrontShape() {
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 1) {
            if (rippleDrawable.getNumberOfLayers() > 2) {
                return (ShapeHolder)rippleDrawable.getDrawable(2);
            } else {
                return (ShapeHolder)rippleDrawable.getDrawable(1);
            }
        }
        return null;
    }

    /**
     * Retrieves one of the two shape drawables that form the button's background layers.
     *
     * @param checked {@code true} for the back layer, {@code false} for the front layer.
     * @return The requested {@link ResponseCode}, or null if not found.
     */
    public final ResponseCode getShapeDrawable(boolean checked) {
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 0) {
            // Assumes layer 0 is the InsetDrawable around the two-entry LayerDrawable built in
            // rebuildBackground. Any other content throws ClassCastException.
            LayerDrawable layers = (LayerDrawable)((InsetDrawable)rippleDrawable.getDrawable(0)).getDrawable();
            // false selects index 1, the tinted layer added second. true selects index 0, the
            // surface-colored layer under it.
            int index = !checked ? 1 : 0;
            return (ResponseCode)layers.getDrawable(index);
        } else {
            return null;
        }
    }

    /**
     * Updates the shape model used by all drawable components (background layers and mask).
     *
     * @param shapeAppearance The new {@link ShapeModel}.
     */
    public final void updateShapeAppearance(ShapeModel shapeAppearance) {
        // The field is stored first so the next rebuildBackground uses the new model. Before any
        // rebuild, all three lookups return null and nothing else changes.
        this.shapeModel = shapeAppearance;
        if (getShapeDrawable(false) != null) {
            getShapeDrawable(false).setShapeAppearanceModel(shapeAppearance);
        }

        if (getShapeDrawable(true) != null) {
            getShapeDrawable(true).setShapeAppearanceModel(shapeAppearance);
        }

        if (getFrontShape() != null) {
            getFrontShape().setShapeAppearanceModel(shapeAppearance);
        }

    }

    /**
     * Updates the vertical insets of the background and shifts the button's
     * padding by the same amounts.
     *
     * @param top    The new top inset.
     * @param bottom The new bottom inset.
     */
    public final void updatePadding(int top, int bottom) {
        WeakHashMap registry = ViewRegistry.entries;
        MaterialButton view = this.button;
        // Padding is read before the insets change and before any rebuild.
        int paddingStart = view.getPaddingStart();
        int paddingTop = view.getPaddingTop();
        int paddingEnd = view.getPaddingEnd();
        int paddingBottom = view.getPaddingBottom();
        // The old insets are kept because padding shifts by the difference. For example, top
        // padding 10 with the inset going from 6 to 4 gives top padding 8.
        int oldInsetTop = this.insetTop;
        int oldInsetBottom = this.insetBottom;
        this.insetBottom = bottom;
        this.insetTop = top;
        // When isBackgroundSet is true, the drawable is not rebuilt, so the new insets only show
        // at the next rebuild. The padding still shifts now.
        if (!this.isBackgroundSet) {
            rebuildBackground();
        }

        view.setPaddingRelative(paddingStart, paddingTop + top - oldInsetTop, paddingEnd, paddingBottom + bottom - oldInsetBottom);
    }

    /**
     * Constructs or reconstructs the RippleDrawable that defines the button's appearance.
     * It creates the front and back shape layers and the mask.
     */
    public final void rebuildBackground() {
        // Front layer: it takes the tint list, the tint mode, the stroke width and the fill color.
        ResponseCode front = new ResponseCode(this.shapeModel);
        MaterialButton target = this.button;
        front.attachContext(target.getContext());
        front.setTintList(this.tintList);
        PorterDuff.Mode mode = this.tintMode;
        // A null tintMode leaves the drawable's own mode in place.
        if (mode != null) {
            front.setTintMode(mode);
        }

        float width = this.strokeWidth;
        ColorStateList color = this.fillColor;

        /* Apply stroke width */
        DrawableState state = front.state;
        state.strokeWidth = width;
        front.invalidateSelf();

        /* Apply fill color list */
        state = front.state;
        // Compared by reference. onStateChange runs only when a different ColorStateList object is
        // set, so the new colors resolve against the current state.
        if (state.fillColor != color) {
            state.fillColor = color;
            front.onStateChange(front.getState());
        }

        // Back layer: tint 0 and the same stroke width. Its fill is non-zero only when
        // hasColorBackground is set.
        ResponseCode layer = new ResponseCode(this.shapeModel);
        layer.setTint(0);
        float backWidth = this.strokeWidth;
        int surfaceColor;
        if (this.hasColorBackground) {
            surfaceColor = UiHelpers.resolveThemeColor(target, R.attr.colorSurface);
        } else {
            surfaceColor = 0;
        }

        state = layer.state;
        state.strokeWidth = backWidth;
        layer.invalidateSelf();
        color = ColorStateList.valueOf(surfaceColor);
        state = layer.state;
        if (state.fillColor != color) {
            state.fillColor = color;
            layer.onStateChange(layer.getState());
        }

        // -1 is opaque white. The mask's alpha bounds where the ripple draws, so the ripple covers
        // the whole shape.
        this.maskDrawable = new ResponseCode(this.shapeModel);
        this.maskDrawable.setTint(-1);
        ColorStateList rippleColors = RippleColors.resolve(this.rippleColor);
        // The back layer is drawn under the front, and both are inset. The mask is passed to the
        // ripple outside the inset.
        RippleDrawable ripple = new RippleDrawable(rippleColors, new InsetDrawable(new LayerDrawable(new Drawable[]{layer, front}), this.insetLeft, this.insetTop, this.insetRight, this.insetBottom), this.maskDrawable);
        // Assigned before getShapeDrawable below so the lookup finds the new drawable, not the old
        // one.
        this.rippleDrawable = ripple;
        target.setInternalBackground(ripple);
        layer = this.getShapeDrawable(false);
        if (layer != null) {
            // Elevation and the button's current drawable state go to the layer at index 1 once it
            // is attached.
            layer.setElevation(this.elevation);
            layer.setState(target.getDrawableState());
        }

    }

    /**
     * Reapplies the stroke width and colors to the existing background layers.
     */
    public final void updateStateColors() {
        // Does nothing until rebuildBackground has run. The back layer is only updated when the
        // front layer exists.
        ResponseCode front = this.getShapeDrawable(false);
        ResponseCode back = this.getShapeDrawable(true);
        if (front != null) {
            float width = this.strokeWidth;
            ColorStateList color = this.fillColor;

            /* Apply stroke width */
            DrawableState state = front.state;
            state.strokeWidth = width;
            front.invalidateSelf();

            /* Apply fill color list */
            state = front.state;
            if (state.fillColor != color) {
                state.fillColor = color;
                front.onStateChange(front.getState());
            }

            if (back != null) {
                width = this.strokeWidth;
                int surfaceColor;
                if (this.hasColorBackground) {
                    surfaceColor = UiHelpers.resolveThemeColor(this.button, R.attr.colorSurface);
                } else {
                    surfaceColor = 0;
                }

                state = back.state;
                state.strokeWidth = width;
                back.invalidateSelf();
                ColorStateList surfaceColors = ColorStateList.valueOf(surfaceColor);
                state = back.state;
                // Same reference check as in rebuildBackground: onStateChange only fires for a new
                // list object.
                if (state.fillColor != surfaceColors) {
                    state.fillColor = surfaceColors;
                    back.onStateChange(back.getState());
                }
            }

        }
    }
}
