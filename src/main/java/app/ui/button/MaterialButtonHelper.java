/*
 * Builds and updates a MaterialButton's background: a RippleDrawable whose content is an
 * InsetDrawable around a two-layer LayerDrawable (a transparent-fill stroke layer under the tinted
 * shape) and whose mask is a separate white shape. createBackground assembles that tree from the
 * fields, which must be set first. getShapeDrawable and getMaskDrawable walk back into it by layer
 * index. Because of that, setShapeAppearance and updateStroke only reach drawables once the
 * background exists, and before then they change nothing on screen.
 */
package app.ui.button;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.bratevio.haro.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;


public final class MaterialButtonHelper {
    public final MaterialButton button;
    /**
     * Used by all three shape drawables; setShapeAppearance replaces it and pushes it to the
     * drawables that already exist.
     */
    public ShapeAppearanceModel shapeAppearance;
    /**
     * When true, the bottom layer's stroke takes the theme's colorSurface; otherwise that stroke
     * is transparent (0).
     */
    public boolean useSurfaceColor = false;
    /**
     * The four insets, in pixels, go to the InsetDrawable around the layers; updatePadding also
     * changes insetTop and insetBottom.
     */
    public int insetRight;
    public int insetTop;
    public int insetBottom;
    public int extraSize;
    public int strokeWidth;
    /**
     * After the background is built, this value is passed to the tinted shape's setElevation.
     */
    public int rippleAlpha;
    public PorterDuff.Mode backgroundTintMode;
    public ColorStateList backgroundTint;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public ButtonShapeDrawable rippleMask;
    public boolean checked;
    public RippleDrawable rippleDrawable;
    public int insetLeft;
    /**
     * Read by updatePadding: while false, a padding change calls createBackground.
     */
    public boolean initialized = false;
    public boolean overridden = false;
    public boolean enabled = true;

    public MaterialButtonHelper(MaterialButton button, ShapeAppearanceModel shapeAppearance) {
        this.button = button;
        this.shapeAppearance = shapeAppearance;
    }

    /**
     * Replaces the vertical insets and shifts top and bottom padding by the difference, so the
     * content keeps its distance from the visible edge. Example: top padding 20, insetTop 6, new
     * top 10 gives padding 20 + 10 - 6 = 24. Start and end padding are set again unchanged.
     */
    public final void updatePadding(int top, int bottom) {
        int oldPaddingStart = ViewCompat.getPaddingStart(this.button);
        int oldPaddingTop = this.button.getPaddingTop();
        int oldPaddingEnd = ViewCompat.getPaddingEnd(this.button);
        int oldPaddingBottom = this.button.getPaddingBottom();
        int oldTop = this.insetTop;
        int oldBottom = this.insetBottom;
        this.insetBottom = bottom;
        this.insetTop = top;
        // The new insets are stored before this because createBackground reads them into the
        // InsetDrawable.
        if (!this.initialized) this.createBackground();
        ViewCompat.setPaddingRelative(this.button, oldPaddingStart, oldPaddingTop + top - oldTop, oldPaddingEnd, oldPaddingBottom + bottom - oldBottom);
    }

    /**
     * Creates the tinted shape, the stroke-only bottom layer and the ripple mask, and then sets
     * the ripple tree as the button's background. It replaces any background built before.
     */
    public final void createBackground() {
        ButtonShapeDrawable shapeDrawable = new ButtonShapeDrawable(this.shapeAppearance);
        shapeDrawable.initializeElevationOverlay(button.getContext());
        DrawableCompat.setTintList(shapeDrawable, backgroundTint);
        if (backgroundTintMode != null) DrawableCompat.setTintMode(shapeDrawable, backgroundTintMode);
        float strokeWidth = (float) this.strokeWidth;
        ColorStateList strokeColorCopy = strokeColor;
        // Stroke width is written straight into the drawable's state, so invalidateSelf is needed
        // for it to redraw.
        shapeDrawable.drawableState.strokeWidth = strokeWidth;
        shapeDrawable.invalidateSelf();
        ButtonShapeDrawable.DrawableState shapeState = shapeDrawable.drawableState;
        // Compared by reference: onStateChange runs only when a different ColorStateList object is
        // assigned, so the new stroke color resolves against the current state.
        if (shapeState.strokeColor != strokeColorCopy) {
            shapeState.strokeColor = strokeColorCopy;
            shapeDrawable.onStateChange(shapeDrawable.getState());
        }

        ButtonShapeDrawable maskDrawable = new ButtonShapeDrawable(this.shapeAppearance);
        // A tint of 0 is fully transparent, so this bottom layer shows only its stroke.
        maskDrawable.setTint(0);
        float maskStrokeWidth = (float) this.strokeWidth;
        int backgroundColor = useSurfaceColor ? MaterialColors.getColor(button, R.attr.colorSurface) : 0;

        maskDrawable.drawableState.strokeWidth = maskStrokeWidth;
        maskDrawable.invalidateSelf();
        ColorStateList surfaceColor = ColorStateList.valueOf(backgroundColor);
        ButtonShapeDrawable.DrawableState maskState = maskDrawable.drawableState;
        if (maskState.strokeColor != surfaceColor) {
            maskState.strokeColor = surfaceColor;
            maskDrawable.onStateChange(maskDrawable.getState());
        }

        // Opaque white (-1) fills the whole shape; RippleDrawable uses a mask's alpha to bound
        // where the ripple draws.
        DrawableCompat.setTint(rippleMask = new ButtonShapeDrawable(this.shapeAppearance), -1);
        ColorStateList rippleColorStateList = RippleUtils.sanitizeRippleDrawableColor(rippleColor);
        // Layer order is what getShapeDrawable relies on: the stroke-only layer at index 0 and the
        // tinted shape at index 1.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{maskDrawable, shapeDrawable});
        InsetDrawable insetDrawable = new InsetDrawable(layerDrawable, insetLeft, insetTop, insetRight, insetBottom);
        // The inset wrapper becomes the ripple's first layer (index 0), which getShapeDrawable
        // reads back.
        button.setBackground(rippleDrawable = new RippleDrawable(rippleColorStateList, insetDrawable, rippleMask));
        ButtonShapeDrawable background = this.getShapeDrawable(false);
        if (background != null) {
            background.setElevation(rippleAlpha);
            // Copies the button's current drawable state so state-dependent colors match at once.
            background.setState(button.getDrawableState());
        }
    }

    // layer 0 holds the surface-colored drawable, layer 1 the tinted shape
    public final ButtonShapeDrawable getShapeDrawable(boolean surface) {
        // Path is ripple layer 0, then the InsetDrawable's child LayerDrawable; before
        // createBackground has run this returns null.
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 0) {
            InsetDrawable insetDrawable = (InsetDrawable) rippleDrawable.getDrawable(0);
            LayerDrawable layerDrawable = (LayerDrawable) insetDrawable.getDrawable();
            // false picks index 1 (the tinted shape), true picks index 0 (the stroke-only layer).
            return (ButtonShapeDrawable) layerDrawable.getDrawable(!surface ? 1 : 0);
        }
        return null;
    }

    public final Shapeable getMaskDrawable() {
        // Needs at least two ripple layers: with exactly two, index 1 is taken; with three or
        // more, index 2.
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 1) {
            byte index = 2;
            if (rippleDrawable.getNumberOfLayers() <= 2) index = 1;

            return (Shapeable)rippleDrawable.getDrawable(index);
        }
        return null;
    }

    /**
     * Stores the model for later builds and applies it to each of the three drawables that exist;
     * each getter is called once to check and again to apply.
     */
    public final void setShapeAppearance(ShapeAppearanceModel shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
        if (this.getShapeDrawable(false) != null) {
            this.getShapeDrawable(false).setShapeAppearanceModel(shapeAppearance);
        }
        if (this.getShapeDrawable(true) != null) {
            this.getShapeDrawable(true).setShapeAppearanceModel(shapeAppearance);
        }
        if (this.getMaskDrawable() != null) {
            this.getMaskDrawable().setShapeAppearanceModel(shapeAppearance);
        }
    }

    /**
     * Writes strokeWidth again into both layers of the built background and recomputes the bottom
     * layer's stroke color from useSurfaceColor. Before createBackground it does nothing.
     */
    public final void updateStroke() {
        ButtonShapeDrawable materialShapeDrawable = this.getShapeDrawable(false);
        ButtonShapeDrawable surfaceDrawable = this.getShapeDrawable(true);
        if (materialShapeDrawable != null) {
            int backgroundColor = 0;
            float strokeWidth = (float) this.strokeWidth;
            ColorStateList strokeColorCopy = this.rippleColor;
            materialShapeDrawable.drawableState.strokeWidth = strokeWidth;
            materialShapeDrawable.invalidateSelf();
            ButtonShapeDrawable.DrawableState shapeState = materialShapeDrawable.drawableState;
            if (shapeState.strokeColor != strokeColorCopy) {
                shapeState.strokeColor = strokeColorCopy;
                materialShapeDrawable.onStateChange(materialShapeDrawable.getState());
            }

            // The bottom layer is only updated when the tinted layer was found too.
            if (surfaceDrawable != null) {
                float surfaceStrokeWidth = (float) this.strokeWidth;
                if (this.useSurfaceColor) backgroundColor = MaterialColors.getColor(button, R.attr.colorSurface);

                surfaceDrawable.drawableState.strokeWidth = surfaceStrokeWidth;
                surfaceDrawable.invalidateSelf();
                ColorStateList settledColor = ColorStateList.valueOf(backgroundColor);
                ButtonShapeDrawable.DrawableState surfaceState = surfaceDrawable.drawableState;
                if (surfaceState.strokeColor != settledColor) {
                    surfaceState.strokeColor = settledColor;
                    surfaceDrawable.onStateChange(surfaceDrawable.getState());
                }
            }
        }
    }
}
