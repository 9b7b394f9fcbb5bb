/*
 * An input filter keeps a field's length between 1 and 30 characters and gives the save button an
 * enabled or disabled background depending on that length.
 */
package app.ui.handlers;

import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.bratevio.haro.R;
import com.bratevio.sae.ui.custom_views.EditTextDialog;

public final class SaveButtonInputFilter implements InputFilter {

    public final int maxLength;
    public final int minLength;
    public final TextView saveButton;

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        View view = this.saveButton;
        // The new length is the current length plus the inserted characters minus the replaced
        // ones. For example, "abc" with two characters typed gives 3+2-0=5, and one character
        // deleted gives 3+0-1=2.
        int newLength = dest.length() + (end - start) - (dend - dstart);
        boolean inRange = newLength >= minLength && newLength <= maxLength;
        if (inRange) {
            view.setBackgroundResource(R.drawable.enabled_rounded_button);
            // Returning null accepts the edit unchanged.
            return null;
        }
        if (newLength < minLength) {
            view.setBackgroundResource(R.drawable.disabled_rounded_button);
        }
        // Returning "" replaces the incoming text with nothing. Typing past 30 is therefore
        // dropped and the background stays as it was. A deletion has empty source text anyway, so
        // it still goes through, and emptying the field sets the disabled background.
        return "";
    }

    /**
     * The limits are fixed at 1 and 30, and nothing else in this class changes them.
     */
    public SaveButtonInputFilter(TextView buttonSave) {
        this.minLength = 1;
        this.maxLength = 30;
        this.saveButton = buttonSave;
    }
}
