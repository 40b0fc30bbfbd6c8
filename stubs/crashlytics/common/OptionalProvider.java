// Stand-in for Firebase's OptionalProvider: handlers run when the value is set.
package crashlytics.common;

import deferred.DeferredProvider;
import deferred.Provider;
import java.util.ArrayList;
import java.util.List;

public class OptionalProvider<T> implements DeferredProvider<T> {
    private final List<Handler<T>> waiting = new ArrayList<>();
    private Provider<T> provider;

    @Override
    public void whenAvailable(Handler<T> handler) {
        Provider<T> current;
        synchronized (this) {
            current = provider;
            if (current == null) waiting.add(handler);
        }
        if (current != null) handler.handle(current);
    }

    public void set(Provider<T> value) {
        List<Handler<T>> toRun;
        synchronized (this) {
            // A second set replaces the value here; Firebase's OptionalProvider throws if set
            // twice.
            provider = value;
            toRun = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Handler<T> handler : toRun) handler.handle(value);
    }
}
