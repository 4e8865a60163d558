/*
 * Builds a Pumps result for a station from two message store calls, fetchDetails for the fee and
 * sendRequest for the pump list.
 */
package app.velmetro.usecase

import app.velmetro.Pump
import app.velmetro.Pumps
import app.messages.MessageStore
import app.model.Station

class GetVelmetroPumpsUseCaseImpl(
	private val api: MessageStore
) : VelmetroPumpsUseCase() {
	override suspend fun execute(input: Station): Pumps {
		val reservationFee = api.fetchDetails(input)
		// The cast is unchecked, so wrong element types fail only later when an element is read.
		@Suppress("UNCHECKED_CAST")
		val pumps = api.sendRequest(input) as List<Pump>

		return Pumps(pumps, reservationFee)
	}
}
