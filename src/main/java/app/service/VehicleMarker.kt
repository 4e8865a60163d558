/*
 * Holds a map marker's name and two image URLs, filled by Gson from JSON and parceled as three
 * strings in a fixed order.
 */
package app.service

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VehicleMarker(
    @Expose @SerializedName("name") val name: String?,
    @Expose @SerializedName("marker_url") val markerUrl: String?,
    @Expose @SerializedName("base_url") val baseUrl: String?
) : Parcelable {
    /**
     * The output is labelled VehicleMarkerUrl rather than with the class name.
     */
    override fun toString(): String {
        return "VehicleMarkerUrl(name=$name, markerUrl=$markerUrl, baseUrl=$baseUrl)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes name, markerUrl and baseUrl in the same order that CREATOR reads them back.
     * writeString carries nulls, so no presence flags are needed.
     */
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) = parcel.run {
        writeString(name)
        writeString(markerUrl)
        writeString(baseUrl)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<VehicleMarker> {
            override fun createFromParcel(parcel: Parcel): VehicleMarker =
                VehicleMarker(parcel.readString(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<VehicleMarker?> = arrayOfNulls(size)
        }
    }
}
