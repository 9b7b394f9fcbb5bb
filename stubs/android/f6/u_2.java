package f6;

import android.widget.EditText;

/**
 * Stand-in for Material's PasswordToggleEndIconDelegate (package-private in Material): the
 * password field it toggles.
 */
public class u_2 {
  public EditText f;

  /** Refreshes the end icon after the masking changed. */
  public void q() {
  }
}
