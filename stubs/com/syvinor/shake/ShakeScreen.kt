package com.syvinor.shake

// Stand-in for the bug-report SDK's screens (com.syvinor.shake.ShakeScreen). The code is the
// screen number the report screen (ShakeActivity) reads from its intent.
enum class ShakeScreen(val code: Int) { HOME(0), NEW(1) }
