/*
 * Holds a lower and an upper bound of the same covariant type.
 */
package types

internal data class ApproximationBounds<out T>(val lower: T, val upper: T)
