package app.rating.domain

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A stateful component proxying interactions with [ReviewManager],
 * based on the [Task] events raised by [ReviewManager].
 */
class RatingLauncher(
	context: Context,
	private val scope: CoroutineScope
) {

	private val reviewManager: ReviewManager

	/**
	 * Internal so the listeners in this package can write fetch results.
	 */
	internal val mutableState: MutableStateFlow<TokenState>

	val state: StateFlow<TokenState>

	internal val pendingAction: MutableStateFlow<LaunchEvent>

	val event: StateFlow<LaunchEvent>

	/**
	 * Both flows start idle. state and event expose them read-only.
	 */
	init {
		reviewManager = ReviewManagerFactory.create(context)

		mutableState = MutableStateFlow(TokenState.TokenIdle)
		state = mutableState.asStateFlow()

		pendingAction = MutableStateFlow(LaunchEvent.LaunchIdle)
		event = pendingAction.asStateFlow()

		mutableState.value = TokenState.TokenIdle
	}

	/**
	 * Starts [ReviewManager.requestReviewFlow] to prepare for asynchronous
	 * review task execution.
	 *
	 * Review token is stored in [state] on success.
	 *
	 */
	fun prepareAppRatingLaunch() {
		scope.launch {
			// The launched job stays suspended until a listener resumes it, so it ends together
			// with the task.
			suspendCancellableCoroutine<Unit> { continuation ->
				val cancellationSource = CancellationTokenSource()
				reviewManager.requestReviewFlow().apply {
					// The complete listener fires on every outcome. The failure listener may also
					// fire, which is why it checks isActive.
					addOnCompleteListener(TokenFetchCompleteListener(continuation, this@RatingLauncher))
					addOnFailureListener(TokenFetchFailureListener(continuation, this@RatingLauncher))
					continuation.invokeOnCancellation {
						cancellationSource.cancel()
					}
				}
			}
		}
	}

	/**
	 * Starts [ReviewManager.launchReviewFlow] with provided [reviewInfo] to execute
	 * the tasks.
	 *
	 */
	fun launchAppRating(activity: Activity, reviewInfo: ReviewInfo) {
		scope.launch {
			suspendCancellableCoroutine<Unit> { continuation ->
				val cancellationSource = CancellationTokenSource()
				// reviewInfo is the token from requestReviewFlow, held in TokenReady.
				reviewManager.launchReviewFlow(activity, reviewInfo).apply {
					addOnCompleteListener(LaunchCompleteListener(continuation, this@RatingLauncher))
					addOnFailureListener(LaunchFailureListener(continuation, this@RatingLauncher))
					continuation.invokeOnCancellation {
						cancellationSource.cancel()
					}
				}
			}
		}
	}

	/**
	 * Launches the review flow with the prepared token; does nothing until a token is ready.
	 */
	fun launchReviewFlow(activity: Activity) {
		(state.value as? TokenState.TokenReady)?.let { launchAppRating(activity, it.infoToken) }
	}

	/**
	 * Posts [LaunchEvent.LaunchCompleted] or [LaunchEvent.LaunchFailed]
	 * and resets the token state.
	 */
	fun postEvent(event: LaunchEvent) {
		// The event is set first, and the token is then cleared. After any launch outcome, a new
		// prepare is needed before the next launch.
		pendingAction.value = event
		mutableState.value = TokenState.TokenIdle
	}

	sealed class TokenState {
		object TokenIdle : TokenState()
		object TokenError : TokenState()

		data class TokenReady(val infoToken: ReviewInfo) : TokenState()
	}

	/**
	 * event keeps the last outcome until another postEvent. StateFlow skips equal values, so two
	 * LaunchCompleted in a row emit once.
	 */
	sealed class LaunchEvent {
		object LaunchIdle : LaunchEvent()

		object LaunchFailed : LaunchEvent()
		object LaunchCompleted : LaunchEvent()
	}

}
