/*
 * Holds a lines-warning row's views, already found, so binding the row needs no lookups.
 */
package app.ui.binding;

import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

/** The views of lines_warnings_list_row.xml that its code looks up. */
public final class LinesWarningRowBinding {
  public final AppCompatTextView name;
  public final TextView text;
  public final TextView url;
  public final RecyclerView lines;

  /**
   * The text and url parameters are both TextViews, so swapping them compiles silently.
   */
  public LinesWarningRowBinding(AppCompatTextView name, TextView text, TextView url, RecyclerView lines) {
    this.name = name;
    this.text = text;
    this.url = url;
    this.lines = lines;
  }
}
