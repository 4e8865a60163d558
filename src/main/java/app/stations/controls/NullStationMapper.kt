/*
 * A function object that maps every station, or null, to null.
 */
package app.stations.controls

import app.model.Station

object NullStationMapper : (Station?) -> Station? {
    override fun invoke(item: Station?): Station? {
        return null
    }
}
