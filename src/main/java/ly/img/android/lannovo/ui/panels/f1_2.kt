package ly.img.android.lannovo.ui.panels

import android.net.Uri
import ly.img.android.lannovo.backend.decoder.VideoSource
import ly.img.android.lannovo.utils.ThreadUtils
import ly.img.android.lannovo.ui.panels.item.PanelItem
import ly.img.android.lannovo.ui.panels.item.VideoClipItem
import ly.img.android.lannovo.utils.UriCacheUtils
import app.playback.VideoClip

/**
 * The task that takes the [VideoSource] of the received item, resolves a uri source and adds it to the [VideoLibraryToolPanel].
 *
 * @param str Passed on to [ThreadUtils.h_2].
 * @param b A reference to the instance of [VideoLibraryToolPanel].
 * @param c The item whose video source will be added.
 */
class f1_2(
        str: String,
        private val b: VideoLibraryToolPanel,
        private val c: PanelItem
) : ThreadUtils.h_2(str) {

    override fun run() {
        val stateHandler = b.stateHandler
        // The cast assumes the item is an i0_2. Any other item type throws ClassCastException.
        var videoSource = (c as VideoClipItem).b

        when (videoSource.sourceType) {
            VideoSource.SOURCE_TYPE.URI -> {
                val sourceUri = videoSource.uri
                // A null uri is resolved as Uri.EMPTY instead of failing.
                val uri = UriCacheUtils.a(stateHandler, sourceUri ?: Uri.EMPTY)
                // A new source is created only when resolving changed the uri. Otherwise the
                // original source object is kept.
                if (uri != sourceUri) {
                    videoSource = VideoSource.create(uri)
                }
            }
            else -> {
                // Do nothing.
            }
        }

        // Sources of any other type are added unchanged.
        b.c.H(VideoClip(videoSource))

        // Trigger ACCEPT_CLICKED.
        b.b.dispatchEvent("UiStateMenu.ACCEPT_CLICKED", false)
    }

}
