/*
 * Abstract use case taking marketing preferences and returning marketing preferences.
 */
package app.account.usecase

import consents.MarketingPreferences
import usecase.UseCase

abstract class MarketingConsentsUseCase : UseCase<MarketingPreferences, MarketingPreferences>()
