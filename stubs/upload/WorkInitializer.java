// Stand-in for Firebase datatransport's WorkInitializer under a made-up name.
package upload;

import store.EventStore;

public class WorkInitializer {
    public interface WorkScheduler {
        void schedule(Object transportContext, int attemptNumber);
    }

    public final EventStore store;
    public final WorkScheduler scheduler;

    public WorkInitializer(EventStore store, WorkScheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}
