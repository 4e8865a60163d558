package app.account.usecase

import app.account.model.MarketingConsents
import usecase.UseCase

/**
 * Takes the consents to apply and returns the consents the repository gives back.
 */
abstract class MarketingConsentsUseCase : UseCase<MarketingConsents, MarketingConsents>()
