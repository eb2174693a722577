/*
 * Stores the editor's screen orientation choice as parcelable settings. mode maps each of five
 * choices to an ActivityInfo orientation constant, with MANIFEST mapping to unspecified. Changing
 * mode dispatches an orientation-mode change event. manifestValue is a nullable integer that
 * dispatches no events.
 */
package ly.img.android.lannovo.ui.model.state

import android.content.pm.ActivityInfo
import android.os.Parcel
import android.os.Parcelable

import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings

open class UIConfigScreenOrientation : ImglySettings {

    /**
     * The no-argument constructor goes through the parcel constructor with null, so both paths
     * share one initialisation.
     */
    constructor() : this(null)

    constructor(parcel: Parcel?) : super(parcel)

    /**
     * activityInfoId is the ActivityInfo constant for each mode, ready to pass where Android
     * expects an orientation value.
     */
    enum class Mode(val activityInfoId: Int) {
        PORTRAIT(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT),
        LANDSCAPE(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE),
        SENSOR(ActivityInfo.SCREEN_ORIENTATION_SENSOR),
        LOCKED(ActivityInfo.SCREEN_ORIENTATION_LOCKED),
        MANIFEST(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
    }

    var mode by SettingsProperty(Mode.MANIFEST, Mode::class.java, RevertStrategy.NONE, true,
            arrayOf("UIConfigScreenOrientation.ORIENTATION_MODE_CHANGE"), null, null, null, null, null)

    /**
     * The boxed Integer class is given as the value type so the property can hold null, its
     * default.
     */
    internal var manifestValue by SettingsProperty<Int?>(null, Int::class.javaObjectType, RevertStrategy.NONE, true,
            arrayOf<String>(), null, null, null, null, null)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UIConfigScreenOrientation> = object : Parcelable.Creator<UIConfigScreenOrientation> {
            override fun newArray(size: Int): Array<UIConfigScreenOrientation?> {
                return arrayOfNulls(size)
            }

            // The object is rebuilt through the parcel constructor, which passes the parcel to
            // ImglySettings.
            override fun createFromParcel(source: Parcel): UIConfigScreenOrientation = UIConfigScreenOrientation(source)
        }
    }

    @Throws(CloneNotSupportedException::class)
    public final override fun clone(): Any {
        return super.clone()
    }

}
