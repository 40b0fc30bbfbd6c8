/*
 * Contract for native crash session access: file lookup and data checks keyed by session id, a
 * check for any native session, and opening a session with static data.
 */
package crashlytics.nativesession;

import androidx.annotation.NonNull;

import crashlytics.model.StaticSessionData;

public interface NativeSessionSource {
    @NonNull
    NativeSessionFiles getSessionFileProvider(@NonNull String sessionId);

    boolean hasNativeSession();

    void openSession(
            @NonNull String sessionId,
            @NonNull String pathPrefix,
            long fabricSdkVersion,
            @NonNull StaticSessionData sessionData);

    boolean hasSessionData(@NonNull String sessionId);
}
