package f6;

import android.widget.AutoCompleteTextView;

/**
 * Stand-in for Material's DropdownMenuEndIconDelegate (package-private in Material): its end icon
 * opens or closes the field's dropdown.
 */
public class m {
  public AutoCompleteTextView autoCompleteTextView;

  public void u() {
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
