package textfield;

import android.widget.EditText;

/**
 * Stand-in for Material's PasswordToggleEndIconDelegate (package-private in Material): the
 * password field it toggles.
 */
public class PasswordToggleEndIconDelegate {
  public EditText editText;

  /** Refreshes the end icon after the masking changed. */
  public void refreshIconState() {
  }
}
