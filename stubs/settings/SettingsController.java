// Stand-in for Firebase Crashlytics' SettingsController: no server, so the default settings are used.
package settings;

public class SettingsController implements SettingsProvider {
    /**
     * Fixed here; Crashlytics loads cached and server-fetched settings instead.
     */
    private final Settings settings = new Settings(new SessionData(8));

    @Override
    public Settings getSettings() {
        return settings;
    }
}
