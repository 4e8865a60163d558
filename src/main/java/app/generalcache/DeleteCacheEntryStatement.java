package app.generalcache;

import app.dispatch.t_2;
import app.dispatch.x_2;

public final class DeleteCacheEntryStatement extends x_2 {
  protected DeleteCacheEntryStatement(t_2 database) {
    super(database);
  }

  @Override
  public final String c() {
    // Deletes a row only when both id and class_name match.
    return "DELETE FROM generalized_cache WHERE  id = ? AND class_name = ?";
  }
}
