/*
 * Holds the views of a form with origin and destination address inputs, each paired with a locate
 * button and an error text, plus the plan-trip button.
 */
package app.ui.binding;

import android.widget.AutoCompleteTextView;
import android.widget.Button;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** The views of fragment_how_to_get_there.xml that its code looks up. */
public final class ValroMexBinding {
  public final ConstraintLayout root;
  /**
   * Both address inputs are AutoCompleteTextViews, so suggestions can be attached to either one.
   */
  public final AutoCompleteTextView addressDestinationEditText;
  public final AutoCompleteTextView addressOriginEditText;
  public final Button btnPlanTrip;
  public final AppCompatImageButton buttonLocalizeDestination;
  public final AppCompatImageButton buttonLocalizeOrigin;
  public final AppCompatTextView incorrectDestinationDirection;
  public final AppCompatTextView incorrectOriginDirection;

  /**
   * Destination comes before origin in each pair of parameters, and both members of a pair share a
   * type. A swapped pair compiles and silently binds origin to destination.
   */
  public ValroMexBinding(ConstraintLayout root, AutoCompleteTextView addressDestinationEditText, AutoCompleteTextView addressOriginEditText, Button btnPlanTrip, AppCompatImageButton buttonLocalizeDestination, AppCompatImageButton buttonLocalizeOrigin, AppCompatTextView incorrectDestinationDirection, AppCompatTextView incorrectOriginDirection) {
    this.root = root;
    this.addressDestinationEditText = addressDestinationEditText;
    this.addressOriginEditText = addressOriginEditText;
    this.btnPlanTrip = btnPlanTrip;
    this.buttonLocalizeDestination = buttonLocalizeDestination;
    this.buttonLocalizeOrigin = buttonLocalizeOrigin;
    this.incorrectDestinationDirection = incorrectDestinationDirection;
    this.incorrectOriginDirection = incorrectOriginDirection;
  }
}
