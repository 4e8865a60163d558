package com.syvinor.shake.theme

// Stand-in for the bug-report SDK's theme: resource ids, each of which a set value (colour int,
// pixels, font asset path) overrides when not null.
class ShakeTheme(
    var fontFamilyMedium: Int,
    var fontFamilyBold: Int,
    var backgroundColor: Int,
    var secondaryBackgroundColor: Int,
    var textColor: Int,
    var secondaryTextColor: Int,
    var accentColor: Int,
    var accentTextColor: Int,
    var outlineColor: Int,
    var borderRadius: Int,
    var elevation: Int,
) {
    var fontFamilyMediumValue: String? = null
    var fontFamilyBoldValue: String? = null
    var backgroundColorValue: Int? = null
    var secondaryBackgroundColorValue: Int? = null
    var textColorValue: Int? = null
    var secondaryTextColorValue: Int? = null
    var accentColorValue: Int? = null
    var accentTextColorValue: Int? = null
    var outlineColorValue: Int? = null
    var borderRadiusValue: Float? = null
    var elevationValue: Float? = null
}
