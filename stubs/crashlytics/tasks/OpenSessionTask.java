// Stand-in for Firebase Crashlytics' deferred open-session lambda under a made-up name.
package crashlytics.tasks;

import crashlytics.model.StaticSessionData;
import crashlytics.nativesession.NativeSessionSource;
import deferred.DeferredProvider;
import deferred.Provider;

public final class OpenSessionTask implements DeferredProvider.Handler<NativeSessionSource> {
    public final String sessionId;
    public final String pathPrefix;
    public final long fabricSdkVersion;
    public final StaticSessionData sessionData;
    public final int type;

    public OpenSessionTask(String sessionId, String pathPrefix, long fabricSdkVersion, StaticSessionData sessionData, int type) {
        this.sessionId = sessionId;
        this.pathPrefix = pathPrefix;
        this.fabricSdkVersion = fabricSdkVersion;
        this.sessionData = sessionData;
        this.type = type;
    }

    /** Opens the session on the native source once it is available. */
    @Override
    public void handle(Provider<NativeSessionSource> provider) {
        provider.get().openSession(sessionId, pathPrefix, fabricSdkVersion, sessionData);
    }
}
