package app.generalcache;

import app.dispatch.h_2;
import app.dispatch.t_2;

public final class GeneralizedCacheUpdateAdapter extends h_2 {
  public GeneralizedCacheUpdateAdapter(t_2 database) {
    super(database, 0);
  }

  @Override
  public final String c() {
    // Leaves class_name and created_at unchanged. The id in WHERE is the fifth parameter.
    return "UPDATE OR ABORT `generalized_cache` SET `id` = ?,`session_id` = ?,`data` = ?,`modified_at` = ? WHERE `id` = ?";
  }
}
