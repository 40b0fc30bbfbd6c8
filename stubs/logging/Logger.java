// Stand-in for Firebase Crashlytics' Logger under a made-up name (Logcat, tag FirebaseCrashlytics).
package logging;

import android.util.Log;

public final class Logger {
    public static final Logger instance = new Logger();

    public void debug(String message) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) Log.d("FirebaseCrashlytics", message);
    }

    public void warn(String message, Throwable e) {
        Log.w("FirebaseCrashlytics", message, e);
    }
}
