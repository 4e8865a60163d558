/*
 * A singleton redirect result that reports a completed wallet redirect. It parcels as one int
 * marker and unparcels to the same object, so an is-check in MobileWalletResultReceiver still
 * matches.
 */
package eu.quamera.pia.wallets

import android.os.Parcel
import android.os.Parcelable

import kotlin.jvm.JvmField

/**
 * Indicates that Mobile Wallet completed successfully
 */
object MobileWalletSuccess : RedirectResult() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<MobileWalletSuccess> = MobileWalletSuccess.Creator()

    class Creator : Parcelable.Creator<MobileWalletSuccess> {
        override fun createFromParcel(parcel: Parcel): MobileWalletSuccess {
            // Reads back the marker written by writeToParcel so the parcel position stays aligned.
            parcel.readInt()
            return MobileWalletSuccess
        }

        override fun newArray(size: Int): Array<MobileWalletSuccess?> {
            return arrayOfNulls(size)
        }
    }
}
