/*
 * Turns a GeneralizedCache into the bound arguments of an insert-or-replace into
 * generalized_cache, where an id of 0 is sent as NULL.
 */
package app.generalcache;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Binds a GeneralizedCache to the INSERT in createQuery(). Positions 1 to 6 must follow the column list
 * there, and each null text field takes the bindNull branch.
 */
public final class GeneralizedCacheInsertAdapter extends EntityInsertionAdapter<GeneralizedCache> {
   public GeneralizedCacheInsertAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, GeneralizedCache cache) {
      // Position 1 feeds nullif(?, 0), so an id of 0 is written as NULL while an id of 12 is
      // written as 12. Null text fields on the lines below go through bindNull rather than
      // bindString.
      statement.bindLong(1, cache.id);
      String value;
      value = cache.sessionId;
      if(value == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, value);
      }

      value = cache.className;
      if(value == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, value);
      }

      value = cache.data;
      if(value == null) {
         statement.bindNull(4);
      } else {
         statement.bindString(4, value);
      }

      statement.bindLong(5, cache.createdAt);
      statement.bindLong(6, cache.modifiedAt);
   }

   @Override
   public final String createQuery() {
      // OR REPLACE means that an insert clashing with an existing unique key, such as the same id,
      // replaces the old row instead of failing.
      return "INSERT OR REPLACE INTO `generalized_cache` (`id`,`session_id`,`class_name`,`data`,`created_at`,`modified_at`) VALUES (nullif(?, 0),?,?,?,?,?)";
   }
}
