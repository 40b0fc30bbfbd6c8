// Stand-in for Firebase datatransport's SynchronizationGuard under a made-up name: runs a block under one lock.
package sync;

public final class Guard {
    public interface CriticalBlock<T> {
        T execute();
    }
}
