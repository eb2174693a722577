/*
 * Opens the photo preview screen at a given position. It builds a list of image URLs from the view
 * model's photos, and launches nothing when those photos are null.
 */
package app.lifestyle.wiring

import androidx.lifecycle.d
import id.co.velrotro.app.page.main.lifestyle.edit.EditLifeStylePostActivity
import id.co.velrotro.app.page.main.lifestyle.photo.PreviewLifeStylePhotoActivity
import id.co.velrotro.app.page.main.lifestyle.photo.PreviewPhoto
import sd.v0_2

class PhotoPreviewLambda(
    val activity: EditLifeStylePostActivity
) : (Any?) -> Unit {

    override fun invoke(index: Any?) {
        // The index arrives untyped, and any Number is accepted. For example, a Long 2 becomes
        // position 2.
        val position = (index as Number).toInt()
        val photos = activity.viewModel.photos.d()
        if (photos != null) {
            val photoList = ArrayList<PreviewPhoto.ImageUrl>()
            // Each photo keeps its place in the list, so the position points at the same photo in
            // the preview.
            photos.forEach { photo -> photoList.add(PreviewPhoto.ImageUrl(photo.fileUrl)) }
            PreviewLifeStylePhotoActivity.Launcher.start(
                activity,
                position,
                v0_2.h(photoList.toTypedArray())
            )
        }
    }
}
