/*
 * When gallery permissions are held, it starts picking media. Otherwise it requests them with
 * request code 5998.
 */
package app.lifestyle.post

import app.action.getImagePickIntent as createImagePickIntent
import app.util.DimensionUtils
import asset.PermissionGroups
import app.items.PermissionRequester
import id.co.velrotro.app.page.main.lifestyle.post.AddLifeStylePostActivity

class PickMediaAction(
    private val activity: AddLifeStylePostActivity
) : Function0<Unit> {

    override fun invoke() {
        val required = PermissionGroups.GALLERY
        if (DimensionUtils.hasPermissions(activity, *required)) {
            // With photos already chosen, it launches the intent from createImagePickIntent(true)
            // through mediaLauncher. With none, it goes through openGallery instead.
            if (activity.photoAdapter.photos.isNotEmpty()) {
                val intent = createImagePickIntent(true)
                activity.mediaLauncher.launch(intent)
            } else {
                activity.openGallery()
            }
        } else {
            PermissionRequester.requestPermissions(
                activity,
                required,
                5998
            )
        }
    }
}
