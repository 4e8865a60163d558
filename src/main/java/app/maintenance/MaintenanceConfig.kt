/*
 * Holds the maintenance flag and its optional start and end instants.
 */
package app.maintenance

import java.time.Instant

data class MaintenanceConfig(
    val enabled: Boolean,
    val startDate: Instant?,
    val endDate: Instant?,
)
