/*
 * Turns Firestore updates of a maintenance document into MaintenanceConfig values and hands them
 * to the owning UseCase. On every event it first sets maintenance enabled on the listener. If the
 * snapshot has data and there is no error, it reads enabled, time_begin and time_end, treating any
 * field of the wrong type as absent, and launches the owner with the built config on a new
 * MainScope. A missing snapshot, missing data or an error instead logs and launches with a null
 * config.
 */
package app.maintenance;

import java.time.Instant;

import usecase.UseCase;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;

import kotlinx.coroutines.CoroutineScopeKt;

import timber.log.Timber;

public final class ConfigSnapshotListener implements EventListener<DocumentSnapshot> {
    public final MaintenanceConfigListener listener;

    public ConfigSnapshotListener(MaintenanceConfigListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onEvent(DocumentSnapshot value, FirebaseFirestoreException error) {
        DocumentSnapshot snapshot = value;
        MaintenanceConfigListener listener = this.listener;
        Timber.d("Firestore snapshot update received");
        // This runs before the snapshot is inspected, so it happens on error events as well.
        listener.setMaintenanceEnabled(true);
        UseCase owner = listener.getOwner();
        if (snapshot != null) {
            Object document = snapshot.getData();
            if ((document != null ? true : false) && error == null) {
                Object[] configArgs = new Object[1];
                Object configData;
                if (document == null) {
                    configData = null;
                } else {
                    configData = document;
                }
                configArgs[0] = configData;
                Timber.d("Firestore current maintenance config: %s", configArgs);
                Object field = snapshot.get("time_begin");
                // A field stored with another type, such as a string, becomes null just like a
                // missing field.
                Timestamp timeBegin = field instanceof Timestamp ? (Timestamp) field : null;
                field = snapshot.get("time_end");
                Timestamp timeEnd = field instanceof Timestamp ? (Timestamp) field : null;
                field = snapshot.get("enabled");
                Boolean enabled = field instanceof Boolean ? (Boolean) field : null;
                Timber.d("Firestore config field mapping - %s: %s", new Object[]{"enabled", enabled});
                Timber.d("Firestore config field mapping - %s: %s", new Object[]{"time_begin", timeBegin});
                Timber.d("Firestore config field mapping - %s: %s", new Object[]{"time_end", timeEnd});
                boolean isEnabled = false;
                // A missing enabled field counts as false.
                if (enabled != null) {
                    isEnabled = enabled;
                }

                Instant begin = null;
                if (timeBegin != null) {
                    // Only whole seconds are kept and the Timestamp's nanoseconds are dropped, so
                    // 12.7 s becomes 12 s.
                    begin = Instant.ofEpochSecond(timeBegin.getSeconds());
                }

                Instant end = null;
                if (timeEnd != null) {
                    end = Instant.ofEpochSecond(timeEnd.getSeconds());
                }

                MaintenanceConfig config = new MaintenanceConfig(isEnabled, begin, end);
                owner.launchAsync(CoroutineScopeKt.MainScope(), config, new ConfigUpdateCallbacks(config));
                return;
            }
        }

        // error can be null here when the snapshot or its data is missing, and the message is
        // logged either way.
        Timber.e(error, "Firestore no maintenance document found!");
        owner.launchAsync(CoroutineScopeKt.MainScope(), null, new ConfigUpdateCallbacks(null));
    }
}
