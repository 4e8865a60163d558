/*
 * Describes a named service with an icon and its items, flattened into a Parcel as name, icon,
 * item count and then each item.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class StationService(val name: String, val icon: Int, val items: List<StationServiceItem>): Parcelable {

	override fun describeContents(): Int = 0
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(name)
		parcel.writeInt(icon)
		parcel.writeInt(items.size)

		for (t in items)
			t.writeToParcel(parcel, flags)
	}

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<StationService> = object : Parcelable.Creator<StationService> {

			override fun createFromParcel(parcel: Parcel) =
				StationService(
					name  = parcel.readString()!!,
					icon  = parcel.readInt(),
					items = parcel.readList { StationServiceItem.CREATOR.createFromParcel(it) })

			override fun newArray(size: Int) = arrayOfNulls<StationService>(size)

		}
	}
}
