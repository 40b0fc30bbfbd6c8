// Stand-in for Firebase Crashlytics' CrashlyticsReport under its minified name.
package k8;

public class b0 {
    public final String sdkVersion;
    public final String gmpAppId;

    public b0(String sdkVersion, String gmpAppId) {
        this.sdkVersion = sdkVersion;
        this.gmpAppId = gmpAppId;
    }
}
