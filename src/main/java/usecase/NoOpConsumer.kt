/*
 * Do-nothing consumer used when no onSuccess callback is set.
 */
package usecase

internal val NoOpConsumer: (Any?) -> Unit = {}
