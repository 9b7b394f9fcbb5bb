/*
 * Holds edit_text_dialog's name field, accept and delete buttons and separator, each looked up by
 * id through Views.require. bind is the only way in, because the constructor is private, and the
 * root must be a LinearLayout for the cast to succeed.
 */
package com.bratevio.haro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bratevio.haro.R;

import app.ui.binding.Views;

/** The views of edit_text_dialog.xml. */
public final class EditTextDialogBinding {
  public final LinearLayout root;
  public final EditText stopNameText;
  public final Button bAccept;
  public final Button bDelete;
  public final View separator;

  private EditTextDialogBinding(View view) {
    root = (LinearLayout) view;
    stopNameText = Views.require(view, R.id.stopNameText);
    bAccept = Views.require(view, R.id.bAccept);
    bDelete = Views.require(view, R.id.bDelete);
    separator = Views.require(view, R.id.separator);
  }

  public static EditTextDialogBinding bind(View view) {
    return new EditTextDialogBinding(view);
  }
}
