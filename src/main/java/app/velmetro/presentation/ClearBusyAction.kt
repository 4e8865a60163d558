/*
 * Exposes a view-model action that sets the busy flag to false.
 */
package app.velmetro.presentation

internal val VelmetroViewModel.clearBusy: () -> Unit get() = { busy.value = false }
