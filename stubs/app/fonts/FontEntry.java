// Stand-in for Unity SCAR's SignalsResult under a made-up name: collected signals or an error.
package app.fonts;

import java.util.HashMap;
import java.util.Map;

public class FontEntry {
    public final Map<String, String> signalMap = new HashMap<>();
    public String errorMessage;
}
