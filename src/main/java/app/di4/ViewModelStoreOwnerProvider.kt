/*
 * Provides a composition local that carries a ViewModelStoreOwner down the Compose tree, and a
 * composable accessor that fails fast when no owner was provided.
 */
package app.di4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Defaults to null, so only a provider higher in the tree makes a value available; as a static
 * local, changing the value recomposes the whole provided subtree.
 */
val LocalViewModelStoreOwner = staticCompositionLocalOf<ViewModelStoreOwner?> { null }

@Composable
fun getViewModelStoreOwner(): ViewModelStoreOwner {
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
    // Throws IllegalStateException with this message when no ancestor provided an owner, so a
    // missing provider surfaces immediately rather than as a later null.
    checkNotNull(viewModelStoreOwner) {
        "No ViewModelStoreOwner was provided via LocalActivityStoreOwner"
    }
    return viewModelStoreOwner
}
