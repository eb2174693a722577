/*
 * Opens PreviewLifeStylePhotoActivity at the tapped index, with every current photo of
 * photoAdapter wrapped as a PreviewPhoto.ImageFile.
 */
package app.lifestyle.post

import id.co.velrotro.app.page.main.lifestyle.photo.PreviewLifeStylePhotoActivity
import id.co.velrotro.app.page.main.lifestyle.photo.PreviewPhoto
import id.co.velrotro.app.page.main.lifestyle.post.AddLifeStylePostActivity

import java.util.ArrayList

class OpenPhotoPreviewHandler(private val activity: AddLifeStylePostActivity) : Function1<Int, Unit> {

    override fun invoke(selectedIndex: Int) {
        // selectedIndex is an adapter position, which lines up with photos because the buttons
        // follow them. For example, a tap on the second photo gives 1.
        PreviewLifeStylePhotoActivity.Launcher.start(
            activity,
            selectedIndex,
            ArrayList(activity.photoAdapter.photos.map { PreviewPhoto.ImageFile(it.file) })
        )
    }
}
