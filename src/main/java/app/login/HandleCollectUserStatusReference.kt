package app.login

import se.q8.mobileapp.features.account.domain.model.bankid.BankIdUser

/**
 * Forwards each collected BankIdUser status to handleCollectUserStatus on the view model.
 */
class HandleCollectUserStatusReference(private val receiver: AccountViewModel) : Function1<se.q8.mobileapp.features.account.domain.model.bankid.BankIdUser, kotlin.Unit> {
    override fun invoke(p0: se.q8.mobileapp.features.account.domain.model.bankid.BankIdUser): kotlin.Unit = receiver.handleCollectUserStatus(p0)
}
