// Stand-in for Firebase datatransport's Uploader under a made-up name: nothing is sent.
package upload;

import store.EventStore;

public class Uploader {
    public final EventStore eventStore;

    public Uploader(EventStore eventStore) {
        this.eventStore = eventStore;
    }
}
