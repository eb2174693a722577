/*
 * Holds the brush tool's UI settings as parcelable properties. These are the colour list, an
 * optional default brush colour, hardness and size bounds, and the item lists for the quick-option
 * bar and the option menu. Every property is a SettingsProperty with a default value, a value
 * class, the PRIMITIVE revert strategy and an empty event list, so changes dispatch no events.
 * Only colorList, defaultBrushColor and the four bounds are writable. The two item lists are
 * read-only through this class.
 */
package ly.img.android.lannovo.ui.model.state

import android.os.Parcel
import android.os.Parcelable

import color.ColorValue

import id.co.velrotro.app.R

import ly.img.android.lannovo.backend.decoder.ImageSource
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings
import ly.img.android.lannovo.ui.panels.item.ColorOption
import ly.img.android.lannovo.ui.panels.item.ColorOption2
import ly.img.android.lannovo.ui.panels.item.ColorPickerItem
import ly.img.android.lannovo.ui.panels.item.DisabledQuickOption
import ly.img.android.lannovo.ui.panels.item.OptionItem
import ly.img.android.lannovo.ui.panels.item.PanelItem
import ly.img.android.lannovo.ui.panels.item.QuickOption
import ly.img.android.lannovo.ui.panels.item.SimpleQuickOption
import ly.img.android.lannovo.ui.panels.item.SpaceFillItem
import ly.img.android.lannovo.ui.panels.item.SpaceItem
import ly.img.android.lannovo.utils.DataSourceArrayList

open class UiConfigBrush : ImglySettings {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiConfigBrush> = object : Parcelable.Creator<UiConfigBrush> {
            override fun newArray(size: Int): Array<UiConfigBrush?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(source: Parcel): UiConfigBrush = UiConfigBrush(source)
        }
    }
    /**
     * Both constructors end in ImglySettings with a parcel, or with null when nothing is restored.
     */
    constructor() : this(null)

    constructor(parcel: Parcel?) : super(parcel)

    /**
     * The default list starts with the picker item, followed by named colour options in the order
     * they are added.
     */
    var colorList by SettingsProperty<DataSourceArrayList<PanelItem>>(
            DataSourceArrayList<PanelItem>(0).apply {
                add(ColorPickerItem())
                add(ColorOption2(R.string.lannovo_common_title_whiteColor, ColorValue(-1)))
                add(ColorOption2(R.string.lannovo_common_title_grayColor, ColorValue(-8553091)))
                add(ColorOption2(R.string.lannovo_common_title_blackColor, ColorValue(-16777216)))

                // Blue
                add(ColorOption2(R.string.lannovo_common_title_lightBlueColor, ColorValue(-10040065)))
                add(ColorOption2(R.string.lannovo_common_title_blueColor, ColorValue(-10057985)))
                add(ColorOption2(R.string.lannovo_common_title_purpleColor, ColorValue(-7969025)))
                add(ColorOption2(R.string.lannovo_common_title_orchidColor, ColorValue(-4364317)))
                add(ColorOption2(R.string.lannovo_common_title_pinkColor, ColorValue(-39477)))

                // Red
                add(ColorOption2(R.string.lannovo_common_title_redColor, ColorValue(-1617840)))
                add(ColorOption2(R.string.lannovo_common_title_orangeColor, ColorValue(-882603)))
                add(ColorOption2(R.string.lannovo_common_title_goldColor, ColorValue(-78746)))
                add(ColorOption2(R.string.lannovo_common_title_yellowColor, ColorValue(-2205)))

                // Green
                add(ColorOption2(R.string.lannovo_common_title_oliveColor, ColorValue(-3408027)))
                add(ColorOption2(R.string.lannovo_common_title_greenColor, ColorValue(-6492266)))
                add(ColorOption2(R.string.lannovo_common_title_aquamarinColor, ColorValue(-11206678)))
            },
            DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true,
            arrayOf<String>(), null, null, null, null, null)

    /**
     * Starts as null. The boxed Integer class lets the property keep null.
     */
    var defaultBrushColor by SettingsProperty<Int?>(
            null,
            Int::class.javaObjectType,
            RevertStrategy.PRIMITIVE, true,
            arrayOf<String>(), null, null, null, null, null)

    /**
     * By default, hardness is bounded to 0.01..1 and size to 0..0.125. Each bound is a separate
     * property, so callers must keep the minimum at or below the maximum themselves.
     */
    var maximumHardness by SettingsProperty(
            1f,
            Float::class.javaObjectType,
            RevertStrategy.PRIMITIVE, true,
            arrayOf<String>(), null, null, null, null, null)
    var minimumHardness by SettingsProperty(
            0.01f,
            Float::class.javaObjectType,
            RevertStrategy.PRIMITIVE, true,
            arrayOf<String>(), null, null, null, null, null)
    var maximumSize by SettingsProperty(
            0.125f,
            Float::class.javaObjectType,
            RevertStrategy.PRIMITIVE, true,
            arrayOf<String>(), null, null, null, null, null)
    var minimumSize by SettingsProperty(
            0f,
            Float::class.javaObjectType,
            RevertStrategy.PRIMITIVE, true,
            arrayOf<String>(), null, null, null, null, null)

    /**
     * The two SpaceFillItems share whatever width the fixed items leave. This is what
     * ActionRunnable kind 0 computes, setting each item's numerator to the free space and its
     * denominator to the total fill weight.
     */
    val quickOptionList by SettingsProperty<DataSourceArrayList<PanelItem>>(
            DataSourceArrayList<PanelItem>(0).apply {
                add(SimpleQuickOption(
                        7,
                        R.string.lannovo_brush_button_delete,
                        ImageSource.create(R.drawable.imgly_icon_delete)))

                // This is a fixed-size spacer, unlike the fill items that follow.
                add(SpaceItem(48))
                add(SpaceFillItem())

                add(QuickOption(6, R.string.lannovo_brush_button_bringToFront,
                        ImageSource.create(R.drawable.imgly_icon_to_front)))

                add(SpaceFillItem())

                // Undo and redo are built from an id and an icon only, with no title string.
                add(DisabledQuickOption(3, R.drawable.imgly_icon_undo))
                add(DisabledQuickOption(2, R.drawable.imgly_icon_redo))

            },
            DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true,
            arrayOf<String>(), null, null, null, null, null)


    /**
     * The default menu is a colour option followed by the size and hardness options.
     */
    val optionList by SettingsProperty<DataSourceArrayList<PanelItem>>(
            DataSourceArrayList<PanelItem>(0).apply {
                add(ColorOption())

                add(OptionItem(1, R.string.lannovo_brush_button_size,
                        ImageSource.create(R.drawable.imgly_icon_option_align_resize)))
                add(OptionItem(5, R.string.lannovo_brush_button_hardness,
                        ImageSource.create(R.drawable.imgly_icon_option_hardness)))

            },
            DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true,
            arrayOf<String>(), null, null, null, null, null)

    /**
     * Defers to ImglySettings.clone. Being final, subclasses cannot replace it.
     */
    @Throws(CloneNotSupportedException::class)
    public final override fun clone(): Any {
        return super.clone()
    }
}
