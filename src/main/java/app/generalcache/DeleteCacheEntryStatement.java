/*
 * Supplies the SQL for a reusable Room statement that deletes generalized_cache rows matching both
 * a bound id at position 1 and a bound class_name at position 2.
 */
package app.generalcache;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteCacheEntryStatement extends SharedSQLiteStatement {
  protected DeleteCacheEntryStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM generalized_cache WHERE  id = ? AND class_name = ?";
  }
}
