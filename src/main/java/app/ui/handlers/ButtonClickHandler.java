/*
 * Routes a click to one of four behaviours chosen by an integer kind, casting the stored target to
 * the type that behaviour expects. The behaviours are accepting and closing a GenericDialog,
 * resetting the ValroMex destination field before a location request, opening or closing a
 * dropdown, and switching password masking. Kind and target are fixed when the listener is built,
 * so a mismatched pair fails with ClassCastException only when the view is clicked. Kinds 0, 1 and
 * 3 have their own cases; every other kind, including 2, falls to the password branch.
 */
package app.ui.handlers;

import app.ui.binding.ValroMexBinding;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.bratevio.haro.R;
import com.bratevio.sae.ui.custom_views.GenericDialog;
import com.bratevio.sae.ui.valroMex.ValroMexFragment;

import kotlin.jvm.internal.Intrinsics;

import textfield.DropdownMenuEndIconDelegate;
import textfield.PasswordToggleEndIconDelegate;

public final class ButtonClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                GenericDialog genericDialog = (GenericDialog) target;
                GenericDialog.GenericDialogListener genericDialogListener = genericDialog.listener;
                // The accept callback is optional, but when present it runs before dismiss(). The
                // dialog is dismissed whether or not a listener is set.
                if (genericDialogListener != null) {
                    genericDialogListener.onAccept();
                }
                genericDialog.dismiss();
                return;
            }
            case 1: {
                ValroMexFragment fragment = (ValroMexFragment) target;
                ValroMexBinding valroMexBinding = fragment.binding;
                // binding is read again and null-checked before each use. A null binding throws
                // through Intrinsics as an uninitialized property named binding, and that happens
                // before any later step runs.
                if (valroMexBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The field is emptied and then given the loading string. The localize-destination
                // button is then hidden and plan-trip disabled, and all of this happens before
                // requestLocation is called.
                valroMexBinding.addressDestinationEditText.getText().clear();
                ValroMexBinding valroMexBinding2 = fragment.binding;
                if (valroMexBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String string = fragment.getString(R.string.loading);
                valroMexBinding2.addressDestinationEditText.setText(string);
                ValroMexBinding valroMexBinding3 = fragment.binding;
                if (valroMexBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                valroMexBinding3.buttonLocalizeDestination.setVisibility(View.GONE);
                ValroMexBinding valroMexBinding4 = fragment.binding;
                if (valroMexBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                valroMexBinding4.btnPlanTrip.setEnabled(false);
                // false: the location is for the destination field.
                fragment.requestLocation(false);
                return;
            }
            case 3: {
                DropdownMenuEndIconDelegate endIconDelegate = (DropdownMenuEndIconDelegate) target;
                endIconDelegate.showHideDropdown();
                return;
            }
            default: {
                PasswordToggleEndIconDelegate passwordToggleDelegate = (PasswordToggleEndIconDelegate) target;
                TextView editText = passwordToggleDelegate.editText;
                if (editText != null) {
                    // The cursor position is saved before the transformation changes and restored
                    // afterwards. getSelectionEnd() is -1 when there is no selection, so the
                    // restore is skipped in that case.
                    int selectionEnd = editText.getSelectionEnd();
                    // Text masked by PasswordTransformationMethod becomes plain text when the
                    // method is set to null. Any other state, including no method at all, becomes
                    // masked.
                    if (passwordToggleDelegate.editText != null && (passwordToggleDelegate.editText.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordToggleDelegate.editText.setTransformationMethod(null);
                    } else {
                        passwordToggleDelegate.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordToggleDelegate.editText.setSelection(selectionEnd);
                    }
                    // This runs after the toggle, so the end icon reflects the new masked or plain
                    // state.
                    passwordToggleDelegate.refreshIconState();
                }
                return;
            }
        }
    }

    public ButtonClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
