// Stand-in for Firebase Crashlytics' DataTransportCrashlyticsReportSender under its minified name (b = transform).
package o8;

import q5.e_2;

public class a_2 {
    public static final e_2<Object, byte[]> b = input -> {
        java.io.StringWriter writer = new java.io.StringWriter();
        try {
            l8.b_2.a.a(input, writer);
        } catch (java.io.IOException ignored) {
        }
        return writer.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
    };
}
