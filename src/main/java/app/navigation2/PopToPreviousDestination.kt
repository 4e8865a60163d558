package app.navigation2

/**
 * A destination opened after popping back to the current destination's parent graph.
 */
interface PopToPreviousDestination
