/*
 * Keeps optional time ranges for weekdays, Saturday and Sunday, and moves them through a Parcel as
 * three slots, each an int flag followed by the range when present.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class StationOpeningTimes(val weekday: TimeRange? = null, val saturday: TimeRange? = null, val sunday: TimeRange? = null): Parcelable {
	override fun describeContents(): Int = 0
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// A 0 marks a missing range and a 1 a present one, so a null slot takes no space beyond
		// its flag.
		if (weekday == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			weekday.writeToParcel(parcel, flags)
		}

		if (saturday == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			saturday.writeToParcel(parcel, flags)
		}

		if (sunday == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			sunday.writeToParcel(parcel, flags)
		}
	}

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<StationOpeningTimes> = object : Parcelable.Creator<StationOpeningTimes> {

			override fun createFromParcel(parcel: Parcel): StationOpeningTimes {
				// Slots are read in write order: for example, 1 and a range, then 0, then 0 gives
				// only a weekday range.
				val weekday  = if (parcel.readInt() == 0) null else TimeRange.CREATOR.createFromParcel(parcel)
				val saturday = if (parcel.readInt() == 0) null else TimeRange.CREATOR.createFromParcel(parcel)
				val sunday   = if (parcel.readInt() == 0) null else TimeRange.CREATOR.createFromParcel(parcel)

				return StationOpeningTimes(weekday, saturday, sunday)
			}

			override fun newArray(size: Int): Array<StationOpeningTimes?> = arrayOfNulls(size)

		}
	}
}
