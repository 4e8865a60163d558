/*
 * Holds a target and a type and, when run, either starts a background task's worker or creates the
 * bundles and named_queries tables on the database of the target schema.
 */
package app.dispatch;

import android.database.sqlite.SQLiteDatabase;

import localstore.SqlSchema;

public final class BundleSetupRunnable implements Runnable
{

    public final int type;
    public final Object target;

    public BundleSetupRunnable(Object target, int type)
    {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run()
    {
        // The type selects which deferred action this runnable performs.
        switch (type) {
            case 0:
                checks.NullChecks.checkParameter((InterceptedDatabase) this.target, "this$0");
                throw null;
            // Type 1 expects a BackgroundTask and starts its worker from whichever thread runs
            // this runnable.
            case 1:
                ((localstore.BackgroundTask) this.target).worker.start();
                break;
            default:
                // Neither CREATE TABLE uses IF NOT EXISTS, so running this on a database that
                // already has either table throws an SQLException from execSQL.
                SQLiteDatabase database = ((SqlSchema) this.target).db;
                // Times are split into seconds and nanos columns, and each table uses its text
                // name column as primary key, so a second row with the same id is rejected by a
                // plain insert.
                database.execSQL("CREATE TABLE bundles (bundle_id TEXT PRIMARY KEY, create_time_seconds INTEGER, create_time_nanos INTEGER, schema_version INTEGER, total_documents INTEGER, total_bytes INTEGER)");
                database.execSQL("CREATE TABLE named_queries (name TEXT PRIMARY KEY, read_time_seconds INTEGER, read_time_nanos INTEGER, bundled_query_proto BLOB)");
                break;
        }
    }
}
