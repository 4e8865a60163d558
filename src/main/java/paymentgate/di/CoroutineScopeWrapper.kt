/*
 * Gives a shared CoroutineScope its own type for injection lookup.
 */
package paymentgate.di

import kotlinx.coroutines.CoroutineScope

class CoroutineScopeWrapper(delegate: CoroutineScope) :
    CoroutineScope by delegate
