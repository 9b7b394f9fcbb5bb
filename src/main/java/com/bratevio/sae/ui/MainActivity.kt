/*
 * Hosts the main screen: it applies a stored language, inflates the layout and ties the bottom
 * navigation, toolbar, back icon and destination changes to one NavController. Warnings requested
 * from MainViewModel come back through alertsLiveData into setupWarningDialogs, which saves them
 * and shows the "General" ones through WarningDisplayer. The toolbar bell opens the alerts
 * destination and then disables itself. Each resume creates a Play Core AppUpdateManager,
 * registers the update listener that onPause removes again, and resumes an immediate update that
 * is already in progress.
 */
package com.bratevio.sae.ui

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController

import com.bratevio.haro.R
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.gms.tasks.Task

import databinding.MainActivityBinding

import app.main.ActionClickListener
import app.main.DestinationChangeListener
import app.main.InjectableActivity
import app.main.UpdateStateListener
import app.ui.dispatch.CallbackDispatcher

import app.data.repository.WarningPreferences

import util.ResourcesUpdater

import app.ui.warning.WarningDisplayer

import java.util.Locale

class MainActivity : InjectableActivity() {
    private val viewModel by viewModels<MainViewModel>()
    lateinit var binding: MainActivityBinding
    lateinit var navController: NavController
    lateinit var appUpdateManager: AppUpdateManager
    /**
     * Assigned only in the light-mode branch of onCreate, like navController and the binding's
     * content view; setupWarningDialogs depends on it.
     */
    private lateinit var warningManager: WarningDisplayer
    /**
     * Set when the options menu is created and cleared in onDestroy; it is public so code outside
     * this class can reach the bell item.
     */
    @JvmField
    var bellItem: MenuItem? = null

    @SuppressLint("ClickableViewAccessibility")
    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only "es", "en" and "ca" change the locale; any other stored value, null included,
        // leaves the resources as they are.
        val currentLanguage = WarningPreferences.getInstance().userLanguage
        if (currentLanguage == "es") {
            val locale = Locale("es")
            ResourcesUpdater.setLocale(locale, this)
        }
        if (currentLanguage == "en") {
            val locale = Locale("en")
            ResourcesUpdater.setLocale(locale, this)
        }
        if (currentLanguage == "ca") {
            val locale = Locale("ca")
            ResourcesUpdater.setLocale(locale, this)
        }
        binding = MainActivityBinding.inflate(this.layoutInflater)
        // In night mode only the global mode is forced to light; the content view, navigation and
        // view-model observers are set up only in the other branch.
        when (this.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            // Night mode is active
            Configuration.UI_MODE_NIGHT_YES -> {
                // Force light mode globally
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }

            else -> {
                setContentView(binding.root)
                // The !! fails at once if the layout has no R.id.main_navigation host fragment;
                // its NavController then drives the bottom bar, the action bar and up navigation.
                val navHostFragment =
                    supportFragmentManager.findFragmentById(R.id.main_navigation)!!
                navController = navHostFragment.findNavController()
                warningManager =
                    WarningDisplayer(supportFragmentManager, WarningPreferences.getInstance())
                binding.bottomNavigation
                    .setupWithNavController(navController)
                // This replaces the item listener set by setupWithNavController, so tab switching
                // follows the dispatcher's rules only.
                binding.bottomNavigation.setOnItemSelectedListener(CallbackDispatcher(0, this))
                setSupportActionBar(binding.mainBar)
                setupActionBarWithNavController(navController)
                binding.iconBack.setOnClickListener {
                    // Each click on the back icon builds a new ActionClickListener and forwards
                    // the view to it.
                    ActionClickListener(this, 0).onClick(it)
                }
                navController.addOnDestinationChangedListener(DestinationChangeListener(this))
                viewModel.errorsLiveData.observe(this, ::handleErrors)
                viewModel.eventsLiveData.observe(this, ::handleEvents)
                viewModel.alertsLiveData.observe(this, ::setupWarningDialogs)
                // Requested after the observers are attached, so alertsLiveData already has its
                // handler when results arrive.
                viewModel.getWarnings()
            }
        }
    }

    private fun handleErrors(error: MainViewModel.MainViewModelErrors) {
    }

    private fun handleEvents(event: MainViewModel.MainViewModelEvents) {
    }

    private fun setupWarningDialogs(alerts: MainViewModel.AlertsListHandler) {
        when (alerts) {
            is MainViewModel.AlertsListHandler.GetWarnings -> {
                viewModel.saveWarnings(alerts.warnings)
                // Every warning is saved above, but only the "General" category is
                // shown in a dialog.
                val filteredWarnings = alerts.warnings.filter { warning -> warning.getCategoryLabel() == "General" }
                // An empty filtered list opens no dialog, although every warning was still saved.
                if (filteredWarnings.isNotEmpty()) {
                    // Show warning if there is any
                    warningManager.showWarnings(filteredWarnings)
                }
            }
        }
    }

    @Override
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.app_bar_menu, menu)
        // Keeps the bell item so onOptionsItemSelected changes and other code can change its icon
        // and enabled state.
        bellItem = menu.findItem(R.id.item_bell)
        return super.onCreateOptionsMenu(menu)
    }

    @Override
    override fun onDestroy() {
        super.onDestroy()
        // Drops the menu item so the field does not hold it after the activity is destroyed.
        bellItem = null
    }

    @Override
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.item_bell -> {
                // Opens the alerts destination, then shows the active icon and disables the item
                // so it cannot be tapped again; this class never re-enables it.
                navController.navigate(R.id.alertFragmentNavigation)
                item.setIcon(R.drawable.ic_bell_active)
                item.isEnabled = false
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * appUpdateManager is assigned in onResume, which the lifecycle always runs before onPause, so
     * the lateinit is set by the time it is used here.
     */
    @Override
    override fun onPause() {
        // Unregister the listener so that we don't get any updates.
        appUpdateManager.unregisterListener(updateStateListener)
        super.onPause()
    }

    @Override
    override fun onResume() {
        super.onResume()
        // A new manager is created on every resume and the listener is registered on it, pairing
        // with the unregister in onPause.
        appUpdateManager = AppUpdateManagerFactory.create(this)
        appUpdateManager.registerListener(updateStateListener)
        appUpdateManager.appUpdateInfo.addOnCompleteListener(
            { task: Task<AppUpdateInfo>? ->
                if (task != null && task.isSuccessful && task.result != null) {
                    val appUpdateInfo = task.result
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                        // If an in-app update is already running, resume the update.
                        appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo, this,
                            AppUpdateOptions.defaultOptions(appUpdateType),
                            appUpdateRequestCode
                        )
                    }
                }
            }
        )
    }

    @Override
    override fun onStart() {
        super.onStart()
    }

    @Override
    override fun onStop() {
        super.onStop()
    }

    @Override
    override fun onSupportNavigateUp(): Boolean {
        // The NavController handles up first; the superclass is asked only when there is no
        // destination to go back to.
        if (navController.navigateUp()) {
            return true
        }
        return super.onSupportNavigateUp()
    }

    /**
     * Passed to startUpdateFlowForResult to tag the resumed update flow.
     */
    private val appUpdateRequestCode = 123
    private val settingsRequestCode = 1001
    /**
     * Every resumed update uses the immediate flow.
     */
    private val appUpdateType = AppUpdateType.IMMEDIATE
    /**
     * Property initializers run when the activity is constructed, before onCreate, so the listener
     * holds this activity from the start.
     */
    private val updateStateListener = UpdateStateListener(this)
}
