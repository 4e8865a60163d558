package analytics

import analytics.TreasureDataModule.TdTrackerConfig
import analytics.upload.TdUploadLifecycleObserver
import dk.q8.mobileapp.R
import app.events.EventSink
import app.resolvers.ResolverRegistry
import data.push.PushPermissionRepositoryImpl
import events.EventDispatcher
import events.EventDispatcherHolder
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import push.PushManager

/**
 * Analytics: one dispatcher as the app's event sink, handing each event to the Firebase trackers
 * and to the Treasure Data trackers; and the notification permission prompt.
 */
val analyticsModule = module {
    single { EventDispatcher() }
    single<EventSink> { get<EventDispatcher>() }
    single {
        val resources = androidContext().resources
        TdTrackerConfig(
            apiKey = resources.getString(R.string.td_api_key),
            url = resources.getString(R.string.td_endpoint),
            defaultTable = resources.getString(R.string.td_default_table),
            defaultDatabase = resources.getString(R.string.td_default_database),
        )
    }
    single { TreasureDataModule(androidContext(), get()) }
    single { EventDispatcherHolder(get(), setOf(ResolverRegistry(), get<TreasureDataModule>())) }
    single { TdUploadLifecycleObserver() }
    single<PushManager> { PushPermissionRepositoryImpl(androidContext(), get()) }
}
