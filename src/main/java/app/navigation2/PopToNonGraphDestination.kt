package app.navigation2

/**
 * A destination opened after popping back to the nearest earlier screen that is not a nested graph.
 */
abstract class PopToNonGraphDestination : Destination()
