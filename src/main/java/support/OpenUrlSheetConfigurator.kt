package support

import model.UiText
import usecase.UseCase

internal class OpenUrlSheetConfigurator(

    private val url: UiText,

    private val viewModel: SupportViewModel

) : (UseCase.Options.Builder) -> Unit {

    /**
     * Sets only onError; other option fields are left untouched here.
     */
    override fun invoke(options: UseCase.Options.Builder) {

        options.onError = OpenUrlErrorHandler(url, viewModel)

    }

}
