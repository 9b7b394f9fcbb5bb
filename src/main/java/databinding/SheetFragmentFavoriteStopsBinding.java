/*
 * Gives the favourite stops sheet its list. inflate builds the layout, and bind casts the root to
 * FrameLayout and looks up the RecyclerView by id through Views.require.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bratevio.haro.R;

import app.ui.binding.Views;

/** The views of sheet_fragment_favorite_stops.xml. */
public final class SheetFragmentFavoriteStopsBinding {
  public final FrameLayout root;
  public final RecyclerView listSheetFavorites;

  private SheetFragmentFavoriteStopsBinding(View view) {
    // A root of any type other than FrameLayout makes this cast throw ClassCastException.
    root = (FrameLayout) view;
    listSheetFavorites = Views.require(view, R.id.list_sheet_favorites);
  }

  public static SheetFragmentFavoriteStopsBinding bind(View view) {
    return new SheetFragmentFavoriteStopsBinding(view);
  }

  public static SheetFragmentFavoriteStopsBinding inflate(LayoutInflater inflater) {
    // With no parent and no attaching, the result's root is the layout's own FrameLayout.
    return inflate(inflater, null, false);
  }

  public static SheetFragmentFavoriteStopsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return bind(inflater.inflate(R.layout.sheet_fragment_favorite_stops, parent, attachToParent));
  }
}
