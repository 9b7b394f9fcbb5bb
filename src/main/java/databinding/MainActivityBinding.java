/*
 * Holds the main activity's views. inflate builds main_activity, and bind casts its root to
 * CoordinatorLayout and looks up the toolbar, back icon and bottom navigation by id through
 * Views.require, once. Later code then reads these fields instead of searching the tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.bratevio.haro.R;

import app.ui.binding.Views;

/** The views of main_activity.xml. */
public final class MainActivityBinding {
  public final CoordinatorLayout root;
  public final Toolbar mainBar;
  public final ImageView iconBack;
  public final BottomNavigationView bottomNavigation;

  private MainActivityBinding(View view) {
    root = (CoordinatorLayout) view;
    mainBar = Views.require(view, R.id.mainBar);
    iconBack = Views.require(view, R.id.iconBack);
    bottomNavigation = Views.require(view, R.id.bottomNavigation);
  }

  public static MainActivityBinding bind(View view) {
    return new MainActivityBinding(view);
  }

  public static MainActivityBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the result is the layout's own root.
    return inflate(inflater, null, false);
  }

  public static MainActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return bind(inflater.inflate(R.layout.main_activity, parent, attachToParent));
  }
}
