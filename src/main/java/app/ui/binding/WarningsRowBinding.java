/*
 * Holds a warning row's views: a title area with line and stop markers, the message, and a
 * more-info text.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** The views of warning_list_row.xml that its code looks up. */
public final class WarningsRowBinding {
  public final ConstraintLayout root;
  /**
   * lineImage holds a text view, while stopImage holds an image view.
   */
  public final AppCompatTextView lineImage;
  public final LinearLayout lyTitle;
  public final ImageView stopImage;
  public final TextView tvMoreInfo;
  public final TextView tvMsg;
  public final TextView tvTitle;

  /**
   * The parameters tvMoreInfo, tvMsg and tvTitle are all TextViews, so callers must keep this
   * order; a swap compiles.
   */
  public WarningsRowBinding(ConstraintLayout root, AppCompatTextView lineImage, LinearLayout lyTitle, ImageView stopImage, TextView tvMoreInfo, TextView tvMsg, TextView tvTitle) {
    this.root = root;
    this.lineImage = lineImage;
    this.lyTitle = lyTitle;
    this.stopImage = stopImage;
    this.tvMoreInfo = tvMoreInfo;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }
}
