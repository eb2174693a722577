/*
 * Shows the given string as the activity's title text.
 */
package preview

import id.co.velrotro.app.page.preview.view.PreviewImageMessagePhotoActivity

class SetTextLambda(val activity: PreviewImageMessagePhotoActivity) : (String) -> Unit {

    override operator fun invoke(startAt: String) {
        activity.binding.textTitle.text = startAt
    }
}
