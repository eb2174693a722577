package app.map

import com.google.android.gms.maps.GoogleMap

/**
 * Adapter GoogleMap.CancelableCallback yang meneruskan onFinish ke callback parameter.
 */
class OnFinishCallback(
    private val onFinishAction: () -> Unit
) : GoogleMap.CancelableCallback {
    /**
     * A cancelled camera animation never runs onFinishAction.
     */
    override fun onCancel() {
        // Disini ga ada yg harus di handle
    }

    override fun onFinish() = onFinishAction()
}
