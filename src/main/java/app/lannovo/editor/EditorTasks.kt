package app.lannovo.editor

import ly.img.android.lannovo.ui.activity.EditorActivity
import ly.img.android.lannovo.utils.ThreadUtils

/** The source can't be read (broken or unsupported): the editor says so and closes on confirm. */
class EditorSourceErrorTask(val activity: EditorActivity) : ThreadUtils.MainThreadRunnable() {
    override fun run() = activity.showErrorAlert()
}

/** The source is loaded: a video shorter than the trim minimum is reported. */
class EditorReadyTask(val activity: EditorActivity) : ThreadUtils.MainThreadRunnable() {
    override fun run() {
        activity.showVideoTooShortAlert()
    }
}

/** The image rect is known or a tool was left: the next tool of the start sequence opens. */
class EditorImageRectTask(val activity: EditorActivity) : ThreadUtils.MainThreadRunnable() {
    override fun run() = activity.showNextMenuItem()
}

/** The export goes on in the background: the editor screen closes. */
class EditorBackgroundExportTask(val activity: EditorActivity) : ThreadUtils.MainThreadRunnable() {
    override fun run() = activity.finish()
}
