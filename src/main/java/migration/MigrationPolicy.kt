/*
 * The contract that AccountMigration implements for deciding on, rejecting and identifying an
 * account migration.
 */
package migration

interface MigrationPolicy {
    fun onMigrationRejected()

    fun shouldMigrateAccount(): Boolean

    fun getFirebaseUserId(): String
}
