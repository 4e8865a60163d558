package app.koin

import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext

interface KoinAccess {
    object GlobalKoin {
        /**
         * Throws IllegalStateException if called before Koin has been started.
         */
        fun getGlobalKoinApplication(): KoinApplication = checkNotNull(GlobalContext.getKoinApplicationOrNull()) { "KoinApplication has not been started" }
    }

    fun getKoinApplication(): KoinApplication

}
