// Stand-in for Unity SCAR's IScarLoadListener under a made-up name.
package adcommon;

public interface AdLoadListener {
    void onAdLoaded();
}
