/*
 * Turns TedPermission listener callbacks into onNext calls on an RxJava emitter. A grant emits a
 * result with a null denied list, and a denial emits a result carrying the denied permissions.
 * Neither callback completes the stream.
 */
package permission;

import java.util.List;

import io.reactivex.ObservableEmitter;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermissionResult;

import io.reactivex.Emitter;

public final class PermissionEmitter implements PermissionListener {
    public final Emitter emitter;

    public PermissionEmitter(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onPermissionGranted() {
        this.emitter.onNext(new TedPermissionResult(null));
    }

    @Override
    public final void onPermissionDenied(List<String> deniedPermissions) {
        this.emitter.onNext(new TedPermissionResult(deniedPermissions));
    }
}
