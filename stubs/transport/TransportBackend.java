// Stand-in for Firebase datatransport's CctTransportBackend under a made-up name (request/response types).
package transport;

import java.io.IOException;
import java.io.Writer;
import java.net.URL;

public class TransportBackend {
    public interface Encoder {
        void encode(Object payload, Writer writer) throws IOException;
    }

    public final int readTimeout;
    public final Encoder encoder;

    public TransportBackend(int readTimeout, Encoder encoder) {
        this.readTimeout = readTimeout;
        this.encoder = encoder;
    }

    public static final class HttpRequest {
        public final URL url;
        public final Object payload;
        public final String apiKey;

        public HttpRequest(URL url, Object payload, String apiKey) {
            this.url = url;
            this.payload = payload;
            this.apiKey = apiKey;
        }
    }

    public static final class HttpResponse {
        public final int code;
        public final URL redirectUrl;
        public final long nextRequestMillis;

        public HttpResponse(int code, URL redirectUrl, long nextRequestMillis) {
            this.code = code;
            this.redirectUrl = redirectUrl;
            this.nextRequestMillis = nextRequestMillis;
        }
    }
}
