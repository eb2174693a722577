package ly.img.android.lannovo.backend.model.state

import android.os.Parcel
import layer.Layer
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings

/**
 * The settings of one layer of the stage. The layer itself ([J]) is created from them on first
 * use and kept in [P].
 */
abstract class AbsLayerSettings : ImglySettings {

    constructor() : super()

    constructor(parcel: Parcel?) : super(parcel)

    /** True while a touch moves this layer without selecting it. */
    @JvmField
    @Volatile
    var R = false

    /** The layer, once created. */
    @JvmField
    @Volatile
    var P: Layer? = null

    /** Creates the layer that shows these settings. */
    open fun createLayer(): Layer =
        throw UnsupportedOperationException("${javaClass.simpleName} has no layer of its own")

    /** The layer of these settings, created on first use. */
    fun J(): Layer = P ?: synchronized(this) { P ?: createLayer().also { P = it } }

    /** The tool that edits this layer, or null when no tool does. */
    open fun getToolId(): String? = null

    /** The key of the options tool of this layer, or null when it has none. */
    open fun getOptionsKey(): String? = null

    open fun getDefaultScale(): Float = 1f

    open fun getPreferredScale(): Float = 1f

    open fun isFlippable(): Boolean = false

    open fun isEditable(): Boolean = false

    open fun isInteractive(): Boolean = false

    open fun isAvailable(): Boolean = true

    open fun isTransformed(): Boolean = false

    open fun getSettingsIconResource(): Int? = null

    /** The place of new layers of this kind in the list; null puts them on top. */
    open fun getDefaultOrder(): Int? = null

    /** True while the layer's tool is open on it, so touches on the stage edit it. */
    @Volatile
    var isInEditMode = false
        private set

    /** Opens ([inEditMode]) or closes the editing of this layer; [notify] tells the stage. */
    fun Q(inEditMode: Boolean, notify: Boolean) {
        isInEditMode = inEditMode
        if (notify) dispatchEvent("${javaClass.simpleName}.EDIT_MODE")
    }

    /** Whether this layer is the stage's selected layer. */
    fun R(): Boolean = hasStateHandler() && getStateModel(LayerListSettings::class.java).P === this
}
