package ly.img.android.lannovo.backend.operator.calls

import java.util.concurrent.atomic.AtomicBoolean

/** The last operation of the export: its saver takes the rendered tiles from it. */
abstract class RoxSaveOperation : RoxOperation() {

    companion object {
        /** Whether exports may render; off while the editor's screen is paused. */
        @JvmStatic
        val isRenderAllowed = AtomicBoolean(true)

        @JvmStatic
        fun startRenderOperation() = isRenderAllowed.set(true)

        @JvmStatic
        fun stopRenderOperation() = isRenderAllowed.set(false)
    }
}
