/*
 * Holds a start and end time of day, shows them as text, and passes them through a Parcel as
 * serialized objects.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalTime

data class TimeRange(val fromTime: LocalTime, val toTime: LocalTime): Parcelable {

	/**
	 * Built on first use; LocalTime prints as, for example, 08:00, giving 08:00 - 20:00.
	 */
	val text by lazy { "$fromTime - $toTime" }

	override fun describeContents(): Int = 0
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeSerializable(fromTime)
		parcel.writeSerializable(toTime)
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<TimeRange> {

			override fun createFromParcel(parcel: Parcel) = TimeRange(
				fromTime = parcel.readSerializable() as LocalTime,
				toTime   = parcel.readSerializable() as LocalTime)

			override fun newArray(size: Int) = arrayOfNulls<TimeRange>(size)
		}
	}

}
