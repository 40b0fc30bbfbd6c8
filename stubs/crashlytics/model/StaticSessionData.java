// Stand-in for Firebase Crashlytics' StaticSessionData (app, OS and device data).
package crashlytics.model;

public class StaticSessionData {
    public final String appIdentifier;

    public StaticSessionData(String appIdentifier) {
        this.appIdentifier = appIdentifier;
    }
}
