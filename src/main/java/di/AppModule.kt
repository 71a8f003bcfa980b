/*
 * Declares the Koin graph: singles are built once and shared, factories are built anew on each
 * get, and get() fills each constructor argument by type from the same graph.
 */
package di

import app.ads.banner.BannerHolder
import app.analytics.AnalyticsUseCases
import app.logging2.FirstRunTracker
import app.logging2.LogSink
import app.memory.MemoryMonitor
import app.notification.NotificationHelper
import app.trying.MemoryBridge
import com.ralveto.libmemory.MainViewModel
import com.ralveto.libmemory.ProcessServiceConn
import e3.MemoryTask
import g3.ShareHelper
import g3.StoreOpener
import O2.Analytics
import ui.filling.FillingDialog
import version.VersionProvider
import W2.RateCounter
import X2.MemoryScheduler
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val appModule = module {
    single<VersionProvider> {
        VersionProvider { androidContext().packageManager.getPackageInfo(androidContext().packageName, 0).versionName.orEmpty() }
    }
    // Every LogSink request, including MemoryBridge's, receives this one AnalyticsUseCases.
    single<LogSink> { AnalyticsUseCases(get()) }
    single { MemoryBridge(get()) }
    single { Analytics(androidContext()) }
    single { FillingDialog(androidContext(), get(), get()) }
    factory { FirstRunTracker(androidContext(), get()) }
    factory { MemoryMonitor(androidContext()) }
    factory { NotificationHelper(androidContext()) }
    factory { ProcessServiceConn(androidContext()) }
    // Each MemoryScheduler gets a new MemoryTask built from the application context.
    factory { MemoryScheduler(MemoryTask(androidContext())) }
    factory { RateCounter(get()) }
    factory { BannerHolder(get(), get()) }
    factory { ShareHelper(androidContext()) }
    factory { StoreOpener(androidContext()) }
    // Koin's viewModel keeps one MainViewModel per owning activity or fragment across
    // configuration changes.
    viewModel { MainViewModel(get()) }
}
