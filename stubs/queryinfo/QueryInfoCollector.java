// Stand-in for Unity SCAR's SignalsCollector under a made-up name: keeps the storage it fills.
package queryinfo;

import androidx.lifecycle.w_2;

public class QueryInfoCollector {
    public final w_2 storage;

    public QueryInfoCollector(w_2 storage) {
        this.storage = storage;
    }
}
