/*
 * Holds single_warning_dialog's views: the title, message and more-info texts, the stop image, the
 * lineImage text view and the accept button. bind wraps an already inflated view whose root must
 * be a LinearLayout. The private constructor looks each view up once by id through Views.require,
 * so later use reuses the same references.
 */
package com.bratevio.haro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratevio.haro.R;

import app.ui.binding.Views;

/** The views of single_warning_dialog.xml. */
public final class SingleWarningDialogBinding {
  public final LinearLayout root;
  public final TextView tvMoreInfo;
  public final ImageView stopImage;
  public final TextView lineImage;
  public final TextView tvMsg;
  public final TextView tvTitle;
  public final Button bAccept;

  private SingleWarningDialogBinding(View view) {
    root = (LinearLayout) view;
    tvMoreInfo = Views.require(view, R.id.tvMoreInfo);
    stopImage = Views.require(view, R.id.stopImage);
    lineImage = Views.require(view, R.id.lineImage);
    tvMsg = Views.require(view, R.id.tvMsg);
    tvTitle = Views.require(view, R.id.tvTitle);
    bAccept = Views.require(view, R.id.bAccept);
  }

  public static SingleWarningDialogBinding bind(View view) {
    return new SingleWarningDialogBinding(view);
  }
}
