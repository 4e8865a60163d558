package app.generalcache;

import app.dispatch.t_2;
import app.dispatch.x_2;

public final class DeleteByClassNameStatement extends x_2 {
  protected DeleteByClassNameStatement(t_2 database) {
    super(database);
  }

  @Override
  public final String c() {
    // Removes all rows for one class_name. A NULL name matches no row.
    return "DELETE FROM generalized_cache WHERE class_name = ?";
  }
}
