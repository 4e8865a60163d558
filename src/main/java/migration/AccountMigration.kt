/*
 * Decides whether the account should be migrated and records a skip flag in MigrationFlags
 * whenever the answer is final. Once the flag is set, every later shouldMigrateAccount call
 * returns false at the first check. Rejection sets the flag and then logs the migration source
 * out.
 */
package migration

import phoneauth.CurrentUserStorage
import app.login.MigrationFlags
import logging.AppLogger.logger

class AccountMigration(
   private val omniAppAuth: CurrentUserStorage,
   private val migrationSource: MigrationSource
) : MigrationPolicy {
   override fun onMigrationRejected() {
      logger.info("%s User *did* reject migration - will set flag and log out Firebase user.", "MIGRATION:")
      // The flag is set before logOut, so it persists even if the logout fails.
      skipMigration()
      migrationSource.logOut()
   }

   /**
    * Checks run in order: skip flag, then a stored user, then source availability, then the
    * Firebase id. Every false except the first also sets the flag. For example, a stored user
    * makes this return false now and at the flag check on every later call.
    */
   override fun shouldMigrateAccount(): Boolean {
      with (MigrationFlags) {
         if (get("dk-migration-skip")) {
            logger.info("%s DK_SKIP_MIGRATION flag is true - %s false", "MIGRATION:", "shouldMigrateAccount(): will return")
            return false
         } else if (omniAppAuth.load() != null) {
            logger.info("%s ExampleApp user available - %s false.", "MIGRATION:", "shouldMigrateAccount(): will return")
            skipMigration()
            return false
         } else if (!migrationSource.isMigrationAvailable()) {
            logger.info("%s Already migrated (isMigrationAvailable() returned false) - %s false.", "MIGRATION:", "shouldMigrateAccount(): will return")
            skipMigration()
            return false
         } else {
            val accountId = migrationSource.getFirebaseUserId()
            // Blank counts the same as null.
            if (accountId.isNullOrBlank()) {
               logger.info("%s No Firebase user - rejecting migration and returning false.", "MIGRATION:")
               skipMigration()
               return false
            }
         }
      }

      // Reached only when the flag is unset, there is no stored user, migration is available and
      // the Firebase id is non-blank.
      return true
   }

   override fun getFirebaseUserId(): String {
      // A null id becomes an empty string.
      val userId = migrationSource.getFirebaseUserId() ?: ""
      return userId
   }

   companion object {
      /**
       * In the companion so every branch shares one way of setting the flag.
       */
      private fun skipMigration() {
         logger.info("%s Setting DK_SKIP_MIGRATION to true - no further migration will be attempted.", "MIGRATION:")
         MigrationFlags.set("dk-migration-skip")
      }
   }
}
