/*
 * Passes a pair of ints through a Parcel as two consecutive ints.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class IntPair(val first: Int, val second: Int): Parcelable {

	override fun describeContents() = 0
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(first)
		parcel.writeInt(second)
	}

	companion object {

		@JvmField
		val CREATOR = object : Parcelable.Creator<IntPair> {

			// Kotlin evaluates arguments left to right, so the first read fills first, matching
			// the write order.
			override fun createFromParcel(parcel: Parcel) = IntPair(parcel.readInt(), parcel.readInt())
			override fun newArray(size: Int) = arrayOfNulls<IntPair>(size)

		}

	}

}
