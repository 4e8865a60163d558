/*
 * Supplies the SQL for a reusable Room statement that removes every row of the generalized_cache
 * table and takes no bound arguments.
 */
package app.generalcache;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllCacheStatement extends SharedSQLiteStatement {
  protected DeleteAllCacheStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM generalized_cache";
  }
}
