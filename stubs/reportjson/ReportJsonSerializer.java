// Stand-in for Firebase Crashlytics' report JSON transform (writes a session event as JSON).
package reportjson;

import java.io.IOException;
import java.io.Writer;
import model.SessionEvent;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReportJsonSerializer {
    public interface Encoder {
        void encode(Object value, Writer writer) throws IOException;
    }

    public static final Encoder encoder = (value, writer) -> {
        SessionEvent event = (SessionEvent) value;
        try {
            writer.write(new JSONObject().put("timestamp", event.timestamp).put("type", event.type).toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    };
}
