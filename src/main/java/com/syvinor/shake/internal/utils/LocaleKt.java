/*
 * Converts a Locale to its BCP 47 tag; Locale.US gives "en-US".
 */
package com.syvinor.shake.internal.utils;

import java.util.Locale;

public final class LocaleKt {
    @kotlin.jvm.JvmStatic
    public static final String getLanguageTag(Locale locale) {
        String languageTag = locale.toLanguageTag();
        return languageTag;
    }
}
