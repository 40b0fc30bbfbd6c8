// Stand-in for Unity SCAR's SignalsStorage under its minified name: query info by placement id.
package androidx.lifecycle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class w_2 {
    public final int type;
    public final Map<String, Object> a = new ConcurrentHashMap<>();

    public w_2(int type) {
        this.type = type;
    }
}
