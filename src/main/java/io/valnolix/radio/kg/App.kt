/*
 * Runs at process start: records the instance for getInstance, creates the shared PrefsStore that
 * MainActivity reads, then starts Koin with AppModules.
 */
package io.valnolix.radio.kg

import android.app.Application
import app.settings.PrefsStore
import org.koin.android.ext.koin.androidContext
import app.modules.AppModules

class App : Application() {

    companion object {
        private var instance: App? = null

        @JvmStatic
        fun getInstance(): App{
            // Throws if called before onCreate has set instance.
            return instance as App
        }

        @JvmField
        var prefsStore: PrefsStore? = null
    }

    override fun onCreate() {
        super.onCreate()
        instance = this

        prefsStore = PrefsStore(this)

        // Start Koin
        org.koin.core.context.startKoin {
            androidContext(this@App)
            modules(AppModules.modules)
        }
    }
}
