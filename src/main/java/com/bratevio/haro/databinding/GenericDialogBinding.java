/*
 * Holds generic_dialog's accept button and message text, looked up by id through Views.require.
 * bind wraps an inflated view whose root must be a LinearLayout, and the private constructor
 * leaves bind as the only entry.
 */
package com.bratevio.haro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratevio.haro.R;

import app.ui.binding.Views;

/** The views of generic_dialog.xml. */
public final class GenericDialogBinding {
  public final LinearLayout root;
  public final Button bAccept;
  public final TextView tvMsg;

  private GenericDialogBinding(View view) {
    root = (LinearLayout) view;
    bAccept = Views.require(view, R.id.bAccept);
    tvMsg = Views.require(view, R.id.tvMsg);
  }

  public static GenericDialogBinding bind(View view) {
    return new GenericDialogBinding(view);
  }
}
