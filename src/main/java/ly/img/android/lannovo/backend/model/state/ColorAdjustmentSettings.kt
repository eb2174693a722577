/*
 * Holds twelve float adjustments, each as a public SettingsProperty holder with a delegated
 * property over it, so callers can reach either the value or its holder. All twelve use the
 * PRIMITIVE revert strategy. D and H are plain reads of two of them.
 */
package ly.img.android.lannovo.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings
import kotlin.reflect.KProperty

/**
 * The adjustments of the photo: gamma (1 is neutral), and the other values (0 is neutral) from
 * about -1 to 1. Each value is held by its settings property ([O] to [Z], in [a0]'s order), which
 * the adjustment panel reads and writes directly.
 */
open class ColorAdjustmentSettings(parcel: Parcel?) : ImglySettings(parcel) {

    constructor() : this(null)

    @JvmField
    val O = SettingsProperty(1f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true,
        arrayOf("ColorAdjustmentSettings.GAMMA"), null, null, null, null, null)
    /**
     * Gamma alone starts at 1, so an untouched photo keeps gamma neutral while every other
     * adjustment starts at 0.
     */
    var gamma: Float by O

    @JvmField
    val P = SettingsProperty(0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true,
        arrayOf("ColorAdjustmentSettings.BLACKS"), null, null, null, null, null)
    var blacks: Float by P

    @JvmField
    val Q = SettingsProperty(0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true,
        arrayOf("ColorAdjustmentSettings.WHITES"), null, null, null, null, null)
    var whites: Float by Q

    @JvmField
    val R = SettingsProperty(0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true,
        arrayOf("ColorAdjustmentSettings.SHADOW"), null, null, null, null, null)
    var shadow: Float by R

    @JvmField
    val S = SettingsProperty(0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true,
        arrayOf("ColorAdjustmentSettings.CLARITY"), null, null, null, null, null)
    var clarity: Float by S

    @JvmField
    val T = SettingsProperty(0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true,
        arrayOf("ColorAdjustmentSettings.EXPOSURE"), null, null, null, null, null)
    var exposure: Float by T

    @JvmField
    val U = SettingsProperty(0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true,
        arrayOf("ColorAdjustmentSettings.CONTRAST"), null, null, null, null, null)
    var contrast: Float by U

    @JvmField
    val V = SettingsProperty(0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true,
        arrayOf("ColorAdjustmentSettings.HIGHLIGHT"), null, null, null, null, null)
    var highlight: Float by V

    @JvmField
    val W = SettingsProperty(0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true,
        arrayOf("ColorAdjustmentSettings.SHARPNESS"), null, null, null, null, null)
    var sharpness: Float by W

    @JvmField
    val X = SettingsProperty(0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true,
        arrayOf("ColorAdjustmentSettings.SATURATION"), null, null, null, null, null)
    var saturation: Float by X

    @JvmField
    val Y = SettingsProperty(0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true,
        arrayOf("ColorAdjustmentSettings.BRIGHTNESS"), null, null, null, null, null)
    var brightness: Float by Y

    /**
     * A new adjustment needs a holder, its delegated property, and an entry in a0 at the same
     * position. Otherwise index i of a0 no longer matches the i-th holder.
     */
    @JvmField
    val Z = SettingsProperty(0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true,
        arrayOf("ColorAdjustmentSettings.TEMPERATURE"), null, null, null, null, null)
    var temperature: Float by Z

    /**
     * D and H read through the delegates, so they return the same value as reading clarity and
     * sharpness directly.
     */
    fun D(): Float = clarity

    fun H(): Float = sharpness

    /**
     * a0 is built from property references, not from the holders. Reordering either one silently
     * breaks the pairing between the two.
     */
    companion object {
        /** The properties in the order of their holders [O] to [Z]. */
        @JvmField
        val a0: Array<KProperty<*>> = arrayOf(ColorAdjustmentSettings::gamma, ColorAdjustmentSettings::blacks, ColorAdjustmentSettings::whites, ColorAdjustmentSettings::shadow, ColorAdjustmentSettings::clarity, ColorAdjustmentSettings::exposure, ColorAdjustmentSettings::contrast, ColorAdjustmentSettings::highlight, ColorAdjustmentSettings::sharpness, ColorAdjustmentSettings::saturation, ColorAdjustmentSettings::brightness, ColorAdjustmentSettings::temperature)

        /**
         * Rebuilds the adjustments through the Parcel constructor.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ColorAdjustmentSettings> {
            override fun createFromParcel(parcel: Parcel) = ColorAdjustmentSettings(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ColorAdjustmentSettings>(size)
        }
    }
}
