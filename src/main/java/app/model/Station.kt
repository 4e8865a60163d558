/*
 * Defines a parcelable station with position, marker, services, opening times and phone numbers;
 * equality and hashing use every constructor property, while toString returns only the name.
 */
package app.model

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import kotlinx.parcelize.Parcelize

@Parcelize
class Station constructor(
    val id: Long,
    val name: String,
    val address: String,
    val town: String,
    val position: LatLng,

    val marker: StationMarker,
    val entrance: LatLng? = null,
    val properties: List<IntPair> = emptyList(),
    val services: List<StationService> = emptyList(),

    val openingTimes: StationOpeningTimes = StationOpeningTimes(null, null, null),
    val telephoneNumbers: List<String> = emptyList()
) : Parcelable {
    /**
     * Compares all eleven properties in declaration order and stops at the first difference; list
     * properties compare element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        else if (other !is Station)
            return false
        else if (this.id != other.id) return false
        else if (this.name != other.name) return false
        else if (this.address != other.address) return false
        else if (this.town != other.town) return false
        else if (this.position != other.position) return false
        else if (this.marker != other.marker) return false
        else if (this.entrance != other.entrance) return false
        else if (this.properties != other.properties) return false
        else if (this.services != other.services) return false
        else if (this.openingTimes != other.openingTimes) return false
        else if (this.telephoneNumbers != other.telephoneNumbers) return false
        else return true
    }

    override fun hashCode(): Int {
        // Each property is folded in as code * 31 + hash. For id 5 the start value is 5, and Int
        // overflow wraps, so the result can be negative.
        var code = java.lang.Long.hashCode(id)
        code = code * 31 + name.hashCode()
        code = code * 31 + address.hashCode()
        code = code * 31 + town.hashCode()
        code = code * 31 + position.hashCode()
        code = code * 31 + marker.hashCode()
        // A null entrance adds 0, so two stations without an entrance hash alike, just as equals
        // treats them as equal.
        code = code * 31 + (entrance?.hashCode() ?: 0)
        code = code * 31 + properties.hashCode()
        code = code * 31 + services.hashCode()
        code = code * 31 + openingTimes.hashCode()
        code = code * 31 + telephoneNumbers.hashCode()
        return code
    }

    /**
     * Anything that shows a station through toString shows only its name, so two different
     * stations with the same name print identically.
     */
    override fun toString(): String = name
}
