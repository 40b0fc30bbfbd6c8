package crashlytics.nativesession;

import androidx.annotation.NonNull;

import crashlytics.model.SessionCallback;

/**
 * Queries and session opening for native crash sessions, each keyed by a session id.
 */
public interface NativeSessionSource {
    @NonNull
    NativeSessionFiles getSessionFileProvider(@NonNull String sessionId);

    boolean hasNativeSession();

    void openSession(
            @NonNull String sessionId,
            @NonNull String pathPrefix,
            long fabricSdkVersion,
            @NonNull SessionCallback sessionCallback);

    boolean hasSessionData(@NonNull String sessionId);
}
