package analytics

import analytics.upload.TdUploadLifecycleObserver
import app.events.EventSink
import app.resolvers.ResolverRegistry
import data.push.PushPermissionRepositoryImpl
import events.EventDispatcher
import events.EventDispatcherHolder
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import push.PushManager

/**
 * Analytics: one dispatcher as the app's event sink, handing each event to the Firebase trackers;
 * and the notification permission prompt.
 */
val analyticsModule = module {
    single { EventDispatcher() }
    single<EventSink> { get<EventDispatcher>() }
    single { EventDispatcherHolder(get(), setOf(ResolverRegistry())) }
    single { TdUploadLifecycleObserver() }
    single<PushManager> { PushPermissionRepositoryImpl(androidContext(), get()) }
}
