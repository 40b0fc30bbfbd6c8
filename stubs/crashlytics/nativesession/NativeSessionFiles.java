// Stand-in for Firebase Crashlytics' NativeSessionFileProvider under a made-up name (no native files here).
package crashlytics.nativesession;

public interface NativeSessionFiles {
}
