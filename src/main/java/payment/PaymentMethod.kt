/*
 * Models the ways a user can pay: three enums supply a drawable and display name per card scheme,
 * fleet product or wallet, and the sealed PaymentMethod wraps them with an id. Screens call
 * label() or displayName() for text and toApiValue() for the backend, both resolved from the
 * subclass. The two card classes are made Parcelable by hand, so each createFromParcel must read
 * fields in exactly the order its writeToParcel writes them; a new field means changing both.
 * BankSource and AddCard are not Parcelable. Masking of card numbers goes through the private
 * maskNumber helper shared by both card classes.
 */
package payment

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import dk.q8.mobileapp.R

/** Bank card schemes. */
enum class CardType(@DrawableRes val resId: Int, val displayName: String) {
    /**
     * Every scheme points at the same drawable, so only displayName tells schemes apart on screen.
     */
    VISA(R.drawable.ic_payment_methods, "Visa"),
    MASTERCARD(R.drawable.ic_payment_methods, "Mastercard"),
    AMERICAN_EXPRESS(R.drawable.ic_payment_methods, "American Express"),
    DINERS_CLUB(R.drawable.ic_payment_methods, "Diners Club"),
    DANKORT(R.drawable.ic_payment_methods, "Dankort"),
}

/** Fleet card products. */
enum class FleetCardProvider(val displayName: String) {
    BUSINESS_BASIC("Business Basic"),
    BUSINESS_PLUS("Business Plus"),
    STATION_CARD("Station Card"),
    FIRMA("Firma"),
    FIRMA_PLUS("Firma Plus"),
    FUEL_BASIC("Fuel Basic"),
    FUEL_PLUS("Fuel Plus"),
    F24_KORT("F24 Kort"),
    F24_FIRMA("F24 Firma"),
    KUNDEKORT("Kundekort"),
    VEHICLE_DRIVER("Vehicle/Driver"),
    OKQ8_BUSINESS_GENERIC("Business Generic"),
    TRUCK_CARD("Truck Card"),
    TRANSPORT("Transport"),
    DIESEL_PLUS("Diesel Plus");

    /**
     * Not a constructor parameter, so every provider gets the same branded logo.
     */
    @DrawableRes val resId: Int = R.drawable.payment_card_omni_logo_branded
}

/** Phone wallets. */
enum class WalletType(@DrawableRes val resId: Int, val displayName: String) {
    APPLE_PAY(R.drawable.ic_wallet, "Apple Pay"),
}

/**
 * A way to pay: a bank card, a fleet card, a phone wallet, or the "add a card" entry that
 * selection lists end with.
 */
sealed class PaymentMethod {
    /**
     * For AddCard this is empty, so toApiValue() returns an empty string for it.
     */
    abstract val id: String

    /** The name shown for this method: the custom name, else the masked number or the brand. */
    open fun label(): String = ""

    /**
     * Delegates to label(), so a subclass override changes both; AddCard keeps the base label and
     * shows an empty string.
     */
    fun displayName(): String = label()

    /** The value the backend takes for this method. */
    fun toApiValue(): String = id

    data class CardSource(
        override val id: String,
        val cardNumber: String,
        val customName: String,
        val expiry: String,
        val provider: CardType,
    ) : PaymentMethod(), Parcelable {
        val logo: CardType get() = provider

        fun maskedNumber(): String = maskNumber(cardNumber)

        /**
         * ifBlank treats a name of only spaces as none: customName "  " with cardNumber
         * "4111111111111111" gives "•••• 1111".
         */
        override fun label(): String = customName.ifBlank { maskedNumber() }

        override fun describeContents(): Int = 0

        /**
         * The write order (id, number, name, expiry, provider name) is the contract that CREATOR
         * reads back; the provider goes as its enum name.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(cardNumber)
            dest.writeString(customName)
            dest.writeString(expiry)
            dest.writeString(provider.name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CardSource> {
                // Null strings come back empty and a missing provider name falls back to VISA; a
                // name that is not a CardType entry makes valueOf throw IllegalArgumentException.
                override fun createFromParcel(source: Parcel) = CardSource(
                    source.readString().orEmpty(),
                    source.readString().orEmpty(),
                    source.readString().orEmpty(),
                    source.readString().orEmpty(),
                    CardType.valueOf(source.readString() ?: CardType.VISA.name),
                )

                override fun newArray(size: Int) = arrayOfNulls<CardSource>(size)
            }
        }
    }

    /**
     * A fleet card. The has* flags say which extra inputs a payment needs; [pin] is set only on
     * the copy handed to one purchase.
     */
    data class FleetCardPaymentLoaded(
        override val id: String,
        val cardNumber: String,
        val customName: String,
        val expiry: String,
        val provider: FleetCardProvider,
        val hasMileage: Boolean = false,
        val hasVehicleNumber: Boolean = false,
        val hasDrivingLicenseNumber: Boolean = false,
        val pin: String? = null,
        val biometryType: String = "",
    ) : PaymentMethod(), Parcelable {
        val logo: FleetCardProvider get() = provider
        val uuid: String get() = id

        fun maskedNumber(): String = maskNumber(cardNumber)

        override fun label(): String = customName.ifBlank { maskedNumber() }

        override fun describeContents(): Int = 0

        /**
         * The three has* flags go as one boolean array, and pin is written as it is, null
         * included.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(cardNumber)
            dest.writeString(customName)
            dest.writeString(expiry)
            dest.writeString(provider.name)
            dest.writeBooleanArray(booleanArrayOf(hasMileage, hasVehicleNumber, hasDrivingLicenseNumber))
            dest.writeString(pin)
            dest.writeString(biometryType)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<FleetCardPaymentLoaded> {
                override fun createFromParcel(source: Parcel): FleetCardPaymentLoaded {
                    val id = source.readString().orEmpty()
                    val cardNumber = source.readString().orEmpty()
                    val customName = source.readString().orEmpty()
                    val expiry = source.readString().orEmpty()
                    val provider = FleetCardProvider.valueOf(source.readString() ?: FleetCardProvider.BUSINESS_BASIC.name)
                    // The destination array must have the length that was written;
                    // Parcel.readBooleanArray throws when the lengths differ, so the flag count
                    // here and in writeToParcel must change together.
                    val flags = BooleanArray(3).also(source::readBooleanArray)
                    // pin is read without orEmpty so a null PIN stays null; biometryType falls
                    // back to an empty string.
                    return FleetCardPaymentLoaded(id, cardNumber, customName, expiry, provider, flags[0], flags[1], flags[2],
                        source.readString(), source.readString().orEmpty())
                }

                override fun newArray(size: Int) = arrayOfNulls<FleetCardPaymentLoaded>(size)
            }
        }
    }

    /**
     * The label is the wallet's name whatever the id, so two wallets of one type show the same
     * text.
     */
    data class BankSource(override val id: String, val wallet: WalletType) : PaymentMethod() {
        val logo: WalletType get() = wallet

        override fun label(): String = wallet.displayName
    }

    /** The entry that opens the add-card flow; never a selection of its own. */
    data object AddCard : PaymentMethod() {
        override val id: String = ""
    }
}

/**
 * Numbers of four characters or fewer are shown whole; longer ones keep only the last four, so
 * "12345678" becomes "•••• 5678".
 */
private fun maskNumber(number: String): String =
    if (number.length <= 4) number else "•••• " + number.takeLast(4)
