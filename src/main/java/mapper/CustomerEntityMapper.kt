/*
 * Maps a network CustomerEntity, together with tokens passed in by the caller, to the domain
 * CurrentUser. Nullable name, phone and id fields become empty strings, while email and qrCode are
 * passed through unchanged. A null accounts list stays null; otherwise each sub-account is copied
 * field by field, with its status string parsed into AccountStatus and its address converted to
 * SubAccount.Address.
 */
package mapper

import account.AccountStatus
import account.SubAccount

import se.q8.mobileapp.features.account.data.network.CustomerEntity
import se.q8.mobileapp.features.account.data.network.SubAccountEntity
import se.q8.mobileapp.features.account.domain.model.CurrentUser

import timber.log.Timber

import java.util.Locale

/**
 * Converts a [CustomerEntity] from the network response to the domain [CurrentUser] model.
 */
fun CustomerEntity.toCurrentUser(
    authToken: String,
    refreshToken: String,
): CurrentUser = CurrentUser(
    accountId = accountId,
    omniAppId = okq8Id ?: "",
    firstName = firstName ?: "",
    lastName = lastName ?: "",
    email = email,
    phone = phone ?: "",
    qrCode = qrCode,
    subAccounts = accounts?.map { subAccountEntity: SubAccountEntity ->
        SubAccount(
            subAccountId = subAccountEntity.subAccountId,
            customerId = subAccountEntity.customerId,
            status = subAccountEntity.status?.let { statusString ->
                try {
                    // Uppercasing with Locale.ROOT keeps the result independent of the device
                    // language, so a value such as "blocked" becomes "BLOCKED" before valueOf
                    // looks for a constant with exactly that name.
                    AccountStatus.valueOf(statusString.uppercase(Locale.ROOT))
                } catch (e: IllegalArgumentException) {
                    // valueOf throws for any name that matches no constant; catching it keeps one
                    // unexpected status from failing the whole user mapping, whereas a null status
                    // skips parsing and stays null.
                    Timber.e(e, "Failed to map status: %s to AccountStatus", statusString)
                    // Unrecognised status strings fall back to UNKNOWN rather than null, so
                    // callers can tell "sent but unmapped" apart from "not sent".
                    AccountStatus.UNKNOWN
                }
            },
            association = subAccountEntity.association,
            address = subAccountEntity.address?.let {
                // Only reached for a non-null address; each field is copied unchanged, and a
                // missing address leaves the sub-account's address null.
                SubAccount.Address(
                    street = it.street,
                    city = it.city,
                    region = it.region,
                    postalCode = it.postalCode,
                    country = it.country,
                )
            },
        )
    },
    authToken = authToken,
    refreshToken = refreshToken,
)
