/*
 * Binds a GeneralizedCache to an UPDATE that rewrites the id, session_id, data and modified_at of
 * the row with the same id, leaving class_name and created_at as they were.
 */
package app.generalcache;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class GeneralizedCacheUpdateAdapter extends EntityDeletionOrUpdateAdapter<GeneralizedCache> {
  public GeneralizedCacheUpdateAdapter(RoomDatabase database) {
    super(database);
  }

  /**
   * Binds the four SET values and then the id again for WHERE, in the order of createQuery().
   */
  @Override
  public final void bind(SupportSQLiteStatement statement, GeneralizedCache cache) {
    // Position 1 sets id to the same value that position 5 matches in WHERE, so this update never
    // changes a row's id.
    statement.bindLong(1, cache.id);
    if (cache.sessionId == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, cache.sessionId);
    }
    if (cache.data == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, cache.data);
    }
    statement.bindLong(4, cache.modifiedAt);
    statement.bindLong(5, cache.id);
  }

  @Override
  public final String createQuery() {
    // OR ABORT means that a constraint failure undoes this statement's changes and is reported as
    // an error.
    return "UPDATE OR ABORT `generalized_cache` SET `id` = ?,`session_id` = ?,`data` = ?,`modified_at` = ? WHERE `id` = ?";
  }
}
