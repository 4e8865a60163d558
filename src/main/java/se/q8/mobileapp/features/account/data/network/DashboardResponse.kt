/*
 * Jackson model of a dashboard reply holding a rolling-model progress and a voucher count, each in
 * a nested object.
 */
package se.q8.mobileapp.features.account.data.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class DashboardResponse(
    @JsonProperty("rollingModel")
    val rollingModel: RollingModel,

    @JsonProperty("vouchers")
    val vouchers: Vouchers
) {
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class RollingModel(

        @JsonProperty("progress")
        val progress: Int
    )

    /**
     * Vouchers keeps only the count; any other voucher fields in the JSON are ignored.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Vouchers(

        @JsonProperty("count")
        val count: Int
    )
}
