package app.di2

import androidx.appcompat.widget.q_2

/**
 * Top-level module built from the shared AppModuleDefinition instance.
 */
val appModule = q_2.i0(AppModuleDefinition.instance)
