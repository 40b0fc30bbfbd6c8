// Stand-in for Firebase Crashlytics' StaticSessionData under a made-up name (app, OS and device data).
package crashlytics.model;

public class SessionCallback {
    public final String appIdentifier;

    public SessionCallback(String appIdentifier) {
        this.appIdentifier = appIdentifier;
    }
}
