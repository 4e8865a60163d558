package app.generalcache;

import app.dispatch.h_2;
import app.dispatch.t_2;

import f5.f_2;

/**
 * Binds a GeneralizedCache to the INSERT in c(). Positions 1 to 6 must follow the column list
 * there, and each null text field takes the B0 branch.
 */
public final class GeneralizedCacheInsertAdapter extends h_2 {
   public GeneralizedCacheInsertAdapter(t_2 database) {
      super(database, 1);
   }

   @Override
   public final void e(f_2 statement, Object entity) {
      GeneralizedCache cache = (GeneralizedCache) entity;
      statement.t(1, cache.id);
      String value;
      value = cache.sessionId;
      if(value == null) {
         statement.B0(2);
      } else {
         statement.j(2, value);
      }

      value = cache.className;
      if(value == null) {
         statement.B0(3);
      } else {
         statement.j(3, value);
      }

      value = cache.data;
      if(value == null) {
         statement.B0(4);
      } else {
         statement.j(4, value);
      }

      statement.t(5, cache.createdAt);
      statement.t(6, cache.modifiedAt);
   }

   @Override
   public final String c() {
      // nullif turns an id of 0 into NULL. OR REPLACE replaces any existing row that conflicts on
      // a unique key.
      return "INSERT OR REPLACE INTO `generalized_cache` (`id`,`session_id`,`class_name`,`data`,`created_at`,`modified_at`) VALUES (nullif(?, 0),?,?,?,?,?)";
   }
}
