/*
 * The source of migration data that AccountMigration queries. The two methods annotated @Throws
 * declare InterruptedException so Java callers must handle it.
 */
package migration

interface MigrationSource {
    suspend fun collectData()

    @Throws(InterruptedException::class)
    fun setFirebaseUserId(id: String)

    fun getFirebaseUserId(): String?

    fun clearMigrationData()

    fun isMigrationAvailable(): Boolean

    fun logOut()

    @Throws(InterruptedException::class)
    fun logOutFirebase()
}
