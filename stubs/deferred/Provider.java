// Stand-in for Firebase inject's Provider under a made-up name.
package deferred;

public interface Provider<T> {
    T get();
}
