/*
 * Holds one vehicle as Gson builds it from JSON, where each @SerializedName maps a snake_case key
 * to a property, and lets it travel between Android components as a Parcelable. Parceling goes out
 * through writeToParcel and comes back through CREATOR, which calls the Parcel constructor. Both
 * walk the properties in the same fixed order. Nullable doubles, nested records, lists and enums
 * get an int flag first, where 0 means null. Strings, vehicleType and latLng rely on the Parcel's
 * own null handling. Door, GpsPosition, Service, VehicleMarker and FuelCard records are written
 * and read by their own parcel code in the middle of this stream.
 */
package app.service

import ae.ParkedLocationMapper
import android.os.Parcel
import android.os.Parcelable
import androidx.appcompat.widget.h0_2
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import jh.HardwareVendor
import ph.FuelCard

/**
 * The Parcel constructor passes values to this primary constructor by position, so adding,
 * removing or reordering a property means changing that call, its read sequence and writeToParcel
 * together.
 */
data class Vehicle(
        @Expose val id: Long,
        @Expose @SerializedName("vehicle_pic_absolute_url") val vehiclePicAbsoluteUrl: String?,
        @Expose @SerializedName("vehicle_pic") val vehiclePic: String?,
        @Expose @SerializedName("vin_number") val vin: String?,
        @Expose @SerializedName("lat") val lat: Double?,
        @Expose @SerializedName("lng") val lng: Double?,
        @Expose @SerializedName("vehicle_type_id") val vehicleTypeId: String?,
        @Expose @SerializedName("vehicle_type") val vehicleType: Any?,
        @Expose @SerializedName("license_plate_number") val licensePlateNumber: String?,
        @Expose @SerializedName("fuel_percentage") val fuelPercentage: Double?,
        @Expose @SerializedName("door") val door: Door?,
        @Expose @SerializedName("gpsposition") var gpsPosition: GpsPosition?,
        @Expose @SerializedName("remaining_mileage") val remainingMileage: Double?,
        @Expose @SerializedName("remaining_range_in_meters") val remainingRangeMeters: Double?,
        @Expose @SerializedName("vehicle_make") val vehicleDisplayName: String?,
        @Expose @SerializedName("reservation_status") val vehicleStatus: String?,
        @Expose @SerializedName("battery_level") val batteryLevel: Double?,
        @Expose @SerializedName("battery_voltage") val batteryVoltage: Double?,
        @Expose @SerializedName("services") var services: List<Service>?,
        @Expose @SerializedName("motor_type") val motorType: String?,
        @Expose @SerializedName("is_available") val available: Boolean,
        // 0 means no value; other values are handled by ParkedLocationMapper
        @Expose @SerializedName("location_feedback_on_park") val parkedLocation: Int,
        @Expose @SerializedName("carsharing_hardware_vendor") val hardwareVendor: HardwareVendor?,
        var latLng: LatLng?,
        @Expose @SerializedName("marker_type") val vehicleMarker: VehicleMarker?,
        @Expose @SerializedName("multipurpose_pin") val multipurposePin: String?,
        @Expose @SerializedName("vehicle_name") val vehicleName: String?,
        @Expose @SerializedName("fuel_cards") val fuelCards: List<FuelCard>?,
        @Expose @SerializedName("vehicle_category") val vehicleCategory: VehicleCategory?
) : Parcelable {

    // Parceled by constant name and rebuilt with valueOf, so reader and writer must agree on the
    // names; valueOf throws IllegalArgumentException for a name it does not know.
    enum class VehicleCategory { CAR, BIKE, TRUCK }

    /**
     * Vehicle position.
     *
     * @param latitude  position latitude.
     * @param longitude position longitude
     */
    data class GpsPosition(
            @Expose @SerializedName("lat") val latitude: Double?,
            @Expose @SerializedName("location") val location: Location?,
            @Expose @SerializedName("lng") val longitude: Double?
    ) : Parcelable {

        /**
         * Reads in the order writeToParcel writes: a flag then a double for latitude, a flag then
         * a Location record, a flag then a double for longitude. A 0 flag yields null and consumes
         * nothing more for that field. The longitude test is written as != 0 but decides the same
         * way as the other two.
         */
        constructor(source: Parcel) : this(if (source.readInt() == 0) null else source.readDouble(),
                if (source.readInt() == 0) null else Location.CREATOR.createFromParcel(source),
                if (source.readInt() != 0) source.readDouble() else null)

        override fun describeContents() = 0

        override fun writeToParcel(source: Parcel, flags: Int) = source.run {
            // The reader treats any nonzero flag as present and then reads a double, so the
            // non-null branch must leave a flag and then the value, in that order.
            if (latitude == null) writeInt(0) else h0_2.h(this, 1, latitude)
            if (location == null) {
                writeInt(0)
            } else {
                // Flag 1 tells the reader to hand the bytes that follow to Location.CREATOR.
                writeInt(1)
                location.writeToParcel(this, flags)
            }
            if (longitude == null) writeInt(0) else h0_2.h(this, 1, longitude)
        }

        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR = object : Parcelable.Creator<GpsPosition> {
                override fun createFromParcel(parcel: Parcel): GpsPosition = GpsPosition(parcel)

                override fun newArray(size: Int): Array<GpsPosition?> = arrayOfNulls(size)
            }
        }
    }

    // Consumes the parcel in exactly the order writeToParcel produced it. Each read advances the
    // parcel's position, so one missing or extra read shifts every later field. A parkedLocation
    // flag of 0 gives 0 without reading a string; otherwise the name goes through
    // ParkedLocationMapper.fromName. hardwareVendor and vehicleCategory use !! because a flag of 1
    // is always followed by a non-null name.
    constructor(source: Parcel) : this(
            source.readLong(),
            source.readString(),
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else source.readDouble(),
            if (source.readInt() == 0) null else source.readDouble(),
            source.readString(),
            source.readValue(Vehicle::class.java.classLoader),
            source.readString(),
            if (source.readInt() == 0) null else source.readDouble(),
            if (source.readInt() == 0) null else Door.CREATOR.createFromParcel(source),
            if (source.readInt() == 0) null else GpsPosition.CREATOR.createFromParcel(source),
            if (source.readInt() == 0) null else source.readDouble(),
            if (source.readInt() == 0) null else source.readDouble(),
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else source.readDouble(),
            if (source.readInt() == 0) null else source.readDouble(),
            if (source.readInt() == 0) {
                null
            } else {
                // The size follows the flag. With flag 1 and size 2, repeat reads two Service
                // records in a row. Flag 0 reads no size and gives null, not an empty list.
                val size = source.readInt()
                ArrayList<Service>(size).apply { repeat(size) { add(Service.CREATOR.createFromParcel(source)) } }
            },
            source.readString(),
            source.readInt() != 0,
            if (source.readInt() == 0) 0 else ParkedLocationMapper.fromName(source.readString()),
            if (source.readInt() == 0) null else HardwareVendor.valueOf(source.readString()!!),
            source.readParcelable<LatLng>(Vehicle::class.java.classLoader),
            if (source.readInt() == 0) null else VehicleMarker.CREATOR.createFromParcel(source),
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) {
                null
            } else {
                // Same flag, size and items layout as services, here for FuelCard records; an
                // empty list round-trips as flag 1 and size 0.
                val size = source.readInt()
                ArrayList<FuelCard>(size).apply { repeat(size) { add(FuelCard.CREATOR.createFromParcel(source)) } }
            },
            if (source.readInt() == 0) null else VehicleCategory.valueOf(source.readString()!!)
    )

    // available is a non-null Boolean, so this never returns null despite the nullable return
    // type.
    fun isAvailable(): Boolean? = available

    override fun toString(): String {
        // parkedLocation is shown through ParkedLocationMapper.describe instead of its raw int,
        // and latLng and fuelCards appear under the labels latlngJsonField and _fuelCards, so the
        // log text differs from the property names for those three.
        return "Vehicle(id=$id, vehiclePicAbsoluteUrl=$vehiclePicAbsoluteUrl, vehiclePic=$vehiclePic, vin=$vin, lat=$lat" +
                ", lng=$lng, vehicleTypeId=$vehicleTypeId, vehicleType=$vehicleType, licensePlateNumber=$licensePlateNumber" +
                ", fuelPercentage=$fuelPercentage, door=$door, gpsPosition=$gpsPosition, remainingMileage=$remainingMileage" +
                ", remainingRangeMeters=$remainingRangeMeters, vehicleDisplayName=$vehicleDisplayName, vehicleStatus=$vehicleStatus" +
                ", batteryLevel=$batteryLevel, batteryVoltage=$batteryVoltage, services=$services, motorType=$motorType" +
                ", available=$available, parkedLocation=${ParkedLocationMapper.describe(parkedLocation)}, hardwareVendor=$hardwareVendor, latlngJsonField=$latLng" +
                ", vehicleMarker=$vehicleMarker, multipurposePin=$multipurposePin, vehicleName=$vehicleName, _fuelCards=$fuelCards" +
                ", vehicleCategory=$vehicleCategory)"
    }

    // No file descriptors are carried, so no content flags are reported.
    override fun describeContents() = 0

    // Writes fields in the exact order the Parcel constructor reads them; any change here must be
    // mirrored there.
    override fun writeToParcel(source: Parcel, flags: Int) {
        source.run {
            writeLong(id)
            writeString(vehiclePicAbsoluteUrl)
            writeString(vehiclePic)
            writeString(vin)
            // For a non-null lat the reader expects a nonzero int followed by the double; the same
            // holds for every numeric field written this way below.
            if (lat == null) writeInt(0) else h0_2.h(this, 1, lat)
            if (lng == null) writeInt(0) else h0_2.h(this, 1, lng)
            writeString(vehicleTypeId)
            // writeValue records the runtime type along with the value, so vehicleType must be a
            // type Parcel.writeValue supports or the call throws a RuntimeException.
            writeValue(vehicleType)
            writeString(licensePlateNumber)
            if (fuelPercentage == null) writeInt(0) else h0_2.h(this, 1, fuelPercentage)
            if (door == null) {
                writeInt(0)
            } else {
                writeInt(1)
                door.writeToParcel(this, flags)
            }
            // gpsPosition is a var, so Kotlin cannot smart-cast it after the null check; copying
            // it to a local lets the else branch call writeToParcel on a non-null value.
            val position = gpsPosition
            if (position == null) {
                writeInt(0)
            } else {
                writeInt(1)
                position.writeToParcel(this, flags)
            }
            if (remainingMileage == null) writeInt(0) else h0_2.h(this, 1, remainingMileage)
            if (remainingRangeMeters == null) writeInt(0) else h0_2.h(this, 1, remainingRangeMeters)
            writeString(vehicleDisplayName)
            writeString(vehicleStatus)
            if (batteryLevel == null) writeInt(0) else h0_2.h(this, 1, batteryLevel)
            if (batteryVoltage == null) writeInt(0) else h0_2.h(this, 1, batteryVoltage)
            // Same local copy for the mutable services list: the flag is followed by the size and
            // then each Service, which is the layout the reader loops over.
            val serviceList = services
            if (serviceList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(serviceList.size)
                for (service in serviceList) {
                    service.writeToParcel(this, flags)
                }
            }
            writeString(motorType)
            // Stored as 1 or 0; the reader turns any nonzero int into true.
            writeInt(if (available) 1 else 0)
            // 0 stands for no value, so only the flag is written. Any other value goes out as its
            // name from ParkedLocationMapper.toName, which the reader passes back to fromName.
            if (parkedLocation == 0) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(ParkedLocationMapper.toName(parkedLocation))
            }
            if (hardwareVendor == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Enums travel by constant name, and the reader rebuilds them with valueOf.
                writeString(hardwareVendor.name)
            }
            // writeParcelable handles a null latLng itself, so no separate flag is written,
            // matching the bare readParcelable on the way in.
            writeParcelable(latLng, flags)
            if (vehicleMarker == null) {
                writeInt(0)
            } else {
                writeInt(1)
                vehicleMarker.writeToParcel(this, flags)
            }
            writeString(multipurposePin)
            writeString(vehicleName)
            // fuelCards is a val, so it smart-casts without a local copy; the layout is flag,
            // size, then each FuelCard.
            if (fuelCards == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(fuelCards.size)
                for (fuelCard in fuelCards) {
                    fuelCard.writeToParcel(this, flags)
                }
            }
            if (vehicleCategory == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(vehicleCategory.name)
            }
        }
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<Vehicle> {
            // Android calls this to rebuild a Vehicle, and it delegates to the Parcel constructor.
            override fun createFromParcel(parcel: Parcel): Vehicle = Vehicle(parcel)

            override fun newArray(size: Int): Array<Vehicle?> = arrayOfNulls(size)
        }
    }
}
