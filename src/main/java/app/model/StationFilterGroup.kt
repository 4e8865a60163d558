/*
 * Holds a named filter group with an icon and its filters, and copies it into and out of a Parcel
 * field by field.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class StationFilterGroup(val groupId: String, val name: String, val icon: Int, val filters: List<StationFilter>): Parcelable {

	/**
	 * Returns a new group with the same id, name and icon but the given filters, leaving the
	 * receiver unchanged.
	 */
	fun withFilters(filters: List<StationFilter>): StationFilterGroup = StationFilterGroup(groupId, name, icon, filters)

	override fun describeContents(): Int = 0
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(groupId)
		parcel.writeString(name)
		parcel.writeInt(icon)
		// The count is written first, and then each filter writes its own fields in list order.
		parcel.writeInt(filters.size)

		for (t in filters)
			t.writeToParcel(parcel, flags)
	}

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<StationFilterGroup> = object : Parcelable.Creator<StationFilterGroup> {

			override fun createFromParcel(parcel: Parcel) =
				StationFilterGroup(
					groupId = parcel.readString()!!,
					name    = parcel.readString()!!,
					icon    = parcel.readInt(),
					filters = parcel.readList { parcelableCreator<StationFilter>().createFromParcel(it) })

			override fun newArray(size: Int) = arrayOfNulls<StationFilterGroup>(size)

		}
	}
}
