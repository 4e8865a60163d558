package app.stations.location

/**
 * Binds suite.UseCase to a NavigationRequest input and a Unit result.
 */
abstract class UseCase: suite.UseCase<NavigationRequest, Unit>()
