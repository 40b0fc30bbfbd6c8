// Stand-in for a Firebase datatransport store lambda (an action run inside the store's lock).
package store;

public interface StoreAction {
    Object runAction();
}
