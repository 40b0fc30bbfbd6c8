// Stand-in for Firebase datatransport's SQLiteEventStore under a made-up name: pending events in memory.
package store;

import java.util.ArrayList;
import java.util.List;

public class EventStore {
    public interface Operation<T, U> {
        U apply(T input);
    }

    public static final class MetadataEntry {
        public final String key;
        public final String value;

        public MetadataEntry(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    /**
     * Kept only in memory here; SQLiteEventStore persists them in a database.
     */
    private final List<Object> contexts = new ArrayList<>();

    public synchronized List<Object> loadContexts() {
        return new ArrayList<>(contexts);
    }

    public synchronized void clear() {
        contexts.clear();
    }
}
