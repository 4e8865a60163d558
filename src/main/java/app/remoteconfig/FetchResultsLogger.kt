package app.remoteconfig

import vy.a_2

object FetchResultsLogger : (Boolean) -> Unit {

    /**
     * Only logs the result; a false fetch triggers no other action.
     */
    override fun invoke(result: Boolean) {
        a_2.a.a("Firebase remote config fetch results is: %s", result)
    }
}
