/*
 * Calls the activity's onPageSnapped and then bindCurrentPlayer inside the photo list's
 * whenLaidOut block whenever a page reports it finished binding.
 */
package id.co.velrotro.app.page.preview.view

import app.action.whenLaidOut

class AdapterFinishListener(
    val activity: PreviewImageMessagePhotoActivity,
) : PreviewMediaAdapter.AdapterFinishCallback {
    override fun onFinish() {
        activity.binding.recyclerViewPhoto.whenLaidOut {
            activity.onPageSnapped()
            activity.bindCurrentPlayer()
        }
    }
}
