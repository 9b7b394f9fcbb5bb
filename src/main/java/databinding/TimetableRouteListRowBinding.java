/*
 * Carries one timetable row's views, passed in already found by whoever builds the row, so the
 * row's code reads fields rather than looking each view up. Nothing here checks them. Each field
 * holds exactly the view passed at its position in the constructor.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** The views of timetable_route_list_row.xml that its code looks up. */
public final class TimetableRouteListRowBinding {
  public final ConstraintLayout root;
  public final LinearLayout btnSeeMap;
  public final LinearLayout btnSeeRoute;
  public final TextView destination;
  public final ImageView imgArrowDown;
  public final ImageView imgArrowUp;
  public final TextView lineId;
  public final LinearLayout llExpandableContainer;
  public final ImageView seeMapIcon;
  public final TextView seeMapText;
  public final TextView time;
  public final AppCompatImageView timeIcon;

  /**
   * Several of the twelve parameters share a type, so callers must keep this order. Swapping two
   * views of the same type still compiles, for example destination and lineId, which are both
   * TextView.
   */
  public TimetableRouteListRowBinding(ConstraintLayout root, LinearLayout btnSeeMap, LinearLayout btnSeeRoute, TextView destination, ImageView imgArrowDown, ImageView imgArrowUp, TextView lineId, LinearLayout llExpandableContainer, ImageView seeMapIcon, TextView seeMapText, TextView time, AppCompatImageView timeIcon) {
    this.root = root;
    this.btnSeeMap = btnSeeMap;
    this.btnSeeRoute = btnSeeRoute;
    this.destination = destination;
    this.imgArrowDown = imgArrowDown;
    this.imgArrowUp = imgArrowUp;
    this.lineId = lineId;
    this.llExpandableContainer = llExpandableContainer;
    this.seeMapIcon = seeMapIcon;
    this.seeMapText = seeMapText;
    this.time = time;
    this.timeIcon = timeIcon;
  }
}
