// Stand-in for Firebase Crashlytics' CrashlyticsReport.Session.Event (one logged session event).
package model;

public final class SessionEvent {
    public final long timestamp;
    public final String type;

    public SessionEvent(long timestamp, String type) {
        this.timestamp = timestamp;
        this.type = type;
    }
}
