package com.bratevio.sae.ui;

/**
 * Injects MainActivity's members; the activity component implements it.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity();
}
