// Stand-in for Firebase Crashlytics' CrashlyticsReportJsonTransform under its minified name (a = JSON encoder).
package l8;

import java.io.IOException;
import java.io.Writer;
import k8.b0;
import org.json.JSONException;
import org.json.JSONObject;

public class b_2 {
    public interface Encoder {
        void a(Object value, Writer writer) throws IOException;
    }

    public static final Encoder a = (value, writer) -> {
        b0 report = (b0) value;
        try {
            // Only two fields; Crashlytics' real encoder writes the whole report.
            writer.write(new JSONObject().put("sdkVersion", report.sdkVersion).put("gmpAppId", report.gmpAppId).toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    };
}
