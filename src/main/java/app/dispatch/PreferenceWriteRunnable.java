/*
 * Holds a type and two objects and, when run, either stores a string in shared preferences, with
 * the value in first and the key in second, or passes an event to a consumer. The one-argument
 * constructor fills in type 1 and a fixed key, so running that instance saves the value under that
 * key.
 */
package app.dispatch;

import android.content.SharedPreferences;

import userdata.UserDataPreferences;

public final class PreferenceWriteRunnable implements Runnable
{

    public final int type;
    public final Object first;
    public final Object second;

    public PreferenceWriteRunnable(int type, Object first, Object second)
    {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run()
    {
        // The type selects which deferred action this runnable performs.
        switch (type) {
            case 0: {
                InterceptedDatabase target = (InterceptedDatabase) first;
                String sql = (String) second;
                checks.NullChecks.checkParameter(target, "this$0");
                checks.NullChecks.checkParameter(sql, "$sql");
                throw null;
            }
            case 1: {
                String key = (String) second;
                final String value = (String) first;
                UserDataPreferences store = UserDataPreferences.INSTANCE;
                if (!safety.CrashGuard.isBlocked(UserDataPreferences.class)) {
                    try {
                        checks.NullChecks.checkParameter(key, "$key");
                        checks.NullChecks.checkParameter(value, "$value");
                        // The preferences object is loaded on first use, while the initialized
                        // flag still reads false.
                        if (!UserDataPreferences.initialized.get()) {
                            UserDataPreferences.INSTANCE.initialize();
                        }
                        SharedPreferences sharedPreferences = UserDataPreferences.preferences;
                        // A preferences object that is still null ends in a throw inside the try,
                        // so CrashGuard.handle receives it rather than the caller of run.
                        if (sharedPreferences == null) {
                            checks.NullChecks.throwUninitialized("sharedPreferences");
                            throw null;
                        }
                        // apply() queues the write and returns without waiting for it to reach
                        // disk.
                        sharedPreferences.edit().putString(key, value).apply();
                    } catch (Throwable e) {
                        safety.CrashGuard.handle(UserDataPreferences.class, e);
                    }
                }
                break;
            }
            // Any type other than 0 and 1 treats first as the consumer and second as the event it
            // accepts.
            default:
                ((notifications.EventConsumer) first).accept((notifications.Event) second);
                return;
        }
    }

    // Stores the given value under the internal user data key.
    public PreferenceWriteRunnable(String value)
    {
        type = 1;
        second = "com.facebook.appevents.UserDataStore.internalUserData";
        first = value;
    }
}
