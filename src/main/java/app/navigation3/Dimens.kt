/*
 * A package-level padding value, kept as a plain Float rather than a Dp.
 */
package app.navigation3

val basePadding = 8f
