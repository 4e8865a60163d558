package app.koin

import app.koin.core.KoinApplication
import app.runtime.KoinHolder

interface KoinAccess {
    object GlobalKoin {
        /**
         * Throws IllegalStateException if called before KoinHolder.current has been set.
         */
        fun getGlobalKoinApplication(): KoinApplication = checkNotNull(KoinHolder.current) { "KoinApplication has not been started" }
    }

    fun getKoinApplication(): KoinApplication

}
