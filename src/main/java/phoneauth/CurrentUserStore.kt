/*
 * Holds the current user in a MutableStateFlow that is filled from storage when the store is
 * constructed. The class exposes itself as a Flow by delegating collect, so collectors get the
 * latest value and then every change. dispatch is the only path for changes: it writes storage
 * first and then updates the state.
 */
package phoneauth

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import se.q8.mobileapp.features.account.domain.model.CurrentUser

class CurrentUserStore(
    private val storage: CurrentUserStorage,
) : Flow<CurrentUser?> {

    sealed class Event {
        data class Update(val user: CurrentUser) : Event()
        object Cleared : Event()
    }

    private val state = MutableStateFlow<CurrentUser?>(null)

    /**
     * The load runs synchronously in the constructor, so currentUser() reflects saved data
     * immediately.
     */
    init {
        state.update {
            storage.load()
        }
    }

    fun currentUser(): CurrentUser? = state.value

    override suspend fun collect(collector: FlowCollector<CurrentUser?>) {
        state.collect(collector)
    }

    /**
     * Storage is changed before state, so collectors never see a user that was not persisted.
     */
    fun dispatch(event: CurrentUserStore.Event) {
        when (event) {
            is Event.Cleared -> {
                storage.clear()
                state.update { null }
            }
            is Event.Update -> {
                val user = event.user
                storage.save(user)
                state.update { user }
            }
        }
    }

}
