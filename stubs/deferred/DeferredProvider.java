// Stand-in for Firebase inject's Deferred under a made-up name: a value that may arrive later.
package deferred;

public interface DeferredProvider<T> {
    interface Handler<T> {
        void handle(Provider<T> provider);
    }

    void whenAvailable(Handler<T> handler);
}
