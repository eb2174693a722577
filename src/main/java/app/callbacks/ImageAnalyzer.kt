package app.callbacks

import androidx.camera.core.ImageProxy

/** A camera frame analyzer: [Callback.analyze] reads (and closes) each frame; [Callback.release] frees what it holds. */
interface ImageAnalyzer {
    interface Callback {
        fun analyze(image: ImageProxy)
        fun release()
    }
}
