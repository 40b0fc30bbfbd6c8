// Stand-in for RxJava 2's scheduler thread-priority setting (system property rx2.io-priority, clamped to the thread priority range).
package scheduler;

public final class SchedulerConfig {
    public static final int priority = Math.max(Thread.MIN_PRIORITY,
            Math.min(Thread.MAX_PRIORITY, Integer.getInteger("rx2.io-priority", Thread.NORM_PRIORITY)));

    private SchedulerConfig() {
    }
}
