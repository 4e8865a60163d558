/*
 * Koin factory that builds a FileReceiptWriter rooted at the Android context's cache directory.
 */
package app.di5

import app.history.FileReceiptWriter
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder

internal object CacheDirFactory : (org.koin.core.scope.Scope, ParametersHolder) -> FileReceiptWriter {
    /**
     * A new writer is built on each request, because KoinModules binds it with factory.
     */
    override fun invoke(p1: org.koin.core.scope.Scope, p2: ParametersHolder): FileReceiptWriter =
        FileReceiptWriter(
            cacheDir = p1.androidContext().cacheDir
        )
}
