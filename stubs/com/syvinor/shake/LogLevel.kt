package com.syvinor.shake

// Stand-in for the bug-report SDK's log levels (com.syvinor.shake.LogLevel).
enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR }
