/*
 * Holds a sub-account as received, with every field nullable, including the nested address and its
 * parts.
 */
package account

data class SubAccount(
    val subAccountId: String?,
    val customerId: String?,
    val status: AccountStatus?,
    val association: String?,
    val address: Address?,
) {
    data class Address(
        val street: String?,
        val city: String?,
        val region: String?,
        val postalCode: String?,
        val country: String?,
    )
}
