package notifications

import app.di.modules.featureModule
import org.koin.dsl.module

/** Push tokens, their registration worker, and notification settings. */
val notificationsModule = module {
    includes(featureModule)
}
