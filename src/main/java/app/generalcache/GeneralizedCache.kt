package app.generalcache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of the generalized_cache table: data stored as text under a class name for a session.
 */
@Entity(tableName = "generalized_cache")
data class GeneralizedCache(
    @PrimaryKey(autoGenerate = true) @JvmField val id: Long,
    @ColumnInfo(name = "session_id") @JvmField val sessionId: String?,
    @ColumnInfo(name = "class_name") @JvmField val className: String?,
    @JvmField val data: String?,
    @ColumnInfo(name = "created_at") @JvmField val createdAt: Long,
    @ColumnInfo(name = "modified_at") @JvmField val modifiedAt: Long,
)
