/*
 * A predicate that returns true for a BankID user whose status is not verified and false for a
 * verified one.
 */
package app.login

import se.q8.mobileapp.features.account.domain.model.bankid.BankIdUser

class NonVerifiedUserFilter_ : Function1<se.q8.mobileapp.features.account.domain.model.bankid.BankIdUser, kotlin.Boolean> {
    override fun invoke(user: se.q8.mobileapp.features.account.domain.model.bankid.BankIdUser): kotlin.Boolean {
        return !user.status.isVerified
    }
}
