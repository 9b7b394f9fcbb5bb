package datepicker;

import android.content.Context;

/**
 * Stand-in for Material's CalendarItemStyle (package-private in Material): the style a calendar
 * item is drawn with.
 */
public final class CalendarItemStyle {
  public final int styleResId;

  private CalendarItemStyle(int styleResId) {
    this.styleResId = styleResId;
  }

  public static CalendarItemStyle create(Context context, int styleResId) {
    return new CalendarItemStyle(styleResId);
  }
}
