package account

/**
 * Failures are only logged. currentUser keeps its last value.
 */
object CurrentUserErrorLogger : (Throwable) -> Unit {
  override fun invoke(throwable: Throwable) {
    vy.a_2.a.e(throwable, "Failed to observe current user!")
  }
}
