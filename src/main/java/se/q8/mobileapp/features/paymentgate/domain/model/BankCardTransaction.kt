/*
 * Pairs a Transaction with a card source and moves both through a Parcel by calling each part's
 * own writeToParcel and CREATOR in a fixed order.
 */
package se.q8.mobileapp.features.paymentgate.domain.model

import android.os.Parcel
import android.os.Parcelable
import payment.CardType
import payment.PaymentMethod

data class BankCardTransaction(val transaction: Transaction, val bankCard: PaymentMethod.CardSource) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel,
                               flags: Int) {
        // Transaction is written first and the card second; createFromParcel reads in this same
        // order, so changing either side misreads the parcel.
        transaction.writeToParcel(out, flags)
        bankCard.writeToParcel(out, flags)
    }

    class BankCardTransactionCreator : Parcelable.Creator<BankCardTransaction> {
        override fun createFromParcel(parcel: Parcel): BankCardTransaction =
            BankCardTransaction(
                Transaction.CREATOR.createFromParcel(parcel),
                PaymentMethod.CardSource.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<BankCardTransaction?> =
            arrayOfNulls<BankCardTransaction>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BankCardTransaction> = BankCardTransactionCreator()

        /**
         * Built on Transaction.EMPTY, so its environment pair resolves to TEST.
         */
        @JvmField
        val EMPTY: BankCardTransaction =
            BankCardTransaction(Transaction.EMPTY, PaymentMethod.CardSource("", "", "", "", CardType.VISA))
    }
}
