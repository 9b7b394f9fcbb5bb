package app.ui.binding;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Plain view holder. The constructor order is root, progress, header, footer, body, overlay, then
 * the three lists.
 */
public final class MainBinding {

  public final ConstraintLayout body,header,root,overlay,footer;

    public final ProgressBar progress;

    public final RecyclerView listA,listB,listC;


  public MainBinding(ConstraintLayout root, ProgressBar progress, ConstraintLayout header, ConstraintLayout footer,
              ConstraintLayout body, ConstraintLayout overlay, RecyclerView listA, RecyclerView listB, RecyclerView listC) {
    this.root = root;
    this.progress = progress;
    this.header = header;
    this.footer = footer;
    this.body = body;
    this.overlay = overlay;
    this.listA = listA;
      this.listB = listB;
      this.listC = listC;
  }

}
