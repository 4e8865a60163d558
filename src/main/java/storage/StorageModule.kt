package storage

import app.di4.EncryptedStoreDefinition
import app.di4.InstallationIdDefinition
import app.di4.PreferencesDefinition
import app.di4.ScreenStateDefinition
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** Stored user, token and settings data, preferences, and the account migration over them. */
val storageModule = module {
    single(definition = EncryptedStoreDefinition)
    single(definition = InstallationIdDefinition)
    single(definition = PreferencesDefinition)
    single(definition = ScreenStateDefinition)
    // Where the app writes its log files, and the copy shared from settings.
    single { InternalDirectory(androidContext()) }
    single { ExternalDirectory(androidContext()) }
}
