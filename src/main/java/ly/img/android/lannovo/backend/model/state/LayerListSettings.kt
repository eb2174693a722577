package ly.img.android.lannovo.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings
import java.util.concurrent.locks.ReentrantReadWriteLock
import app.layer.EditableGlLayer
import app.overlay.BaseGlLayer
import display.ShowStateReceiver

/**
 * The layers of the stage, bottom first ([O]), the selected layer ([P]) and the stage's
 * background colour ([R]). A walk over [O] is bracketed by [D] and [P] (the read lock).
 */
open class LayerListSettings(parcel: Parcel?) : ImglySettings(parcel) {

    constructor() : this(null)

    private val lock = ReentrantReadWriteLock(true)

    /** The layers, bottom first. */
    val O: ArrayList<AbsLayerSettings> by SettingsProperty(
        ArrayList<AbsLayerSettings>(), ArrayList::class.java, RevertStrategy.SETTINGS_LIST_REVERT, true,
        arrayOf("LayerListSettings.LAYER_LIST"), null, null, null,
        { lock.writeLock().lock() }, { lock.writeLock().unlock() }
    )

    /** The selected layer, or null. */
    @Volatile
    var P: AbsLayerSettings? = null
        private set

    /** The layer that keeps the touches while its tool is open, before the selected one. */
    @Volatile
    var Q: AbsLayerSettings? = null

    /** The stage's background colour as red, green, blue and alpha from 0 to 1. */
    var R: FloatArray by SettingsProperty(
        floatArrayOf(0f, 0f, 0f, 1f), FloatArray::class.java, RevertStrategy.PRIMITIVE, true,
        arrayOf("LayerListSettings.BACKGROUND_COLOR"), null, null, null, null, null
    )

    /** Starts a walk over [O]. */
    fun D() = lock.readLock().lock()

    /** Ends a walk over [O]. */
    fun P() = lock.readLock().unlock()

    /** Whether [layer] is the topmost layer. */
    fun O(layer: AbsLayerSettings?): Boolean {
        D()
        try {
            return layer != null && O.lastOrNull() == layer
        } finally {
            P()
        }
    }

    /** Adds [layer] where its kind belongs (on top unless it has a default order) and selects it. */
    fun I(layer: AbsLayerSettings) {
        lock.writeLock().lock()
        try {
            if (!O.contains(layer)) {
                val order = layer.getDefaultOrder()
                if (order != null) O.add(order.coerceIn(0, O.size), layer) else O.add(layer)
            }
        } finally {
            lock.writeLock().unlock()
        }
        dispatchEvent("LayerListSettings.LAYER_LIST")
        S(layer)
    }

    /** Moves [layer] to the top. */
    fun Q(layer: AbsLayerSettings) {
        lock.writeLock().lock()
        try {
            if (!O.remove(layer)) return
            O.add(layer)
        } finally {
            lock.writeLock().unlock()
        }
        dispatchEvent("LayerListSettings.LAYER_LIST")
    }

    /** Selects [layer], or nothing when null. */
    fun S(layer: AbsLayerSettings?) {
        if (P == layer) return
        P = layer
        dispatchEvent("LayerListSettings.SELECTED_LAYER")
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LayerListSettings> {
            override fun createFromParcel(parcel: Parcel) = LayerListSettings(parcel)
            override fun newArray(size: Int) = arrayOfNulls<LayerListSettings>(size)
        }
    }

    /** Announces the layer list again, so a new screen builds its layers from it. */
    fun refresh() = dispatchEvent("LayerListSettings.LAYER_LIST")

    /** Removes [layer] from the stage; when it was selected, nothing is selected afterwards. */
    fun removeLayer(layer: AbsLayerSettings) {
        lock.writeLock().lock()
        try {
            if (!O.remove(layer)) return
        } finally {
            lock.writeLock().unlock()
        }
        dispatchEvent("LayerListSettings.LAYER_LIST")
        if (P == layer) S(null)
    }

    /**
     * The stage's image rect changed (EditorShowState.IMAGE_RECT): every layer of the list that is
     * made takes the stage's new show state.
     */
    fun R(showState: EditorShowState) {
        D()
        val layers = try {
            ArrayList(O)
        } finally {
            P()
        }
        for (settings in layers) {
            when (val layer = settings.P) {
                is BaseGlLayer -> layer.applyShowState(showState)
                is EditableGlLayer -> layer.applyShowState(showState)
                is ShowStateReceiver -> layer.applyShowState(showState)
                else -> Unit
            }
        }
    }
}
