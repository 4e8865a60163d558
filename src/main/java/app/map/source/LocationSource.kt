/*
 * Abstract base for use cases whose result is a nullable map position.
 */
package app.map.source

import com.google.android.gms.maps.model.LatLng
import usecase.ScopedFlowUseCase

internal abstract class LocationSource : ScopedFlowUseCase<LatLng?>()
