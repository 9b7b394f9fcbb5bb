/*
 * Holds five views of a panel layout exactly as they are passed in, with no lookup or logic of its
 * own.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class PanelBinding {

  public final ImageView icon;

    public final Button button;

    public final RecyclerView list;

    public final TextView label;

    public final ConstraintLayout container;


  /**
   * The constructor parameters come in a different order from the field declarations, so callers
   * must match this order.
   */
  public PanelBinding(Button button, ImageView icon, ConstraintLayout container, RecyclerView list, TextView label) {
    this.button = button;
    this.icon = icon;
    this.container = container;
    this.list = list;
      this.label = label;
  }
}
