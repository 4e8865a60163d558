/*
 * Re-exports CacheModule.appModule's definitions by including them in this Koin module.
 */
package cache

import app.di6.CacheModule
import org.koin.dsl.module

val cacheModule = module {
    includes(CacheModule.appModule)
}
