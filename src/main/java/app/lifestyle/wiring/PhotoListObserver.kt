/*
 * Makes the photo list visible, calls setHiddenOrInvisible(false) on the video preview layout,
 * then replaces the adapter's items and redraws all rows, the same steps submitList takes.
 */
package app.lifestyle.wiring

import app.action.setHiddenOrInvisible
import app.action.show
import id.co.velrotro.app.page.main.lifestyle.edit.EditLifeStylePostActivity

internal class PhotoListObserver(private val activity: EditLifeStylePostActivity) :
    (List<VoEditPostPhoto>) -> Unit {
    override fun invoke(photos: List<VoEditPostPhoto>) {
        activity.binding.recyclerViewPhoto.show()
        activity.binding.layoutVideoPreview.setHiddenOrInvisible(false)
        activity.photoAdapter.items.clear()
        activity.photoAdapter.items.addAll(photos)
        activity.photoAdapter.notifyDataSetChanged()
    }
}
