package app.signup2

import asset.PermissionGroups
import app.items.PermissionRequester
import helpers.DimensionUtils
import id.co.velrotro.app.page.choosename.ChooseNameActivity
import launchers.ToastUtils

class RequestGalleryPermissionAction(val activity: ChooseNameActivity) : () -> Unit {
    override fun invoke() {
        val permissions = PermissionGroups.galleryPermissions
        if (DimensionUtils.hasPermissions(activity, *permissions)) {
            // The gallery request code 1000 and permission request code 200 must match the
            // activity's result handlers.
            ToastUtils.launchGallery(activity, 1000)
        } else {
            PermissionRequester.requestPermissions(activity, permissions, 200)
        }
    }
}
