/*
 * Application start-up: starts App Center analytics and crash reporting with a secret read from
 * resources, then Koin with appModule and the application context, then Mobile Ads.
 */
package com.ralveto.libmemory

import android.app.Application
import com.google.android.gms.ads.MobileAds
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import di.appModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class App : Application() {

    companion object {
        const val REFRESH_MEMORY = 0
    }

    override fun onCreate() {
        super.onCreate()

        val appSecret = getString(R.string.fs_appcenter)
        AppCenter.start(this, appSecret, Analytics::class.java, Crashes::class.java)

        // Koin must start here, before any component injects its dependencies.
        startKoin {
            androidContext(applicationContext)

            modules(appModule)
        }

        MobileAds.initialize(this) {}
    }
}
