package app.maintenance;

import hk.Intrinsics;

import java.time.Instant;

import usecase.UseCase;

import vd.k;

import ym.f0_2;

/**
 * Firestore listener that maps the maintenance document into a MaintenanceConfig and hands it to
 * the owner asynchronously.
 */
public final class controller implements vd.e_2 {
    public final MaintenanceConfigListener listener;

    public controller(MaintenanceConfigListener listener) {
        this.listener = listener;
    }

    @Override
    public final void a(Object value, com.google.firebase.firestore.b_2 error) {
        vd.d_2 snapshot = (vd.d_2) value;
        MaintenanceConfigListener listener = this.listener;
        Intrinsics.f(listener, "this$0");
        vy.a_2.b_2 logger = vy.a_2.a;
        logger.a("Firestore snapshot update received");
        // The flag is set on every update, including the error and missing-document paths below.
        listener.isMaintenanceEnabled = true;
        UseCase owner = listener.owner;
        if (snapshot != null) {
            ae.g_2 document = snapshot.c;
            // Only a present document with no error is parsed. Everything else falls through to
            // publishing a null config.
            if ((document != null ? true : false) && error == null) {
                Object[] configArgs = new Object[1];
                k dataWriter = new k(snapshot.a);
                Object configData;
                if (document == null) {
                    configData = null;
                } else {
                    configData = dataWriter.a(document.v().c().Z().K());
                }
                configArgs[0] = configData;
                logger.a("Firestore current maintenance config: %s", configArgs);
                Object field = snapshot.a("time_begin");
                // A field of the wrong type is treated as absent instead of throwing.
                ec.l_2 timeBegin = field instanceof ec.l_2 ? (ec.l_2) field : null;
                field = snapshot.a("time_end");
                ec.l_2 timeEnd = field instanceof ec.l_2 ? (ec.l_2) field : null;
                field = snapshot.a("enabled");
                Boolean enabled = field instanceof Boolean ? (Boolean) field : null;
                logger.a("Firestore config field mapping - %s: %s", new Object[]{"enabled", enabled});
                logger.a("Firestore config field mapping - %s: %s", new Object[]{"time_begin", timeBegin});
                logger.a("Firestore config field mapping - %s: %s", new Object[]{"time_end", timeEnd});
                // A missing or non-boolean "enabled" means maintenance is off.
                boolean isEnabled = false;
                if (enabled != null) {
                    isEnabled = enabled;
                }

                Instant begin = null;
                if (timeBegin != null) {
                    // Only whole epoch seconds from the field are carried into the Instant.
                    begin = Instant.ofEpochSecond(timeBegin.a);
                }

                Instant end = null;
                if (timeEnd != null) {
                    end = Instant.ofEpochSecond(timeEnd.a);
                }

                // begin and end stay null when their fields are missing.
                MaintenanceConfig config = new MaintenanceConfig(isEnabled, begin, end);
                owner.launchAsync(f0_2.b(), config, new ConfigUpdateCallbacks(config));
                return;
            }
        }

        // error can be null here when the document simply does not exist. Subscribers then receive
        // a null config.
        logger.e(error, "Firestore no maintenance document found!");
        owner.launchAsync(f0_2.b(), null, new ConfigUpdateCallbacks(null));
    }
}
