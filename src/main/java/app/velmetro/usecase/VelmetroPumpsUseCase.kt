/*
 * Abstract use case mapping a Station input to a Pumps result.
 */
package app.velmetro.usecase

import app.velmetro.Pumps
import app.model.Station
import usecase.UseCase

abstract class VelmetroPumpsUseCase : UseCase<Station, Pumps>()
