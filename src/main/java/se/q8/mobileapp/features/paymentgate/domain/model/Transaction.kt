/*
 * Carries a payment's merchant id, test-environment flag and transaction id, read from JSON and
 * passed around as a Parcelable. The flag picks the PiaSDK environment returned with the merchant
 * id.
 */
package se.q8.mobileapp.features.paymentgate.domain.model

import android.os.Parcel
import android.os.Parcelable
import android.util.Pair
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import eu.quamera.pia.PiaSDK

@JsonIgnoreProperties(ignoreUnknown = true)
data class Transaction(@field:JsonProperty("merchantId") val merchantId: String,
                       @field:JsonProperty("isTestEnv") val merchantEnvironmentTest: Boolean,
                       @field:JsonProperty("transactionId") val transactionId: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    fun toMerchantIDAndEnvironmentPair(): Pair<String, PiaSDK.Environment> {
        // True selects TEST and false selects PROD; for example, merchantId "m1" with the flag
        // false yields Pair("m1", PROD).
        val envType =
            if (merchantEnvironmentTest) PiaSDK.Environment.TEST else PiaSDK.Environment.PROD
        return Pair.create(merchantId, envType)
    }

    override fun writeToParcel(out: Parcel,
                               flags: Int) {
        out.writeString(merchantId)
        // The flag is stored as 1 or 0, and createFromParcel treats any non-zero int as true.
        out.writeInt(if (merchantEnvironmentTest) 1 else 0)
        out.writeString(transactionId)
    }

    class ParcelCreator : Parcelable.Creator<Transaction> {
        /**
         * Reads a string, an int and a string in the order they were written; a null string fails
         * the non-null assertion.
         */
        override fun createFromParcel(parcel: Parcel): Transaction =
            Transaction(parcel.readString()!!, parcel.readInt() != 0, parcel.readString()!!)

        override fun newArray(size: Int): Array<Transaction?> =
            arrayOfNulls<Transaction>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Transaction> = ParcelCreator()

        @JvmField
        val EMPTY: Transaction = Transaction("", true, "")
    }
}
