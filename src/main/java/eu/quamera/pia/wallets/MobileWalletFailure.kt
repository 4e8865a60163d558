/*
 * A Parcelable redirect result that carries a MobileWalletError. It is written to a parcel as the
 * enum constant's name and rebuilt by looking that name up again.
 */
package eu.quamera.pia.wallets

import android.os.Parcel
import android.os.Parcelable

import kotlin.jvm.JvmField

/**
 * Indicates that starting the mobile-wallet failed
 */
data class MobileWalletFailure(val error: MobileWalletError) : RedirectResult() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(error.name)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<MobileWalletFailure> = MobileWalletFailure.Creator()
    }

    class Creator : Parcelable.Creator<MobileWalletFailure> {
        override fun createFromParcel(parcel: Parcel): MobileWalletFailure {
            // Only the name is parceled, so description and data come from the constant as it is
            // in the receiving process. valueOf throws on an unknown name.
            return MobileWalletFailure(MobileWalletError.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<MobileWalletFailure?> {
            return arrayOfNulls(size)
        }
    }
}
