/*
 * Carries the wallet app's scheme and the URL to open, which WalletAppLifecycle passes to
 * launchApp. The scheme is written first and the Uri second, and CREATOR reads them back in that
 * order. A null field read back throws NullPointerException through !!.
 */
package eu.quamera.pia.wallets

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class WalletIntentData(val scheme: String, val walletURL: Uri) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(scheme)
        parcel.writeParcelable(walletURL, i)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalletIntentData> = object : Parcelable.Creator<WalletIntentData> {
            override fun createFromParcel(parcel: Parcel): WalletIntentData =
                WalletIntentData(
                    parcel.readString()!!,
                    parcel.readParcelable<Uri>(WalletIntentData::class.java.classLoader)!!
                )

            override fun newArray(size: Int): Array<WalletIntentData?> = arrayOfNulls(size)
        }
    }
}
