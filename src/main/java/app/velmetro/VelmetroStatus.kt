package app.velmetro

/** Status of a fuelling session as the backend names it. */
enum class VelmetroStatus {
    OPEN,
    RECEIPT_GENERATED,
    ABORTED;

    /** No further change follows: the receipt is out or the session was aborted. */
    val isFinal: Boolean get() = this != OPEN

    /** A session in this state is not restored when the fuel flow opens again. */
    val isIgnorableState: Boolean get() = isFinal
}
