package databinding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** The views of stop_connection_list_row.xml that its code looks up. */
public final class StopConnectionListRowBinding {
  public final ConstraintLayout root;
  public final AppCompatTextView lineId;

  public StopConnectionListRowBinding(ConstraintLayout root, AppCompatTextView lineId) {
    this.root = root;
    this.lineId = lineId;
  }
}
