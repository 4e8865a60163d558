/*
 * Runs one of two deferred actions: cancelling a job with no cause, or creating the
 * data_migrations table on the target schema's database.
 */
package app.migration;

import android.database.sqlite.SQLiteDatabase;

import checks.NullChecks;

import jobs.CancellableJob;

import localstore.SqlSchema;

public final class MigrationRunnable implements Runnable
{

    public final int type;
    public final Object target;

    public MigrationRunnable(Object target, int type)
    {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run()
    {
        // The type selects which deferred action this runnable performs.
        switch (type) {
            case 0: {
                CancellableJob job = (CancellableJob) this.target;
                NullChecks.checkParameter(job, "$job");
                job.cancel(null);
                return;
            }
            default:
                SQLiteDatabase database = ((SqlSchema) target).db;
                // migration_name is the primary key, so each migration name can be recorded once;
                // without IF NOT EXISTS, running this on a database that already has the table
                // throws.
                database.execSQL("CREATE TABLE data_migrations (migration_name TEXT, PRIMARY KEY (migration_name))");
                break;
        }
    }
}
