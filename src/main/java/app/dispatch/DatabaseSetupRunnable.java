/*
 * Holds a target and a type and, when run, either creates the document_overlays table and its two
 * indexes on the target schema's database, or builds an intent with a TIMEOUT extra of true,
 * passes it with result code 0 through the target's field a, and then calls the target's a().
 */
package app.dispatch;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import localstore.SqlSchema;

public final class DatabaseSetupRunnable implements Runnable
{

    public final int type;
    public final Object target;

    public DatabaseSetupRunnable(Object target, int type)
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
                checks.NullChecks.checkParameter((InterceptedDatabase) target, "this$0");
                throw null;
            case 1: {
                SQLiteDatabase database = ((SqlSchema) target).db;
                // Rows are keyed by uid, collection path and document id, so each document has at
                // most one overlay row per uid.
                database.execSQL("CREATE TABLE document_overlays (uid TEXT, collection_path TEXT, document_id TEXT, collection_group TEXT, largest_batch_id INTEGER, overlay_mutation BLOB, PRIMARY KEY (uid, collection_path, document_id))");
                // The two indexes serve lookups by uid together with largest_batch_id or with
                // collection_group, which the primary key's column order cannot serve beyond uid.
                database.execSQL("CREATE INDEX batch_id_overlay ON document_overlays (uid, largest_batch_id)");
                database.execSQL("CREATE INDEX collection_group_overlay ON document_overlays (uid, collection_group)");
                return;
            }
            default: {
                final com.journeyapps.barcodescanner.b_2 manager = (com.journeyapps.barcodescanner.b_2) target;
                // getClass() throws NullPointerException on a null target before any intent is
                // built.
                manager.getClass();
                Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                intent.putExtra("TIMEOUT", true);
                manager.a.setResult(0, intent);
                manager.a();
                break;
            }
        }
    }
}
