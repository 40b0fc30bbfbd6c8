// Stand-in for a Firebase datatransport store lambda (a task run inside the store's lock).
package store;

public interface StoreTask {
    Object runTask();
}
