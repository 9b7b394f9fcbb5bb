/*
 * Holds multiple_warning_dialog's views: the RecyclerView of warnings, the CustomDotsIndicator,
 * and the previous and next image buttons. bind wraps an already inflated view. Its root must be a
 * LinearLayout or the constructor's cast throws ClassCastException, and each child is looked up
 * once by id through Views.require.
 */
package com.bratevio.haro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bratevio.haro.R;
import com.bratevio.sae.utils.customviews.CustomDotsIndicator;

import app.ui.binding.Views;

/** The views of multiple_warning_dialog.xml. */
public final class MultipleWarningDialogBinding {
  public final LinearLayout root;
  public final RecyclerView recyclerViewAvisos;
  public final CustomDotsIndicator customDotsIndicator;
  public final ImageView buttonPrevious;
  public final ImageView buttonNext;

  private MultipleWarningDialogBinding(View view) {
    root = (LinearLayout) view;
    recyclerViewAvisos = Views.require(view, R.id.recyclerViewAvisos);
    customDotsIndicator = Views.require(view, R.id.customDotsIndicator);
    buttonPrevious = Views.require(view, R.id.buttonPrevious);
    buttonNext = Views.require(view, R.id.buttonNext);
  }

  public static MultipleWarningDialogBinding bind(View view) {
    return new MultipleWarningDialogBinding(view);
  }
}
