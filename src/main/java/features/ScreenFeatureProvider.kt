package features

import account.ui.ScreenFeature

/**
 * Supplies the home screen features of one section.
 */
interface ScreenFeatureProvider {
    fun features(): List<ScreenFeature>
}
