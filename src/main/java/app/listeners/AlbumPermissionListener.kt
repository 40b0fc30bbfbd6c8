/*
 * Handles the outcome of a Dexter multi-permission request for MyAlbumNewActivity. Full approval
 * makes the view model load the folder images before the activity begins observing them. Any
 * permanent denial finishes the activity. A partial denial that is not permanent leaves the screen
 * as it is.
 */
package app.listeners

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.MyAlbumNewActivity

class AlbumPermissionListener(private val activity:MyAlbumNewActivity) : MultiplePermissionsListener {
    override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            MyAlbumNewActivity.INITIAL_COUNT
            activity.viewModel.loadImagesFromFolder()
            activity.observeImages()
        }

        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied) {
            activity.finish()
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        list: MutableList<PermissionRequest>,
        permissionToken: PermissionToken
    ) {
        // No rationale is shown; the pending request simply continues.
        permissionToken.continuePermissionRequest()
    }

}
