/*
 * Holds one service entry's group, id and label, and writes them to a Parcel as three strings in
 * that order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class StationServiceItem(val group: String, val id: String, val label: String): Parcelable {

	override fun describeContents(): Int = 0
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(group)
		parcel.writeString(id)
		parcel.writeString(label)
	}

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<StationServiceItem> = object : Parcelable.Creator<StationServiceItem> {

			override fun createFromParcel(parcel: Parcel) =
				StationServiceItem(
					group = parcel.readString()!!,
					id    = parcel.readString()!!,
					label = parcel.readString()!!)

			override fun newArray(size: Int) = arrayOfNulls<StationServiceItem>(size)

		}
	}
}
