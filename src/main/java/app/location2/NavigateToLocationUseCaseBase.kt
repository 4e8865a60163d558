package app.location2

/**
 * The use case that opens a map app on a station, under the name the Koin module binds it by.
 */
typealias NavigateToLocationUseCaseBase = app.stations.location.UseCase
