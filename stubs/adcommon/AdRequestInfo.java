// Stand-in for Unity SCAR's ScarAdMetadata under a made-up name.
package adcommon;

public class AdRequestInfo {
    public final String placementId;
    public final String adUnitId;

    public AdRequestInfo(String placementId, String adUnitId) {
        this.placementId = placementId;
        this.adUnitId = adUnitId;
    }
}
