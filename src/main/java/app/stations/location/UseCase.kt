package app.stations.location

/**
 * Binds usecase.UseCase to a NavigationRequest input and a Unit result.
 */
abstract class UseCase: usecase.UseCase<NavigationRequest, Unit>()
