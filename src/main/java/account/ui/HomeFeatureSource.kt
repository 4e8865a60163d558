package account.ui

import features.ScreenFeatureProvider

/**
 * Every provider of home screen features that Koin knows, one per section.
 */
class HomeFeatureSource(val screenFeatures: List<ScreenFeatureProvider>)
