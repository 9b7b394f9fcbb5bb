package a6;

import android.content.Context;
import android.content.res.ColorStateList;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * Stand-in for Material's MaterialShapeDrawable as MaterialButtonHelper drives it: through its
 * drawing state (private there), whose stroke width and colour apply on the next state change.
 */
public class f_2 extends MaterialShapeDrawable {
  public final b_2 p = new b_2();

  public f_2(ShapeAppearanceModel shapeAppearanceModel) {
    super(shapeAppearanceModel);
  }

  /** Elevation overlay colours from the context's theme. */
  public void i(Context context) {
    initializeElevationOverlay(context);
  }

  public void j(float elevation) {
    setElevation(elevation);
  }

  @Override
  public boolean onStateChange(int[] state) {
    setStroke(p.k, p.d);
    return super.onStateChange(state);
  }

  /** The stroke width (k) and colour (d) to draw. */
  public static final class b_2 {
    public float k;
    public ColorStateList d;
  }
}
