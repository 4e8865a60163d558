/*
 * Parcelable money amount. writeToParcel writes value and then currency, and CREATOR reads them
 * back in that same order, so the two must change together.
 */
package price

import android.os.Parcel
import android.os.Parcelable

data class Price(val value: Double, val currency: String) : Parcelable {

	override fun describeContents(): Int = 0

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeDouble(value)
		out.writeString(currency)
	}

	@Suppress("UNUSED")
	companion object {

		@JvmField val CREATOR = object : Parcelable.Creator<Price> {

			override fun createFromParcel(parcel: Parcel): Price {
				return Price(parcel.readDouble(), parcel.readString()!!)
			}

			override fun newArray(size: Int) = arrayOfNulls<Price?>(size)

		}

	}

}
