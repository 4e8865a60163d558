/*
 * Registers a Koin module that binds a no-op logger as the single Logger2, and an app module that
 * includes it.
 */
package app.di6

import org.koin.core.module.Module
import org.koin.dsl.module
import logging.Logger2
import logging.NoOpLogger

object CacheModule {
	val cacheModule: Module = module {
		single<Logger2> { NoOpLogger() }
	}
	val appModule: Module = module {
		val modules = arrayOf(
			cacheModule
		)
		includes(*modules)
	}
}
