/*
 * Holds one service record: its center coordinates, fees, user and vehicle group ids, scheduling
 * settings, currency display strings, and nested UI and rule data, with JSON keys set by
 * annotations. Service and its four nested types each implement Parcelable by hand. Each
 * writeToParcel emits fields in a fixed sequence, and the matching CREATOR.createFromParcel reads
 * them back in that same sequence, so the two must always change together. Nullable values are
 * preceded by an int marker, 0 for null and 1 for present, and lists add their size before their
 * elements. Nested objects are written inline by delegating to their own writeToParcel and read
 * back through their own CREATOR.
 */
package app.service

import android.os.Parcel
import android.os.Parcelable

import androidx.appcompat.widget.h0_2

import com.fasterxml.jackson.databind.a_2

import enums.UnboxedEnums

/**
 * Nine properties are non-null: id, the two coordinates, product, the two scheduling flags,
 * autoPickRank, scheduledRentalRequestType and isBusiness. Of these, only product and
 * scheduledRentalRequestType get a presence marker in the parcel, because for them 0 means absent.
 * The others are written directly with no marker.
 */
data class Service(
  @json.Exposed
  val id: Long,

  @json.Exposed
  @json.JsonKey("center_lat")
  val centerLatitude: Double,

  @json.Exposed
  @json.JsonKey("center_lng")
  val centerLongitude: Double,

  @json.Exposed
  @json.JsonKey("description")
  val description: String?,

  @json.Exposed
  @json.JsonKey("is_exclusive")
  val exclusive: Boolean?,

  @json.Exposed
  @json.JsonKey("name")
  val name: String?,

  @json.Exposed
  @json.JsonKey("registration_fee")
  val registrationFee: Double?,

  @json.Exposed
  @json.JsonKey("is_registration_fee_taxable")
  val isRegistrationFeeTaxable: Boolean?,

  @json.Exposed
  @json.JsonKey("registration_fee_text")
  val registrationFeeText: String?,

  @json.Exposed
  @json.JsonKey("service_radius")
  val serviceRadius: Int?,

  @json.Exposed
  @json.JsonKey("time_zone")
  val timeZoneString: String?,

  // Encoded enum value, 0 when absent
  @json.Exposed
  @json.JsonKey("product")
  val product: Int,

  @json.Exposed
  @json.JsonKey("user_groups")
  val userGroupIds: List<Long>?,

  @json.Exposed
  @json.JsonKey("vehicle_groups")
  val vehicleGroupIds: List<Long>?,

  @json.Exposed
  @json.JsonKey("scheduled_rental_requests_enabled")
  val isScheduledRentalRequestsEnabled: Boolean,

  @json.Exposed
  @json.JsonKey("auto_pick_rank")
  val autoPickRank: Int,

  @json.Exposed
  @json.JsonKey("alert_settings")
  val alertSettings: Int?,

  @json.Exposed
  @json.JsonKey("auto_classify_users_into_groups")
  val isAutoClassifyUsersIntoGroups: Boolean?,

  @json.Exposed
  @json.JsonKey("default_user_group")
  val defaultUserGroup: Int?,

  @json.Exposed
  @json.JsonKey("default_user_group_id")
  val defaultUserGroupId: Int?,

  @json.Exposed
  @json.JsonKey("payments_enabled")
  val isPaymentsEnabled: Boolean?,

  @json.Exposed
  @json.JsonKey("rules")
  val ruleInfo: RuleInfo?,

  @json.Exposed
  @json.JsonKey("scheduled_rental_requests_master_enabled")
  val scheduledRentalRequestsEnabled: Boolean,

  @json.Exposed
  @json.JsonKey("scheduled_rental_requests_station_locations")
  val scheduledRentalRequestSationLocations: List<Long>?,

  // Encoded enum value, 0 when absent
  @json.Exposed
  @json.JsonKey("scheduled_rental_requests_type")
  val scheduledRentalRequestType: Int,

  @json.Exposed
  @json.JsonKey("service_details")
  val uiDetail: UiDetail?,

  @json.Exposed
  @json.JsonKey("logo")
  val logoUrl: String?,

  @json.Exposed
  @json.JsonKey("is_business")
  val isBusiness: Boolean,

  @json.Exposed
  @json.JsonKey("currency_code")
  val currencyCode: String?,

  @json.Exposed
  @json.JsonKey("currency_prefix")
  val currencyPrefix: String?,

  @json.Exposed
  @json.JsonKey("currency_suffix")
  val currencySuffix: String?,

  @json.Exposed
  @json.JsonKey("enable_end_rental_with_user_phone_location")
  val isSendLocationWhenEndRentalEnabled: Boolean?,

  @json.Exposed
  @json.JsonKey("scheduled_rental_quick_extensions_times")
  val scheduledRentalQuickExtensionsTimes: List<Int>?
) : Parcelable {

  // Returning 0 tells the framework that the flattened contents hold no file descriptors or other
  // special objects.
  override fun describeContents(): Int {
    return 0
  }

  // Encoded enum values are hashed and printed through their enum helpers
  override fun hashCode(): Int {
    // The hash starts from id and, for each later property, multiplies the running value by 31 and
    // adds that property's hash, with null adding 0. Int arithmetic wraps silently on overflow.
    // For example, id = 5 gives 5, and a latitude whose hash is h then gives 155 + h.
    var result = id.hashCode()
    result = 31 * result + centerLatitude.hashCode()
    result = 31 * result + centerLongitude.hashCode()
    result = 31 * result + (description?.hashCode() ?: 0)
    result = 31 * result + (exclusive?.hashCode() ?: 0)
    result = 31 * result + (name?.hashCode() ?: 0)
    result = 31 * result + (registrationFee?.hashCode() ?: 0)
    result = 31 * result + (isRegistrationFeeTaxable?.hashCode() ?: 0)
    result = 31 * result + (registrationFeeText?.hashCode() ?: 0)
    result = 31 * result + (serviceRadius?.hashCode() ?: 0)
    result = 31 * result + (timeZoneString?.hashCode() ?: 0)
    // A product of 0 adds nothing, exactly as a null field would. This keeps the "0 means absent"
    // convention consistent with the parcel code below.
    result = 31 * result + (if (product == 0) 0 else UnboxedEnums.hashOf(product))
    result = 31 * result + (userGroupIds?.hashCode() ?: 0)
    result = 31 * result + (vehicleGroupIds?.hashCode() ?: 0)
    // Non-null booleans are folded in directly as 1 or 0 rather than through Boolean.hashCode. The
    // nullable Boolean fields above go through hashCode instead.
    result = 31 * result + (if (isScheduledRentalRequestsEnabled) 1 else 0)
    result = 31 * result + autoPickRank.hashCode()
    result = 31 * result + (alertSettings?.hashCode() ?: 0)
    result = 31 * result + (isAutoClassifyUsersIntoGroups?.hashCode() ?: 0)
    result = 31 * result + (defaultUserGroup?.hashCode() ?: 0)
    result = 31 * result + (defaultUserGroupId?.hashCode() ?: 0)
    result = 31 * result + (isPaymentsEnabled?.hashCode() ?: 0)
    // RuleInfo is a data class, so its equals and hashCode compare field values, and two Services
    // holding separately built but matching rules are equal.
    result = 31 * result + (ruleInfo?.hashCode() ?: 0)
    result = 31 * result + (if (scheduledRentalRequestsEnabled) 1 else 0)
    result = 31 * result + (scheduledRentalRequestSationLocations?.hashCode() ?: 0)
    result = 31 * result + (if (scheduledRentalRequestType == 0) 0 else UnboxedEnums.hashOf(scheduledRentalRequestType))
    result = 31 * result + (uiDetail?.hashCode() ?: 0)
    result = 31 * result + (logoUrl?.hashCode() ?: 0)
    result = 31 * result + (if (isBusiness) 1 else 0)
    result = 31 * result + (currencyCode?.hashCode() ?: 0)
    result = 31 * result + (currencyPrefix?.hashCode() ?: 0)
    result = 31 * result + (currencySuffix?.hashCode() ?: 0)
    result = 31 * result + (isSendLocationWhenEndRentalEnabled?.hashCode() ?: 0)
    result = 31 * result + (scheduledRentalQuickExtensionsTimes?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    // This replaces the generated toString, so a new property does not appear here on its own. Its
    // name and value must be added to this string by hand. Product and scheduledRentalRequestType
    // are shown as the results of h0_2.l and a_2.f, not as raw ints.
    return "Service(id=$id, centerLatitude=$centerLatitude, centerLongitude=$centerLongitude, " +
      "description=$description, exclusive=$exclusive, name=$name, registrationFee=$registrationFee, " +
      "isRegistrationFeeTaxable=$isRegistrationFeeTaxable, registrationFeeText=$registrationFeeText, " +
      "serviceRadius=$serviceRadius, timeZoneString=$timeZoneString, product=${h0_2.l(product)}, " +
      "userGroupIds=$userGroupIds, vehicleGroupIds=$vehicleGroupIds, " +
      "isScheduledRentalRequestsEnabled=$isScheduledRentalRequestsEnabled, autoPickRank=$autoPickRank, " +
      "alertSettings=$alertSettings, isAutoClassifyUsersIntoGroups=$isAutoClassifyUsersIntoGroups, " +
      "defaultUserGroup=$defaultUserGroup, defaultUserGroupId=$defaultUserGroupId, " +
      "isPaymentsEnabled=$isPaymentsEnabled, ruleInfo=$ruleInfo, " +
      "scheduledRentalRequestsEnabled=$scheduledRentalRequestsEnabled, " +
      "scheduledRentalRequestSationLocations=$scheduledRentalRequestSationLocations, " +
      "scheduledRentalRequestType=${a_2.f(scheduledRentalRequestType)}, uiDetail=$uiDetail, " +
      "logoUrl=$logoUrl, isBusiness=$isBusiness, currencyCode=$currencyCode, " +
      "currencyPrefix=$currencyPrefix, currencySuffix=$currencySuffix, " +
      "isSendLocationWhenEndRentalEnabled=$isSendLocationWhenEndRentalEnabled, " +
      "scheduledRentalQuickExtensionsTimes=$scheduledRentalQuickExtensionsTimes)"
  }

  // Writes every property in declaration order. CREATOR.createFromParcel must read the same kinds
  // of values in exactly this order. Inserting, removing or reordering a write without the
  // matching read shifts every later value, and the reader then builds a Service from misaligned
  // data.
  override fun writeToParcel(
    dest: Parcel,
    flags: Int
  ) {
    // listSize always holds 1. In this method it is written as the "present" marker and as the
    // true value of non-null booleans, never as a real size.
    val listSize = 1

    dest.writeLong(
      id
    )
    dest.writeDouble(
      centerLatitude
    )
    dest.writeDouble(
      centerLongitude
    )
    // Parcel.writeString accepts null and records it itself, and readString returns that null.
    // This is why String properties need no separate marker.
    dest.writeString(
      description
    )
    // A nullable Boolean takes two ints: the marker, then 1 or 0. For example, exclusive = false
    // writes 1 then 0, and exclusive = null writes only 0.
    exclusive.let {
      if (it == null) {
        dest.writeInt(
          //isExclusive is null
          0
        )
      } else {
        dest.writeInt(
          //isExclusive is Not null
          1
        )
        dest.writeInt(
          if (it) 1 else 0
        )
      }
    }
    dest.writeString(
      name
    )
    // The fee is written as a double after the marker, so the reader must call readDouble here,
    // not readInt.
    registrationFee.let {
      if (it == null) {
        dest.writeInt(
          // registrationFee is null
          0
        )
      } else {
        dest.writeInt(
          //registrationFee is Not null
          1
        )
        dest.writeDouble(
          it
        )
      }
    }
    isRegistrationFeeTaxable.let {
      if (it == null) {
        dest.writeInt(
          // isRegistrationFeeTaxable is null
          0
        )
      } else {
        dest.writeInt(
          //isRegistrationFeeTaxable is Not null
          1
        )
        dest.writeInt(if (it) 1 else 0)
      }
    }
    dest.writeString(
      registrationFeeText
    )
    // serviceRadius follows the same pattern: marker, then the int itself only when the value is
    // non-null.
    serviceRadius.let {
      if (it == null) {
        dest.writeInt(
          // serviceRadius is null
          0
        )
      } else {
        dest.writeInt(
          //serviceRadius is Not null
          listSize
        )
        dest.writeInt(it)
      }
    }
    dest.writeString(
      timeZoneString
    )
    // A product of 0 writes only the 0 marker. Any other value writes marker 1, then the string
    // returned by h0_2.j. On the reading side, a 0 marker turns back into 0 without reading a
    // string.
    if (product == 0) {
      dest.writeInt(
        // product is null
        0
      )
    } else {
      dest.writeInt(
        //product is Not null
        listSize
      )
      dest.writeString(
        h0_2.j(product)
      )
    }
    // A list writes its marker, its size and then each element. For example, [7, 9] becomes 1, 2,
    // 7L, 9L, and an empty list becomes 1, 0. Empty and null lists therefore stay distinct after a
    // round trip.
    if (userGroupIds == null) {
      dest.writeInt(
        // userGroupIds is null
        0
      )
    } else {
      dest.writeInt(
        //userGroupIds is Not null
        listSize
      )
      dest.writeInt(
        userGroupIds.size
      )
      userGroupIds.forEach {
        dest.writeLong(
          it
        )
      }
    }

    if (vehicleGroupIds == null) {
      dest.writeInt(
        // vehicleGroupIds is null
        0
      )
    } else {
      dest.writeInt(
        //vehicleGroupIds is Not null
        listSize
      )
      dest.writeInt(
        vehicleGroupIds.size
      )
      vehicleGroupIds.forEach {
        dest.writeLong(
          it
        )
      }
    }
    // A non-null boolean is a single int, 1 or 0, with no marker in front.
    dest.writeInt(
      if (isScheduledRentalRequestsEnabled) {
        listSize
      } else {
        0
      }
    )
    // autoPickRank is non-null, so its raw int is written with no marker.
    dest.writeInt(
      autoPickRank
    )
    // Uses the same marker-then-int layout as serviceRadius.
    if (alertSettings == null) {
      dest.writeInt(
        // alertSettings is null
        0
      )
    } else {
      dest.writeInt(
        //alertSettings is Not null
        listSize
      )
      dest.writeInt(
        alertSettings
      )
    }

    // A nullable Boolean again takes a marker plus a 1 or 0 int, so it uses one or two ints in the
    // parcel.
    isAutoClassifyUsersIntoGroups.let {
      if (it == null) {
        dest.writeInt(
          // isAutoClassifyUsersIntoGroups is null
          0
        )
      } else {
        dest.writeInt(
          //isAutoClassifyUsersIntoGroups is Not null
          listSize
        )
        dest.writeInt(if (it) 1 else 0)
      }
    }

    // defaultUserGroup and defaultUserGroupId are separate optional ints, each with its own
    // marker. Their relative order must match the reader.
    defaultUserGroup.let {
      if (it == null) {
        dest.writeInt(
          // defaultUserGroup is null
          0
        )
      } else {
        dest.writeInt(
          //defaultUserGroup is Not null
          listSize
        )
        dest.writeInt(it)
      }
    }
    defaultUserGroupId.let {
      if (it == null) {
        dest.writeInt(
          // defaultUserGroupId is null
          0
        )
      } else {
        dest.writeInt(
          //defaultUserGroupId is Not null
          listSize
        )
        dest.writeInt(it)
      }
    }


    isPaymentsEnabled.let {
      if (it == null) {
        dest.writeInt(
          // isPaymentsEnabled is null
          0
        )
      } else {
        dest.writeInt(
          //isPaymentsEnabled is Not null
          listSize
        )
        dest.writeInt(if (it) 1 else 0)
      }
    }

    // After the marker, RuleInfo writes its own fields inline and flags is passed through
    // unchanged. The reader calls RuleInfo.createFromParcel at this same point to consume exactly
    // those fields.
    if (ruleInfo == null) {
      dest.writeInt(
        // ruleInfo is null
        0
      )
    } else {
      dest.writeInt(
        //ruleInfo is Not null
        listSize
      )
      ruleInfo.writeToParcel(
        dest,
        flags = flags
      )
    }
    // scheduledRentalRequestsEnabled and isScheduledRentalRequestsEnabled are different properties
    // bound to different JSON keys. Each has its own int slot. Both are plain ints in the parcel,
    // so swapping their order here or in the reader would exchange their values silently.
    dest.writeInt(
      if (scheduledRentalRequestsEnabled) {
        listSize
      } else {
        0
      }
    )

    // A list of longs, written in the same marker, size, elements layout as userGroupIds.
    if (scheduledRentalRequestSationLocations == null) {
      dest.writeInt(
        // scheduledRentalRequestSationLocations is null
        0
      )
    } else {
      dest.writeInt(
        //scheduledRentalRequestSationLocations is Not null
        listSize
      )
      dest.writeInt(
        scheduledRentalRequestSationLocations.size
      )
      scheduledRentalRequestSationLocations.forEach {
        dest.writeLong(
          it
        )
      }
    }


    // Mirrors product: 0 writes only the marker. Any other value is written as the string returned
    // by a_2.e, and the reader passes that string to a_2.g.
    if (scheduledRentalRequestType == 0) {
      dest.writeInt(
        // scheduledRentalRequestType is null
        0
      )
    } else {
      dest.writeInt(
        //scheduledRentalRequestType is Not null
        listSize
      )
      dest.writeString(
        a_2.e(scheduledRentalRequestType)
      )
    }

    // UiDetail is written inline after its marker, and its card list and the cards' detail points
    // nest further inside it.
    if (uiDetail == null) {
      dest.writeInt(
        // uiDetail is null
        0
      )
    } else {
      dest.writeInt(
        //uiDetail is Not null
        listSize
      )
      uiDetail.writeToParcel(
        dest,
        flags = flags
      )
    }
    dest.writeString(
      logoUrl
    )
    // isBusiness is non-null, so it takes one int, 1 or 0, with no marker.
    dest.writeInt(
      if (isBusiness) {
        listSize
      } else {
        0
      }
    )
    dest.writeString(
      currencyCode
    )

    dest.writeString(
      currencyPrefix
    )

    dest.writeString(
      currencySuffix
    )

    isSendLocationWhenEndRentalEnabled.let {
      if (it == null) {
        dest.writeInt(
          // isSendLocationWhenEndRentalEnabled is null
          0
        )
      } else {
        dest.writeInt(
          //isSendLocationWhenEndRentalEnabled is Not null
          listSize
        )
        dest.writeInt(if (it) 1 else 0)
      }
    }

    // This is the last field written, so it must also be the last one read. Its elements are Ints
    // written with writeInt, unlike the Long lists above, so the reader must use readInt for them.
    if (scheduledRentalQuickExtensionsTimes == null) {
      dest.writeInt(
        // scheduledRentalQuickExtensionsTimes is null
        0
      )
    } else {
      dest.writeInt(
        //scheduledRentalQuickExtensionsTimes is Not null
        listSize
      )
      dest.writeInt(
        scheduledRentalQuickExtensionsTimes.size
      )
      scheduledRentalQuickExtensionsTimes.forEach {
        dest.writeInt(
          it
        )
      }
    }


  }

  // UiDetail's id is non-null and written as a bare long. The two strings follow, then an optional
  // card list whose elements are each written inline by UiCard.writeToParcel.
  data class UiDetail(
    @json.Exposed
    val id: Long,

    @json.Exposed
    @json.JsonKey("description")
    val description: String?,

    @json.Exposed
    @json.JsonKey("title")
    val title: String?,

    @json.Exposed
    @json.JsonKey("cards")
    val uiCards: List<UiCard>?
  ) : Parcelable {

    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(
      dest: Parcel,
      flags: Int
    ) {
      val listSize = 1
      dest.writeLong(
        id
      )
      dest.writeString(description)
      dest.writeString(title)
      // The card list layout is: marker, size, then each card's full field sequence back to back.
      // Nothing separates one card from the next, so each card must read back exactly what it
      // wrote.
      if (uiCards == null) {
        dest.writeInt(
          // uiCard is null
          0
        )
      } else {
        dest.writeInt(
          //uiCard is Not null
          listSize
        )
        dest.writeInt(
          uiCards.size
        )
        uiCards.forEach {
          it.writeToParcel(
            dest,
            flags = flags
          )
        }
      }
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up to
     * rebuild a Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<UiDetail> {

      override fun createFromParcel(parcel: Parcel): UiDetail {
        // Kotlin evaluates named arguments in the order they appear in the call, not in the order
        // of the constructor parameters. The order written here is therefore the read order, and
        // it must match writeToParcel.
        val uiDetail = UiDetail(
          id = parcel.readLong(),
          description = parcel.readString(),
          title = parcel.readString(),
          uiCards = if (parcel.readInt() == 0) {
            null
            // uiCard is null
          } else {

            val uiCardList = mutableListOf<UiCard>()
            val size = parcel.readInt()
            // Reads the size, then exactly that many cards. A size of 0, or a negative one, gives
            // an empty range and so an empty list rather than null.
            0.until(size).forEach {
              uiCardList.add(
                UiCard
                  .createFromParcel(
                    parcel
                  )
              )
            }
            uiCardList
          }
        )
        return uiDetail
      }

      /**
       * Returns an array of nulls of the requested size for the framework to fill, as
       * Parcelable.Creator requires.
       */
      override fun newArray(size: Int): Array<UiDetail?> {
        return arrayOfNulls(size)
      }

    }
  }

  // Unlike UiDetail, UiCard's id is nullable, so the card's layout begins with a marker before the
  // long.
  data class UiCard(
    @json.Exposed
    val id: Long?,

    @json.Exposed
    @json.JsonKey("description")
    val description: String?,

    @json.Exposed
    @json.JsonKey("detail_points")
    val detailPoints: List<DetailPoint>?,

    @json.Exposed
    @json.JsonKey("image_url")
    val imageUrl: String?,

    @json.Exposed
    @json.JsonKey("title")
    val title: String?

  ) : Parcelable {

    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(
      dest: Parcel,
      flags: Int
    ) {
      val listSize = 1
      // For example, id = 42 writes 1 then 42L, and a null id writes only 0.
      id.let {
        if (it == null) {
          dest.writeInt(
            //id is null
            0
          )
        } else {
          dest.writeInt(
            //id is not null
            listSize
          )
          dest.writeLong(it)
        }
      }



      dest.writeString(
        description
      )
      // Each detail point is written inline by DetailPoint.writeToParcel, after the marker and the
      // size.
      if (detailPoints == null) {
        dest.writeInt(
          // detailPoints is null
          0
        )
      } else {
        dest.writeInt(
          //detailPoints is Not null
          listSize
        )
        dest.writeInt(
          detailPoints.size
        )
        detailPoints.forEach {
          it.writeToParcel(
            dest,
            flags = flags
          )
        }
      }
      dest.writeString(
        imageUrl
      )
      dest.writeString(
        title
      )
    }

    companion object CREATOR : Parcelable.Creator<UiCard> {

      override fun createFromParcel(parcel: Parcel): UiCard {
        // Reads the id marker, the optional long, the description, the detail point list, the
        // image URL and the title, in the same order writeToParcel emits them.
        val uiCard =
          UiCard(
            id = if (parcel.readInt() == 0) {
              null
              //id is null
            } else {
              parcel.readLong()
              // id is not null
            },
            description = parcel.readString(),
            detailPoints = if (parcel.readInt() == 0) {
              null
            } else {
              val items = mutableListOf<DetailPoint>()
              val size = parcel.readInt()
              0.until(size).forEach { _ ->
                items.add(
                  DetailPoint
                    .createFromParcel(
                      parcel
                    )
                )
              }
              items
            },
            imageUrl = parcel.readString(),
            title = parcel.readString()
          )
        return uiCard
      }

      override fun newArray(size: Int): Array<UiCard?> {
        return arrayOfNulls(size)
      }

    }
  }

  // The id comes first, then five optional ints, each as a marker plus a value. With Parcel's
  // 4-byte ints and 8-byte longs, a RuleInfo occupies 8 + 5×4 = 28 bytes when all five are null
  // and 8 + 5×8 = 48 bytes when all are set.
  data class RuleInfo(
    @json.Exposed
    val id: Long,

    @json.Exposed
    @json.JsonKey("max_seconds_to_end")
    val maxSecondsToEnd: Int?,

    @json.Exposed
    @json.JsonKey("max_seconds_to_start")
    val maxSecondsToStart: Int?,

    @json.Exposed
    @json.JsonKey("min_seconds_to_end")
    val minSecondsToEnd: Int?,

    @json.Exposed
    @json.JsonKey("min_seconds_to_start")
    val minSecondsToStart: Int?,

    @json.Exposed
    @json.JsonKey("reservation_interval")
    val reservationInterval: Int?
  ) : Parcelable {

    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(
      dest: Parcel,
      flags: Int
    ) {
      // As in Service, listSize is 1 and serves only as the presence marker.
      val listSize = 1

      dest.writeLong(
        id
      )
      maxSecondsToEnd.let {
        if (it == null) {
          dest.writeInt(0)
        } else {
          dest.writeInt(
            listSize
          )
          dest.writeInt(it)
        }
      }

      maxSecondsToStart.let {
        if (it == null) {
          dest.writeInt(0)
        } else {
          dest.writeInt(
            listSize
          )
          dest.writeInt(it)
        }
      }
      minSecondsToEnd.let {
        if (it == null) {
          dest.writeInt(0)
        } else {
          dest.writeInt(
            listSize
          )
          dest.writeInt(it)
        }
      }
      minSecondsToStart.let {
        if (it == null) {
          dest.writeInt(0)
        } else {
          dest.writeInt(
            listSize
          )
          dest.writeInt(it)
        }
      }
      reservationInterval.let {
        if (it == null) {
          dest.writeInt(0)
        } else {
          dest.writeInt(
            listSize
          )
          dest.writeInt(it)
        }
      }


    }

    companion object CREATOR : Parcelable.Creator<RuleInfo> {

      /**
       * Reads the five optional ints in the same end, start, end, start, interval order they were
       * written. Because all five share the int type, a mismatch here would assign values to the
       * wrong fields without any error.
       */
      override fun createFromParcel(parcel: Parcel): RuleInfo {
        val ruleInfo =
          RuleInfo(
            id = parcel.readLong(),
            maxSecondsToEnd = if (parcel.readInt() == 0) {
              null
            } else {
              parcel.readInt()
            },
            maxSecondsToStart = if (parcel.readInt() == 0) {
              null
            } else {
              parcel.readInt()
            },
            minSecondsToEnd = if (parcel.readInt() == 0) {
              null
            } else {
              parcel.readInt()
            },
            minSecondsToStart = if (parcel.readInt() == 0) {
              null
            } else {
              parcel.readInt()
            },
            reservationInterval = if (parcel.readInt() == 0) {
              null
            } else {
              parcel.readInt()
            }

          )
        return ruleInfo
      }

      override fun newArray(size: Int): Array<RuleInfo?> {
        return arrayOfNulls(size)
      }

    }

  }

  // There are no markers: id is a non-null long, and both strings carry their own null through
  // writeString and readString.
  data class DetailPoint(
    @json.Exposed
    val id: Long,

    @json.Exposed
    @json.JsonKey("image_url")
    val imageUrlString: String?,

    @json.Exposed
    @json.JsonKey("text")
    val text: String?
  ) : Parcelable {

    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(
      dest: Parcel,
      flags: Int
    ) {

      dest.writeLong(
        id
      )
      dest.writeString(
        imageUrlString
      )
      dest.writeString(
        text
      )

    }

    companion object CREATOR : Parcelable.Creator<DetailPoint> {

      /**
       * Reads the three fields back in write order: long, then image URL string, then text string.
       */
      override fun createFromParcel(parcel: Parcel): DetailPoint {
        val detailPoint = DetailPoint(
          id = parcel.readLong(),
          imageUrlString = parcel.readString(),
          text = parcel.readString()
        )
        return detailPoint
      }

      override fun newArray(size: Int): Array<DetailPoint?> {
        return arrayOfNulls(size)
      }

    }
  }

  // Rebuilds a Service by consuming the parcel in exactly the order Service.writeToParcel produced
  // it. Nested RuleInfo and UiDetail values are handed off to their own CREATORs at the matching
  // positions.
  companion object CREATOR : Parcelable.Creator<Service> {

    override fun createFromParcel(parcel: Parcel): Service {
      val service =
        Service(
          id = parcel.readLong(),
          centerLatitude = parcel.readDouble(),
          centerLongitude = parcel.readDouble(),
          description = parcel.readString(),
          exclusive = if (parcel.readInt() == 0) {
            null
          } else {
            parcel.readInt() != 0
          },
          name = parcel.readString(),
          registrationFee = if (parcel.readInt() == 0) {
            null
          } else {
            parcel.readDouble()
          },
          isRegistrationFeeTaxable = if (parcel.readInt() == 0) {
            null
          } else {
            parcel.readInt() != 0
          },
          registrationFeeText = parcel.readString(),
          serviceRadius = if (parcel.readInt() == 0) {
            null
          } else {
            parcel.readInt()
          },
          timeZoneString = parcel.readString(),
          product = if (parcel.readInt() == 0) {
            0
          } else {
            h0_2.m(
              parcel.readString()
            )
          },

          userGroupIds = if (parcel.readInt() == 0) {
            null
          } else {
            val items = mutableListOf<Long>()
            val size = parcel.readInt()
            0.until(size).forEach { _ ->
              items.add(
                parcel.readLong()
              )
            }
            items
          },

          vehicleGroupIds = if (parcel.readInt() == 0) {
            null
          } else {
            val items = mutableListOf<Long>()
            val size = parcel.readInt()
            0.until(size).forEach { _ ->
              items.add(
                parcel.readLong()
              )
            }
            items
          },

          isScheduledRentalRequestsEnabled = parcel.readInt() != 0,
          autoPickRank = parcel.readInt(),

          alertSettings = if (parcel.readInt() == 0) {
            null
          } else {
            parcel.readInt()
          },

          isAutoClassifyUsersIntoGroups = if (parcel.readInt() == 0) {
            null
          } else {
            parcel.readInt() != 0
          },
          defaultUserGroup = if (parcel.readInt() == 0) {
            null
          } else {
            parcel.readInt()
          },

          defaultUserGroupId = if (parcel.readInt() == 0) {
            null
          } else {
            parcel.readInt()
          },
          isPaymentsEnabled = if (parcel.readInt() == 0) {
            null
          } else {
            parcel.readInt() != 0
          },

          ruleInfo = if (parcel.readInt() == 0) {
            null
          } else {
            RuleInfo.createFromParcel(
              parcel
            )
          },
          scheduledRentalRequestsEnabled = parcel.readInt() != 0,

          scheduledRentalRequestSationLocations = if (parcel.readInt() == 0) {
            null
          } else {
            val items = mutableListOf<Long>()
            val size = parcel.readInt()
            0.until(size).forEach { _ ->
              items.add(
                parcel.readLong()
              )
            }
            items
          },
          scheduledRentalRequestType = if (parcel.readInt() == 0) {
            0
          } else {
            a_2.g(
              parcel.readString()
            )
          },

          uiDetail = if (parcel.readInt() == 0) {
            null
          } else {
            UiDetail.createFromParcel(
              parcel
            )
          },
          logoUrl = parcel.readString(),

          isBusiness = (parcel.readInt() != 0),
          currencyCode = parcel.readString(),
          currencyPrefix = parcel.readString(),
          currencySuffix = parcel.readString(),
          isSendLocationWhenEndRentalEnabled = if (parcel.readInt() == 0) {
            null
          } else {
            parcel.readInt() != 0
          },

          scheduledRentalQuickExtensionsTimes = if (parcel.readInt() == 0) {
            null
          } else {
            val items = mutableListOf<Int>()
            val size = parcel.readInt()
            0.until(size).forEach { _ ->
              items.add(
                parcel.readInt()
              )
            }
            items
          }
        )
      return service
    }

    override fun newArray(size: Int): Array<Service?> {
      return arrayOfNulls(size)
    }

  }
}
