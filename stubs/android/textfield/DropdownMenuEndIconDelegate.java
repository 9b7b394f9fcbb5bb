package textfield;

import android.widget.AutoCompleteTextView;

/**
 * Stand-in for Material's DropdownMenuEndIconDelegate (package-private in Material): its end icon
 * opens or closes the field's dropdown.
 */
public class DropdownMenuEndIconDelegate {
  public AutoCompleteTextView autoCompleteTextView;

  public void showHideDropdown() {
    if (autoCompleteTextView == null) {
      return;
    }
    if (autoCompleteTextView.isPopupShowing()) {
      autoCompleteTextView.dismissDropDown();
    } else {
      autoCompleteTextView.showDropDown();
    }
  }
}
