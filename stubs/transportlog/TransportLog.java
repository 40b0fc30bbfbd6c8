// Stand-in for Firebase datatransport's Logging under a made-up name (Logcat).
package transportlog;

import android.util.Log;

public final class TransportLog {
    public static String getTag(String name) {
        // No 23-character cut below API 26, unlike datatransport's Logging.
        return "TRuntime." + name;
    }

    public static void debug(String name, String format, Object arg) {
        String tag = getTag(name);
        if (Log.isLoggable(tag, Log.DEBUG)) Log.d(tag, String.format(format, arg));
    }

    public static void error(String name, String message, Throwable e) {
        Log.e(getTag(name), message, e);
    }
}
