/*
 * Reads a wash's final price from JSON, skipping unknown fields.
 */
package se.q8.mobileapp.features.wash.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class FinalPriceEntity(val price: PriceEntity)
