package ly.img.android.lannovo.utils

import android.net.Uri
import common.ThemeColors
import ly.img.android.AppContext
import ly.img.android.lannovo.backend.model.state.ProgressState
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import java.io.File

object UriCacheUtils {
    /**
     * Returns a uri that can be read as a local file. Content that can't be resolved to a
     * file path is copied into a temporary file first.
     */
    fun toLocalUri(stateHandler: StateHandler, uri: Uri): Uri {
        val progressState = stateHandler.getStateModel(ProgressState::class.java)

        // Content URIs that resolve to a real path, and file URIs, are returned unchanged without
        // any loading events.
        if ((uri.scheme == "content" && ThemeColors.getFilePath(AppContext.getAppContext(), uri, null, null) != null)
            || uri.scheme == "file"
        ) {
            return uri
        }

        var file: File
        var path: Uri = uri
        val finishTrigger = progressState.loadingFinishTrigger
        val isLoading = progressState.isLoading
        // Only the call that switches isLoading from false to true sends LOADING_START; the
        // finally block switches it back and fires the finish trigger once.
        if (progressState.isLoading.compareAndSet(false, true)) {
            progressState.dispatchEvent("ProgressState.LOADING_START", false)
        }
        try {
            if (ThemeColors.getFilePath(AppContext.getAppContext(), path, null, null) == null) {
                file = File.createTempFile("uriCache", ".tmp")
                UriFileCopier.copyToFile(path, file)
                // The temporary copy is kept until the process exits, so the returned URI stays
                // readable.
                file.deleteOnExit()
                path = Uri.fromFile(file)
                return path
            }
            return path
        } finally {
            if (isLoading.compareAndSet(true, false)) {
                progressState.dispatchEvent("ProgressState.LOADING_FINISH", false)
                finishTrigger.trigger()
            }
        }
    }

    /** [toLocalUri] under the name the video pickers call. */
    fun a(stateHandler: StateHandler, uri: Uri): Uri = toLocalUri(stateHandler, uri)
}
