/*
 * Holds a stops-warning row's views, already found, including a separator and a title beside the
 * stop list.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/** The views of stops_warnings_list_row.xml that its code looks up. */
public final class StopsWarningRowBinding {
  public final CardView root;
  public final AppCompatTextView name;
  public final TextView text;
  public final TextView url;
  public final RecyclerView stops;
  public final View separator;
  public final TextView title;

  /**
   * The text, url and title parameters are all TextViews, so swapping any two compiles and wires
   * the wrong view.
   */
  public StopsWarningRowBinding(CardView root, AppCompatTextView name, TextView text, TextView url, RecyclerView stops, View separator, TextView title) {
    this.root = root;
    this.name = name;
    this.text = text;
    this.url = url;
    this.stops = stops;
    this.separator = separator;
    this.title = title;
  }
}
