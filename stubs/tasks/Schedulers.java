// Stand-in for an AppLovin SDK internal scheduler holder under a made-up name.
package tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class Schedulers {
    public static final Schedulers INSTANCE = new Schedulers();
    public final Executor background = Executors.newCachedThreadPool();

    private Schedulers() {
    }
}
