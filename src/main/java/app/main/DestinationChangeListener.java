package app.main;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import com.bratevio.haro.R;
import com.bratevio.sae.ui.MainActivity;

import h9.j_2;

import app.navigation2.a0_2;
import app.navigation2.l_2;

//(NAVIGATION) Shows or hides the back icon based on the current destination
public final class DestinationChangeListener implements l_2.b_2 {

    public final MainActivity activity;

    public DestinationChangeListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }


    /**
     * Runs on every navigation destination change.
     */
    @Override
    public final void a(l_2 navController, a0_2 navDestination, Bundle bundle) {

        int defaultTag = MainActivity.defaultTag;
        MainActivity mainActivity = this.activity;
        j_2.f(mainActivity, "this$0");
        j_2.f(navController, "<anonymous parameter 0>");
        j_2.f(navDestination, "destination");
        int id = navDestination.w;
        // The five top-level destinations hide the custom back icon; every other destination shows
        // it. Both branches call n(false) on the action bar when one exists, so only the icon
        // visibility differs.
        if (id == R.id.homeFragmentNavigation || id == R.id.routesFragmentNavigation || id == R.id.favoritesFragmentNavigation || id == R.id.valroMexFragmentNavigation || id == R.id.moreFragmentNavigation) {
            e.a_2 supportActionBar = mainActivity.getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.n(false);
            }
            ImageView iconBack = (ImageView) mainActivity.getBinding().iconBack;
            j_2.e(iconBack, "binding.iconBack");
            unnamed.TimeAndViewExtensionsKt.hide(iconBack);
        } else {
            e.a_2 supportActionBar = mainActivity.getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.n(false);
            }
            ImageView iconBack = (ImageView) mainActivity.getBinding().iconBack;
            j_2.e(iconBack, "binding.iconBack");
            unnamed.TimeAndViewExtensionsKt.show2(iconBack);
        }
        // Outside the alert screen the bell item is reset to its default state
        if (navDestination.w != R.id.alertFragmentNavigation) {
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
