package ly.img.android.lannovo.ui.panels

import app.playback.VideoClip

/**
 * A implementation of [Function0] to add multiple videos to the [VideoLibraryToolPanel].
 *
 * @param a A [List] of videos that will be added.
 * @param b A reference to the [VideoLibraryToolPanel].
 */
class e1_2(
        private val a: List<VideoClip>,
        private val b: VideoLibraryToolPanel
) : Function0<Unit> {

    /**
     * All clips are added before accept is triggered, so accept sees the whole list. An empty list
     * still triggers accept.
     */
    override fun invoke() {
        a.forEach(b.c::H)

        // Trigger ACCEPT_CLICKED.
        b.b.dispatchEvent("UiStateMenu.ACCEPT_CLICKED", false)
    }

}
