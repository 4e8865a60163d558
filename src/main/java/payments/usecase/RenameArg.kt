/*
 * Carries the id of a payment method and its new custom name.
 */
package payments.usecase

data class RenameArg(val id: String, val customName: String)
