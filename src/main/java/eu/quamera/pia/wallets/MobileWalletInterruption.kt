/*
 * A singleton redirect result that reports an interrupted wallet redirect. It parcels as one int
 * marker and unparcels to the same object, so type checks on the receiving side still match.
 */
package eu.quamera.pia.wallets

import android.os.Parcel
import android.os.Parcelable

import kotlin.jvm.JvmField

object MobileWalletInterruption : RedirectResult() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<MobileWalletInterruption> = MobileWalletInterruption.Creator()

    class Creator : Parcelable.Creator<MobileWalletInterruption> {
        override fun createFromParcel(parcel: Parcel): MobileWalletInterruption {
            // Consumes the marker written by writeToParcel.
            parcel.readInt()
            return MobileWalletInterruption
        }

        override fun newArray(size: Int): Array<MobileWalletInterruption?> {
            return arrayOfNulls(size)
        }
    }
}
