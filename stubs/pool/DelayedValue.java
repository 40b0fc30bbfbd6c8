// Stand-in for an AppLovin SDK internal delayed value under a made-up name (scheduler and time unit).
package pool;

import java.util.concurrent.TimeUnit;
import tasks.Schedulers;

public class DelayedValue {
    public final Schedulers schedulers;
    public final TimeUnit timeUnit;

    public DelayedValue(Schedulers schedulers, TimeUnit timeUnit) {
        this.schedulers = schedulers;
        this.timeUnit = timeUnit;
    }
}
