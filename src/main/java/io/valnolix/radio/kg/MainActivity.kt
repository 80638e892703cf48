/*
 * Hosts the navigation graph and, on creation, applies the stored display mode and language before
 * inflating the layout. It also asks Play's AppUpdateManager whether a flexible update is
 * available and starts that flow if so. Install progress goes to the UpdateSnackbarListener, which
 * is registered in onCreate and onResume and removed in onDestroy. Pressing back at the main
 * destination closes the activity instead of popping the back stack.
 */
package io.valnolix.radio.kg

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.ConfigurationCompat
import androidx.navigation.findNavController
import app.main.UpdateSnackbarListener
import app.settings.SettingsHelper
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskExecutors

class MainActivity : AppCompatActivity() {
    /**
     * Returns an [AppUpdateManager] constructed for this activity.
     */
    val appUpdateManager: AppUpdateManager by lazy { AppUpdateManagerFactory.create(this) }

    /**
     * The one install listener: registering it again on resume keeps it once, and onDestroy lets it go.
     */
    private val updateListener = UpdateSnackbarListener(this)


    /**
     * At the start destination the activity finishes; everywhere else the default back handling
     * applies.
     */
    override fun onBackPressed() {
        val navController = findNavController(R.id.nav_host_fragment)
        if (navController.currentDestination?.id == R.id.mainFragment){
            finish()
        }
        else{
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        App.prefsStore?.getDisplayMode()?.let { SettingsHelper.applyDisplayMode(it) }


        val lang = App.prefsStore?.getLocale()
        // A stored value of "not-set" is treated like no value, so the device's first configured
        // locale is used instead; if there are no locales, none is applied.
        if (lang != null && lang != "not-set") {
            SettingsHelper.setAppLocale(this@MainActivity,
                lang
            )
        } else if (!ConfigurationCompat.getLocales(resources.configuration)
                .isEmpty
        ) {
            val language =
                ConfigurationCompat.getLocales(resources.configuration)[0]
            SettingsHelper.setAppLocale(
                this@MainActivity,
                language.language
            )
        }

        // Registered before update info is requested, so progress from a flow started below
        // reaches the listener.
        appUpdateManager.registerListener(updateListener)

        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, OnSuccessListener { appUpdateInfo ->
            val isUpdateAvailable = appUpdateInfo.updateAvailability() ==
                    UpdateAvailability.UPDATE_AVAILABLE
            val isUpdateAllowed = appUpdateInfo.isUpdateTypeAllowed(
                AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE)
            )

            // Both checks must pass: an update is offered, and this info allows the FLEXIBLE type.
            if (isUpdateAvailable && isUpdateAllowed) {
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo, AppUpdateType.FLEXIBLE, this, 111)
            }
        }).addOnFailureListener(TaskExecutors.MAIN_THREAD, UpdateFailureLogger)

        // The layout is set last, after display mode and locale have been applied.
        setContentView(R.layout.activity_main)
    }

    override fun onResume() {
        super.onResume()
        appUpdateManager.registerListener(updateListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        appUpdateManager.unregisterListener(updateListener)
    }

    companion object {
        const val updateRequestCode = 0
    }

    /**
     * A failure to read update info is only printed, and startup carries on.
     */
    private object UpdateFailureLogger : OnFailureListener {
        override fun onFailure(e: Exception) {
            e.printStackTrace()
        }
    }
}
