package app.ui.button;

import android.content.res.ColorStateList;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * Stand-in for Material's MaterialShapeDrawable as MaterialButtonHelper drives it: through its
 * drawing state (private there), whose stroke width and colour apply on the next state change.
 */
public class ButtonShapeDrawable extends MaterialShapeDrawable {
  public final DrawableState drawableState = new DrawableState();

  public ButtonShapeDrawable(ShapeAppearanceModel shapeAppearanceModel) {
    super(shapeAppearanceModel);
  }

  @Override
  public boolean onStateChange(int[] state) {
    setStroke(drawableState.strokeWidth, drawableState.strokeColor);
    return super.onStateChange(state);
  }

  /** The stroke width and colour to draw. */
  public static final class DrawableState {
    public float strokeWidth;
    public ColorStateList strokeColor;
  }
}
