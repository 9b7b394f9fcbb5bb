package app.main;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import com.bratevio.haro.R;
import com.bratevio.sae.ui.MainActivity;

import androidx.appcompat.app.ActionBar;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

//(NAVIGATION) Shows or hides the back icon based on the current destination
public final class DestinationChangeListener implements NavController.OnDestinationChangedListener {

    public final MainActivity activity;

    public DestinationChangeListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }


    /**
     * Runs on every navigation destination change.
     */
    @Override
    public final void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle bundle) {

        MainActivity mainActivity = this.activity;
        int id = navDestination.getId();
        // The five top-level destinations hide the custom back icon; every other destination shows
        // it. Both branches turn the action bar's up arrow off when one exists, so only the icon
        // visibility differs.
        if (id == R.id.homeFragmentNavigation || id == R.id.routesFragmentNavigation || id == R.id.favoritesFragmentNavigation || id == R.id.valroMexFragmentNavigation || id == R.id.moreFragmentNavigation) {
            ActionBar supportActionBar = mainActivity.getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(false);
            }
            ImageView iconBack = mainActivity.getBinding().iconBack;
            util.TimeAndViewExtensionsKt.hide(iconBack);
        } else {
            ActionBar supportActionBar = mainActivity.getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(false);
            }
            ImageView iconBack = mainActivity.getBinding().iconBack;
            util.TimeAndViewExtensionsKt.show(iconBack);
        }
        // Outside the alert screen the bell item is reset to its default state
        if (navDestination.getId() != R.id.alertFragmentNavigation) {
            // bellItem is read twice and may be null at either read, so each use is checked on its
            // own.
            MenuItem itemForIcon = mainActivity.bellItem;
            if (itemForIcon != null) {
                itemForIcon.setIcon(R.drawable.ic_bell);
            }
            MenuItem itemToEnable = mainActivity.bellItem;
            if (itemToEnable != null) {
                itemToEnable.setEnabled(true);
            }
        }
    }
}
