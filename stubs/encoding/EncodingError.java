// Stand-in for Firebase encoders' EncodingException under a made-up name.
package encoding;

public class EncodingError extends RuntimeException {
    public EncodingError(String message) {
        super(message);
    }
}
