package app.generalcache;

import app.dispatch.t_2;
import app.dispatch.x_2;

public final class DeleteAllCacheStatement extends x_2 {
  protected DeleteAllCacheStatement(t_2 database) {
    super(database);
  }

  @Override
  public final String c() {
    // No WHERE clause, so this empties the whole generalized_cache table.
    return "DELETE FROM generalized_cache";
  }
}
