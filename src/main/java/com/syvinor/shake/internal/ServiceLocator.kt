package com.syvinor.shake.internal

import android.content.Context
import androidx.lifecycle.ViewModelStore
import com.syvinor.shake.internal.shake.theme.ShakeThemeLoader

/**
 * The objects the report screen shares, set up by Shake.start. Controllers and the log sink stay
 * null until something registers them, and every caller skips a null one.
 */
internal object ServiceLocator {
    var themeLoader: ShakeThemeLoader? = null
        @JvmStatic get
        private set
    private var viewModelStore: ViewModelStore? = null
    var shakeController: ShakeController? = null
    var homeController: HomeController? = null
    var logSink: ShakeLogSink? = null
        @JvmStatic get

    fun init(context: Context) {
        themeLoader = ShakeThemeLoader(context)
        viewModelStore = ViewModelStore()
    }

    fun provideShakeController(): ShakeController? = shakeController

    fun provideHomeController(): HomeController? = homeController

    fun provideViewModelStore(): ViewModelStore? = viewModelStore

    fun provideThemeLoader(): ShakeThemeLoader? = themeLoader
}
