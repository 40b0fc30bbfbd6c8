// Stand-in for Firebase Crashlytics' SettingsProvider: the cached settings (session data limits).
package settings;

public interface SettingsProvider {
    Settings getSettings();

    final class Settings {
        public final SessionData sessionData;

        public Settings(SessionData sessionData) {
            this.sessionData = sessionData;
        }
    }

    final class SessionData {
        public final int maxEvents;

        public SessionData(int maxEvents) {
            this.maxEvents = maxEvents;
        }
    }
}
