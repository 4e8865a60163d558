package app.di6

import androidx.appcompat.widget.q_2
import logging.Logger2
import logging.Logger2Impl

object CacheModule {
	val cacheModule: fp.a_2 = q_2.i0 {
		single<Logger2> { Logger2Impl }
	}
	val appModule: fp.a_2 = q_2.i0 {
		val modules = arrayOf(
			cacheModule
		)
		f.addAll(modules)
	}
}
