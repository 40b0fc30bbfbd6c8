// Stand-in for TedPermission's PermissionBuilder (com.gun0912.tedpermission) with its request settings as fields the launcher reads.
package permissioncore;

import android.content.Context;
import android.content.pm.ActivityInfo;

import com.gun0912.tedpermission.PermissionListener;

public abstract class PermissionBuilder<T extends PermissionBuilder<T>> {
    public PermissionListener listener;
    public String[] permissions;
    public Context context;
    public boolean hasSettingButton = true;
    public CharSequence deniedCloseButtonText;
    public CharSequence rationaleConfirmText;
    public int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    @SuppressWarnings("unchecked")
    public T setPermissionListener(PermissionListener listener) {
        this.listener = listener;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setPermissions(String... permissions) {
        this.permissions = permissions;
        return (T) this;
    }
}
