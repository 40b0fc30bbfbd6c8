// Stand-in for Unity SCAR's DispatchGroup under a made-up name (groups the signal requests).
package app.params;

public class AdRequestParams {
}
