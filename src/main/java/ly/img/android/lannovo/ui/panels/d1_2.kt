package ly.img.android.lannovo.ui.panels

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import id.co.velrotro.app.R
import ly.img.android.lannovo.utils.ThreadUtils
import ly.img.android.lannovo.utils.UriCacheUtils
import app.playback.VideoClip

/**
 * Handles all incoming picked videos for [VideoLibraryToolPanel].
 *
 * @param a A reference to the VideoLibraryToolPanel.
 */
class d1_2(private val a: VideoLibraryToolPanel) : f20.q_2.c_2 {

    /**
     * Returns without adding anything when the picker was cancelled or failed, so no Toast is
     * shown in that case.
     */
    override fun a(intent: Intent?, resultCode: Int) {
        // If the backButton is pressed or the operation failed.
        if (intent == null || resultCode != Activity.RESULT_OK) return

        val listOfVideoClips = mutableListOf<VideoClip>()

        val clipData = intent.clipData
        // A single pick arrives in intent.data with no clipData. Several picks arrive as clipData
        // items.
        if (clipData == null) { // If a single file is picked. Wrap it into a video part.
            val uriData = intent.data
                    ?.let { UriCacheUtils.a(a.stateHandler, it) }
                    ?.takeIf { ly.img.android.MediaType.detectTypeSafe(it) == ly.img.android.MediaType.VIDEO }

            // The Toast is shown when the uri is missing, cannot be resolved, or is not detected
            // as video.
            uriData?.let { VideoClip(it) }?.let { listOfVideoClips += it }
                    ?: Toast.makeText(
                            ly.img.android.IMGLY.getAppContext(),
                            R.string.imgly_unknown_source_from_gallery,
                            Toast.LENGTH_LONG
                    ).show()
        } else {
            // If multiple files are picked. Wrap them into video parts.
            (0 until clipData.itemCount)
                    .asSequence()
                    .map {
                        // Items with no uri, or whose type is not video, are dropped with no
                        // Toast.
                        clipData.getItemAt(it)
                                .uri
                                ?.let { UriCacheUtils.a(a.stateHandler, it) }
                    }
                    .filter { it != null && ly.img.android.MediaType.detectTypeSafe(it) == ly.img.android.MediaType.VIDEO }
                    .mapTo(listOfVideoClips) { VideoClip(it!!) }
        }

        // The list may be empty here. It is still handed on, and accept is still triggered.
        ThreadUtils.e(e1_2(listOfVideoClips, a))
    }
}
