/*
 * Makes a PermissionLauncher usable as an Observable source. Each subscription puts a
 * PermissionEmitter around the subscriber's emitter into the launcher as its listener and then
 * launches the request. Results arrive through that emitter, and errors thrown by check are passed
 * to onError.
 */
package permission;

import io.reactivex.ObservableEmitter;

import com.gun0912.tedpermission.TedPermissionResult;

import io.reactivex.ObservableOnSubscribe;

public final class PermissionSubscriber implements ObservableOnSubscribe<TedPermissionResult> {
    public final PermissionLauncher permissionRequest;

    public PermissionSubscriber(PermissionLauncher permissionRequest) {
        this.permissionRequest = permissionRequest;
    }

    @Override
    public final void subscribe(ObservableEmitter<TedPermissionResult> emitter) throws Exception {
        PermissionEmitter permissionEmitter = new PermissionEmitter(emitter);
        try {
            // The listener is set before check, so check's listener test always passes. The
            // launcher is shared state: subscribing twice replaces the first subscriber's listener
            // with the second.
            this.permissionRequest.listener = permissionEmitter;
            PermissionLauncher.check(this.permissionRequest);
        } catch (Exception e) {
            emitter.onError(e);
        }
    }
}
