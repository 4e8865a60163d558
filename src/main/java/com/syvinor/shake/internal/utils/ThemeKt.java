/*
 * Builds the default theme from resource ids: two fonts, seven colours, a border radius and an
 * elevation dimension.
 */
package com.syvinor.shake.internal.utils;

import com.syvinor.shake.R;
import com.syvinor.shake.theme.ShakeTheme;

public final class ThemeKt {
    @kotlin.jvm.JvmStatic
    public static final ShakeTheme createDefaultTheme() {
        // The arguments are positional. Swapping two ids of the same kind still compiles but
        // changes the look.
        return new ShakeTheme(
            R.font.shake_sdk_roobert_medium,
            R.font.shake_sdk_roobert_bold,
            R.color.shake_sdk_primary_color,
            R.color.shake_sdk_secondary_color,
            R.color.shake_sdk_primary_text_color,
            R.color.shake_sdk_secondary_text_color,
            R.color.shake_sdk_accent_color,
            R.color.shake_sdk_accent_text_color,
            R.color.shake_sdk_outline_color,
            R.dimen.shake_sdk_border_radius,
            R.dimen.shake_sdk_card_elevation);
    }
}
