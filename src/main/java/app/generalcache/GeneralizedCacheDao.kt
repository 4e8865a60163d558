package app.generalcache

import androidx.room.Dao

/**
 * Reads and clears generalized_cache rows by class name; GeneralizedCacheDaoImpl runs the SQL.
 */
@Dao
interface GeneralizedCacheDao {
    suspend fun deleteByClassName(className: String?)

    suspend fun queryByClassName(className: String): List<GeneralizedCache>
}
