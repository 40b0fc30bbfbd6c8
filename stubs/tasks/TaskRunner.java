// Stand-in for Unity SCAR's Utils.runOnUiThread under a made-up name.
package tasks;

import android.os.Handler;
import android.os.Looper;

public final class TaskRunner {
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
