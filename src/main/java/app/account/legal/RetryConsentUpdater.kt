package app.account.legal

/** The backend took the new number: the progress ends and the sheet closes. */
internal class RetryConsentUpdater(private val viewModel: ContactInfoViewModel) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        viewModel.sheetState.value = null
        viewModel.closeBottomSheet()
    }
}
