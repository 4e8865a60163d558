/*
 * Supplies the SQL for a reusable Room statement that removes every generalized_cache row whose
 * class_name equals its single bound argument.
 */
package app.generalcache;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByClassNameStatement extends SharedSQLiteStatement {
  protected DeleteByClassNameStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM generalized_cache WHERE class_name = ?";
  }
}
