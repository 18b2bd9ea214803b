/*
 * Static setters for a SyiPhotosFragment: injectPresenter stores the CameraProbe in
 * deviceRepository, and injectStorage stores the PermissionRequester in permissionManager.
 */
package app.photos.injection;

import app.core.CameraProbe;
import push.PermissionRequester;

import com.valdadex.valdadex.syi.photos.SyiPhotosFragment;

public abstract class SyiPhotosFragmentMembers {
    public static void injectPresenter(SyiPhotosFragment fragment, CameraProbe validator) {
        fragment.deviceRepository = validator;
    }

    public static void injectStorage(SyiPhotosFragment fragment, PermissionRequester permissionRequester) {
        fragment.permissionManager = permissionRequester;
    }
}
