/*
 * Emits one success event; without collectors the event is dropped.
 */
package app.rating.domain

class NotifySuccessSuspend(
    private val flow: SuccessActionFlow
) {
    suspend operator fun invoke() {
        flow._events.emit(Unit)
    }
}
