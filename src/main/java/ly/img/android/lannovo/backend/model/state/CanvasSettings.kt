package ly.img.android.lannovo.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings
import kotlin.reflect.KProperty

/** How the stage's canvas may be handled: while [isCanvasLocked] is set, it is neither zoomed nor panned. */
open class CanvasSettings(parcel: Parcel?) : ImglySettings(parcel) {

    constructor() : this(null)

    /** The setting behind [isCanvasLocked]; callers outside read it with [Q]. */
    @JvmField
    val O = SettingsProperty(
        false, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, true,
        arrayOf("CanvasSettings.LOCK_CANVAS"), null, null, null, null, null
    )

    var isCanvasLocked: Boolean by O

    companion object {
        /** The properties of the settings, in declaration order. */
        @JvmField
        val Q: Array<KProperty<*>> = arrayOf(CanvasSettings::isCanvasLocked)

        @JvmField
        val CREATOR = object : Parcelable.Creator<CanvasSettings> {
            override fun createFromParcel(parcel: Parcel) = CanvasSettings(parcel)
            override fun newArray(size: Int) = arrayOfNulls<CanvasSettings>(size)
        }
    }
}
