package com.bratevio.sae.ui.custom_views;

/** Sets the @Inject members of MultipleWarningDialog; the fragment component implements it. */
public interface MultipleWarningDialog_GeneratedInjector {
  void injectMultipleWarningDialog(MultipleWarningDialog dialog);
}
