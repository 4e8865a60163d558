// Stand-in for MapsApiSettings of Play services' maps (com.google.android.gms:play-services-maps
// 19.1 and later, on Google's repository, not served here). maps-compose 6.6.0 calls it when it
// builds a map view, but the build has play-services-maps 19.0.0, which lacks it. Only the member
// maps-compose calls: the attribution id is for Google's usage counts, so it is dropped.
package com.google.android.gms.maps

import android.content.Context

object MapsApiSettings {
    @JvmStatic
    fun addInternalUsageAttributionId(context: Context, internalUsageAttributionId: String) {
    }
}
