/*
 * Callback that receives a MultipleWarningDialog through onDialogReady.
 */
package app.ui.handlers;

import com.bratevio.sae.ui.custom_views.MultipleWarningDialog;

public interface WarningDialogListener {
    void onDialogReady(MultipleWarningDialog dialog);
}
