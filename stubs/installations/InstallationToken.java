// Stand-in for Firebase Installations' InstallationTokenResult under a made-up name.
package installations;

public class InstallationToken {
    private final String token;

    public InstallationToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
