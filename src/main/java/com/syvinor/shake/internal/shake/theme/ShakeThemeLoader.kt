/*
 * Resolves the colors, dimensions and typefaces to use from the theme in ActiveTicketStore's
 * current configuration, with bundled resources as fallback. Every getter follows the same order.
 * A value set directly on the theme wins. Otherwise the theme's resource id is resolved through
 * the context. With no theme, the getter's own bundled default is used. Any exception along the
 * way also yields that default. Typefaces given as asset paths go through a per-path cache.
 */
package com.syvinor.shake.internal.shake.theme

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.syvinor.shake.R
import com.syvinor.shake.internal.ActiveTicketStore
import androidx.core.content.res.ResourcesCompat

@Keep
class ShakeThemeLoader(private val context: Context) {
    
    /**
     * Nothing removes entries, so the first successful load of a path is reused for later calls on
     * this loader.
     */
    private val fontCache = HashMap<String, Typeface>()

    private fun getFontFromAssets(path: String): Typeface {
        // createFromAsset runs only on a miss; if it throws, nothing is stored and the caller's
        // catch returns the bundled font.
        return fontCache.getOrPut(path) {
            Typeface.createFromAsset(context.assets, path)
        }
    }
    
    /**
     * A set accentColorValue is returned untouched, so it must already be a packed ARGB color, not
     * a resource id. Otherwise theme.accentColor is treated as a color resource id and resolved
     * through ContextCompat.getColor.
     */
    fun getAccentColor(): Int {
        return try {
            val theme = ActiveTicketStore.getConfiguration().theme
            if (theme != null) {
                if (theme.accentColorValue != null) {
                    theme.accentColorValue ?: 0
                } else {
                    ContextCompat.getColor(context, theme.accentColor)
                }
            } else {
                ContextCompat.getColor(context, R.color.shake_sdk_accent_color)
            }
        } catch (e: Exception) {
            ContextCompat.getColor(context, R.color.shake_sdk_accent_color)
        }
    }
    
    /**
     * Same precedence as getAccentColor, using accentTextColorValue, then accentTextColor, then
     * the bundled accent text color.
     */
    fun getAccentTextColor(): Int {
        return try {
            val theme = ActiveTicketStore.getConfiguration().theme
            if (theme != null) {
                if (theme.accentTextColorValue != null) {
                    theme.accentTextColorValue ?: 0
                } else {
                    ContextCompat.getColor(context, theme.accentTextColor)
                }
            } else {
                ContextCompat.getColor(context, R.color.shake_sdk_accent_text_color)
            }
        } catch (e: Exception) {
            ContextCompat.getColor(context, R.color.shake_sdk_accent_text_color)
        }
    }
    
    /**
     * Same order; the bundled fallback here is the primary color resource.
     */
    fun getBackgroundColor(): Int {
        return try {
            val theme = ActiveTicketStore.getConfiguration().theme
            if (theme != null) {
                if (theme.backgroundColorValue != null) {
                    theme.backgroundColorValue ?: 0
                } else {
                    ContextCompat.getColor(context, theme.backgroundColor)
                }
            } else {
                ContextCompat.getColor(context, R.color.shake_sdk_primary_color)
            }
        } catch (e: Exception) {
            ContextCompat.getColor(context, R.color.shake_sdk_primary_color)
        }
    }
    
    /**
     * A set borderRadiusValue is returned unscaled, while the resource paths go through
     * getDimension, which converts to pixels. An 8dp resource on a density-2.0 screen yields 16f,
     * but a borderRadiusValue of 8f yields 8f.
     */
    fun getBorderRadius(): Float {
        return try {
            val theme = ActiveTicketStore.getConfiguration().theme
            if (theme != null) {
                if (theme.borderRadiusValue != null) {
                    theme.borderRadiusValue ?: 0f
                } else {
                    context.resources.getDimension(theme.borderRadius)
                }
            } else {
                context.resources.getDimension(R.dimen.shake_sdk_border_radius)
            }
        } catch (e: Exception) {
            context.resources.getDimension(R.dimen.shake_sdk_border_radius)
        }
    }
    
    /**
     * Same dimension handling as getBorderRadius, using elevationValue, then the theme's elevation
     * resource, then the bundled card elevation.
     */
    fun getElevation(): Float {
        return try {
            val theme = ActiveTicketStore.getConfiguration().theme
            if (theme != null) {
                if (theme.elevationValue != null) {
                    theme.elevationValue ?: 0f
                } else {
                    context.resources.getDimension(theme.elevation)
                }
            } else {
                context.resources.getDimension(R.dimen.shake_sdk_card_elevation)
            }
        } catch (e: Exception) {
            context.resources.getDimension(R.dimen.shake_sdk_card_elevation)
        }
    }

    /**
     * fontFamilyBoldValue is an asset path loaded through the cache; otherwise fontFamilyBold is a
     * font resource id. A null getFont result fails the !! check inside the try, so that case also
     * ends in the bundled bold font.
     */
    fun getFontFamilyBold(): Typeface {
        return try {
            val theme = ActiveTicketStore.getConfiguration().theme
            if (theme != null) {
                if (theme.fontFamilyBoldValue != null) {
                    val path = theme.fontFamilyBoldValue ?: ""
                    getFontFromAssets(path)
                } else {
                    ResourcesCompat.getFont(context, theme.fontFamilyBold)!!
                }
            } else {
                ResourcesCompat.getFont(context, R.font.shake_sdk_roobert_bold)!!
            }
        } catch (e: Exception) {
            ResourcesCompat.getFont(context, R.font.shake_sdk_roobert_bold)!!
        }
    }

    /**
     * Mirrors getFontFamilyBold for the medium weight, with its own value, resource and bundled
     * default.
     */
    fun getFontFamilyMedium(): Typeface {
        return try {
            val theme = ActiveTicketStore.getConfiguration().theme
            if (theme != null) {
                if (theme.fontFamilyMediumValue != null) {
                    val path = theme.fontFamilyMediumValue ?: ""
                    getFontFromAssets(path)
                } else {
                    ResourcesCompat.getFont(context, theme.fontFamilyMedium)!!
                }
            } else {
                ResourcesCompat.getFont(context, R.font.shake_sdk_roobert_medium)!!
            }
        } catch (e: Exception) {
            ResourcesCompat.getFont(context, R.font.shake_sdk_roobert_medium)!!
        }
    }
    
    /**
     * Outline color: value, then theme resource, then the bundled outline color.
     */
    fun getOutlineColor(): Int {
        return try {
            val theme = ActiveTicketStore.getConfiguration().theme
            if (theme != null) {
                if (theme.outlineColorValue != null) {
                    theme.outlineColorValue ?: 0
                } else {
                    ContextCompat.getColor(context, theme.outlineColor)
                }
            } else {
                ContextCompat.getColor(context, R.color.shake_sdk_outline_color)
            }
        } catch (e: Exception) {
            ContextCompat.getColor(context, R.color.shake_sdk_outline_color)
        }
    }
    
    /**
     * Resolves like the other colors and defaults to the bundled secondary color.
     */
    fun getSecondaryBackgroundColor(): Int {
        return try {
            val theme = ActiveTicketStore.getConfiguration().theme
            if (theme != null) {
                if (theme.secondaryBackgroundColorValue != null) {
                    theme.secondaryBackgroundColorValue ?: 0
                } else {
                    ContextCompat.getColor(context, theme.secondaryBackgroundColor)
                }
            } else {
                ContextCompat.getColor(context, R.color.shake_sdk_secondary_color)
            }
        } catch (e: Exception) {
            ContextCompat.getColor(context, R.color.shake_sdk_secondary_color)
        }
    }
    
    fun getSecondaryTextColor(): Int {
        return try {
            val theme = ActiveTicketStore.getConfiguration().theme
            if (theme != null) {
                if (theme.secondaryTextColorValue != null) {
                    theme.secondaryTextColorValue ?: 0
                } else {
                    ContextCompat.getColor(context, theme.secondaryTextColor)
                }
            } else {
                ContextCompat.getColor(context, R.color.shake_sdk_secondary_text_color)
            }
        } catch (e: Exception) {
            ContextCompat.getColor(context, R.color.shake_sdk_secondary_text_color)
        }
    }
    
    /**
     * The theme field is textColor, but the fallback is the bundled primary text color.
     */
    fun getTextColor(): Int {
        return try {
            val theme = ActiveTicketStore.getConfiguration().theme
            if (theme != null) {
                if (theme.textColorValue != null) {
                    theme.textColorValue ?: 0
                } else {
                    ContextCompat.getColor(context, theme.textColor)
                }
            } else {
                ContextCompat.getColor(context, R.color.shake_sdk_primary_text_color)
            }
        } catch (e: Exception) {
            ContextCompat.getColor(context, R.color.shake_sdk_primary_text_color)
        }
    }
}
