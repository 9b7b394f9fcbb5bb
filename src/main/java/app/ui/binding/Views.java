package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * The view lookup the bindings share: a missing view fails at once, naming its id.
 */
public final class Views {
  private Views() {
  }

  public static <T extends View> T require(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
