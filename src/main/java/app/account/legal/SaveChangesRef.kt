package app.account.legal

/** Retries the email update after a re-authentication. */
class SaveChangesRef(private val viewModel: EmailUpdateViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.updateEmail()
    }
}
