package app.migration.bankid

import se.q8.mobileapp.features.account.domain.model.bankid.BankIdUser

/**
 * Function returns true while the user's status is not complete.
 */
object IsUserActiveFilter : (BankIdUser) -> Boolean {
    /**
     * Returns false once the status is complete, true for every other status.
     */
    override fun invoke(user: BankIdUser): Boolean {
        return !user.status.isComplete
    }

}
