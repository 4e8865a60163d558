package app.login

import auth.CollectBankIdResult

/**
 * Forwards each collected BankID result to onUserStatus on the view model.
 */
class HandleCollectUserStatusReference(private val receiver: AccountViewModel) : Function1<CollectBankIdResult, kotlin.Unit> {
    override fun invoke(p0: CollectBankIdResult): kotlin.Unit = receiver.onUserStatus(p0)
}
