package app.di6

import org.koin.core.module.Module
import org.koin.dsl.module
import logging.Logger2
import logging.Logger2Impl

object CacheModule {
	val cacheModule: Module = module {
		single<Logger2> { Logger2Impl }
	}
	val appModule: Module = module {
		val modules = arrayOf(
			cacheModule
		)
		includes(*modules)
	}
}
