package app.account.legal

import consents.MarketingPreferences

/** The consents the backend answered with replace the shown ones and end the progress. */
internal class ConsentSuccessHandler(private val viewModel: ProfileViewModel) : (Any?) -> Unit {
    override fun invoke(consents: Any?) {
        viewModel.consentState.value = ConsentsState(consents as MarketingPreferences)
        viewModel.errorState.value = null
    }
}
