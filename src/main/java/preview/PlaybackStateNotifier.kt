/*
 * Emits true to the lifecycle callback's inBackground stream when the state is 0, and false
 * otherwise.
 */
package preview

import id.co.velrotro.app.page.preview.view.PreviewImageMessagePhotoActivity

class PlaybackStateNotifier(val activity: PreviewImageMessagePhotoActivity) : (Int) -> Unit {

    override operator fun invoke(state: Int) {
        activity.lifecycleCallbackLazy.value.inBackground.onNext(state == 0)
    }
}
