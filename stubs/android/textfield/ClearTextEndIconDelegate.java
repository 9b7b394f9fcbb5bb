package textfield;

import android.widget.EditText;

/**
 * Stand-in for Material's ClearTextEndIconDelegate (package-private in Material): the field it
 * clears, and what it does once cleared.
 */
public class ClearTextEndIconDelegate {
  public EditText editText;

  /** Refreshes the end icon after the text changed. */
  public void refreshIconState() {
  }
}
