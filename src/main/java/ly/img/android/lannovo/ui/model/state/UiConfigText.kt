/*
 * Holds the text tool's settings: the main and quick option lists, the font list, the text and
 * background color lists, and the default color, font and alignment values, each as a
 * SettingsProperty. The font list carries an internal listener. On every change it clears
 * fontPreviewList and refills it through the companion's fillFontPreviews from the list that the
 * callback receives. The two default-color getters run only when no default is stored. They take
 * the first entry that is not a color picker, write it back into the stored value, and throw when
 * the list is empty. onCreate drops option items whose typeId is 13 unless the product is VESDK,
 * and the CREATOR companion rebuilds instances from a Parcel.
 */
package ly.img.android.lannovo.ui.model.state

import android.graphics.Color
import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import color.ColorValue
import app.items.DataSourceIdItemList
import id.co.velrotro.app.R
import ly.img.android.Product
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings
import ly.img.android.lannovo.ui.panels.item.AlignmentOption
import ly.img.android.lannovo.ui.panels.item.ColorOption2
import ly.img.android.lannovo.ui.panels.item.ColorPickerItem
import ly.img.android.lannovo.ui.panels.item.CompositionItem
import ly.img.android.lannovo.ui.panels.item.DisabledQuickOption
import ly.img.android.lannovo.ui.panels.item.FontItem
import ly.img.android.lannovo.ui.panels.item.FontPreviewItem
import ly.img.android.lannovo.ui.panels.item.QuickOption
import ly.img.android.lannovo.ui.panels.item.SpaceFillItem
import ly.img.android.lannovo.ui.panels.item.TextAlignmentOption
import ly.img.android.lannovo.ui.panels.item.TextOption
import ly.img.android.lannovo.ui.panels.item.TextStyleOption
import ly.img.android.lannovo.utils.DataSourceArrayList

/**
 * The UiConfig to configure the text tool.
 *
 * The font preview list is filled automatically from the [fontList].
 */
open class UiConfigText: ImglySettings {

    /**
     * The list of possible Menu Options the user can/is able to choose in the main menu
     */
    var optionList: DataSourceArrayList<CompositionItem> by SettingsProperty(DataSourceArrayList<CompositionItem>(0).also {
        // Default main menu entries. onCreate later removes every item whose typeId is 13 for
        // products other than VESDK, so the final menu depends on that check as well as on this
        // list.
        with(it){
            add(TextOption(13))
            add(TextOption(2))
            add(TextStyleOption(3))
            add(TextStyleOption(4))
            add(TextAlignmentOption(Paint.Align.CENTER))
        }
    }, DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)


    /**
     * The list of quick options
     */
    var quickOptionsList: DataSourceArrayList<CompositionItem> by SettingsProperty(DataSourceArrayList<CompositionItem>(0).also {
        // Undo and redo start as DisabledQuickOption entries that carry only a drawable, while
        // bring-to-front is a QuickOption with a string resource; two SpaceFillItem entries are
        // placed between the groups.
        with(it){
            add(AlignmentOption(0))
            add(AlignmentOption(9))
            add(SpaceFillItem())
            add(QuickOption(8, R.string.lannovo_text_button_bringToFront, 0))
            add(SpaceFillItem())
            add(DisabledQuickOption(11, R.drawable.imgly_icon_undo))
            add(DisabledQuickOption(12, R.drawable.imgly_icon_redo))
        }
    }, DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)


    /**
     * The list of possible fonts the user can choose
     */
    var fontList: DataSourceIdItemList<FontItem> by SettingsProperty(DataSourceIdItemList<FontItem>().also {
        // The listener is set as internalListener on the new list itself, so it follows this list
        // instance; every callback performs the same clear-then-fill pair.
        with(it){
                    // Keeps the font preview list in sync with the font list
                    internalListener = object : DataSourceArrayList.DataSourceListener {
                        // Clearing first is required because fillFontPreviews only appends;
                        // without the clear, each change would stack duplicate previews on top of
                        // the old ones.
                        override fun onItemAdded(position: Int, item: MutableList<out Any>) {
                            fontPreviewList.clear()
                            fillFontPreviews(this@UiConfigText, item, fontPreviewList)
                        }

                        // Refills from itemList only, the list handed to this callback, not from
                        // fontList as a property.
                        override fun onItemRangeAdded(startPosition: Int, itemList: MutableList<out Any>, count: Int) {
                            fontPreviewList.clear()
                            fillFontPreviews(this@UiConfigText, itemList, fontPreviewList)
                        }

                        // Same clear-and-fill step, run when a range is removed.
                        override fun onItemRangeRemoved(position: Int, item: MutableList<out Any>, count: Int) {
                            fontPreviewList.clear()
                            fillFontPreviews(this@UiConfigText, item, fontPreviewList)
                        }

                        override fun onListChanged(item: MutableList<out Any>) {
                            fontPreviewList.clear()
                            fillFontPreviews(this@UiConfigText, item, fontPreviewList)
                        }

                        override fun onItemRemoved(position: Int, item: MutableList<out Any>) {
                            fontPreviewList.clear()
                            fillFontPreviews(this@UiConfigText, item, fontPreviewList)
                        }

                        // On onItemsSet the refill uses sublist, so the previews match what the
                        // callback passes in.
                        override fun onItemsSet(position: Int, sublist: MutableList<out Any>) {
                            fontPreviewList.clear()
                            fillFontPreviews(this@UiConfigText, sublist, fontPreviewList)
                        }

                        // A move also rebuilds the whole preview list rather than moving a single
                        // preview.
                        override fun onItemMoved(position: Int, itemList: MutableList<out Any>, toPosition: Int) {
                            fontPreviewList.clear()
                            fillFontPreviews(this@UiConfigText, itemList, fontPreviewList)

                        }

                        // changeSet goes through the same FontItem type check as the other
                        // callbacks, so entries that are not FontItem produce no preview.
                        override fun onItemChanged(indexWhereChangeFrom: Int, changeSet: MutableList<out Any>) {
                            fontPreviewList.clear()
                            fillFontPreviews(this@UiConfigText, changeSet, fontPreviewList)

                        }
                    }
        }
    }, DataSourceIdItemList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)


    /**
     * The shown font preview list, this will be filled automatic, do not change it!
     */
    var fontPreviewList: DataSourceIdItemList<FontPreviewItem> by SettingsProperty(DataSourceIdItemList<FontPreviewItem>(), DataSourceIdItemList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)

    /**
     * The list of possible colors the user can choose
     */
    var textColorList: DataSourceArrayList<ColorOption2> by SettingsProperty(DataSourceArrayList<ColorOption2>(0).also {
        // The ColorPickerItem comes first, and getDefaultTextColorRaw2 skips it. With this list
        // the default text color resolves to the white entry, 0xffffffff, which is -1 as an Int.
        with(it){
            add(ColorPickerItem())
            add(ColorOption2(R.string.lannovo_common_title_whiteColor, ColorValue(0xffffffff.toInt())))
            add(ColorOption2(R.string.lannovo_common_title_grayColor, ColorValue(0xff7d7d7d.toInt())))
            add(ColorOption2(R.string.lannovo_common_title_blackColor, ColorValue(0xff000000.toInt())))
            add(ColorOption2(R.string.lannovo_common_title_lightBlueColor, ColorValue(0xff66ccff.toInt())))
            add(ColorOption2(R.string.lannovo_common_title_blueColor, ColorValue(0xff6686ff.toInt())))
            add(ColorOption2(R.string.lannovo_common_title_purpleColor, ColorValue(0xff8666ff.toInt())))
            add(ColorOption2(R.string.lannovo_common_title_orchidColor, ColorValue(0xffbd67e3.toInt())))
            add(ColorOption2(R.string.lannovo_common_title_pinkColor, ColorValue(0xffff65cb.toInt())))
            add(ColorOption2(R.string.lannovo_common_title_redColor, ColorValue(0xffe75050.toInt())))
            add(ColorOption2(R.string.lannovo_common_title_orangeColor, ColorValue(0xfff28855.toInt())))
            add(ColorOption2(R.string.lannovo_common_title_goldColor, ColorValue(0xfffecc66.toInt())))
            add(ColorOption2(R.string.lannovo_common_title_yellowColor, ColorValue(0xfffff763.toInt())))
            add(ColorOption2(R.string.lannovo_common_title_oliveColor, ColorValue(0xffcbff65.toInt())))
            add(ColorOption2(R.string.lannovo_common_title_greenColor, ColorValue(0xff9cef96.toInt())))
            add(ColorOption2(R.string.lannovo_common_title_aquamarinColor, ColorValue(0xff54ffea.toInt())))
        }
    }, DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)

    /**
     * The list of possible background colors the user can choose
     */
    var textBackgroundColorList: DataSourceArrayList<ColorOption2> by SettingsProperty(DataSourceArrayList<ColorOption2>(0).also {
        // Unlike textColorList, a transparent entry follows the picker, so the default background
        // resolves to Color.TRANSPARENT rather than white.
        with(it) {
            add(ColorPickerItem())
            add(ColorOption2(R.string.lannovo_common_title_transparentColor, ColorValue(Color.TRANSPARENT)))
            add(ColorOption2(R.string.lannovo_common_title_whiteColor, ColorValue(0xffffffff.toInt())))
            add(ColorOption2(R.string.lannovo_common_title_grayColor, ColorValue(0xff7d7d7d.toInt())))
            add(ColorOption2(R.string.lannovo_common_title_blackColor, ColorValue(0xff000000.toInt())))
            add(ColorOption2(R.string.lannovo_common_title_lightBlueColor, ColorValue(0xff66ccff.toInt())))
            add(ColorOption2(R.string.lannovo_common_title_blueColor, ColorValue(0xff6686ff.toInt())))
            add(ColorOption2(R.string.lannovo_common_title_purpleColor, ColorValue(0xff8666ff.toInt())))
            add(ColorOption2(R.string.lannovo_common_title_orchidColor, ColorValue(0xffbd67e3.toInt())))
            add(ColorOption2(R.string.lannovo_common_title_pinkColor, ColorValue(0xffff65cb.toInt())))
            add(ColorOption2(R.string.lannovo_common_title_redColor, ColorValue(0xffe75050.toInt())))
            add(ColorOption2(R.string.lannovo_common_title_orangeColor, ColorValue(0xfff28855.toInt())))
            add(ColorOption2(R.string.lannovo_common_title_goldColor, ColorValue(0xfffecc66.toInt())))
            add(ColorOption2(R.string.lannovo_common_title_yellowColor, ColorValue(0xfffff763.toInt())))
            add(ColorOption2(R.string.lannovo_common_title_oliveColor, ColorValue(0xffcbff65.toInt())))
            add(ColorOption2(R.string.lannovo_common_title_greenColor, ColorValue(0xff9cef96.toInt())))
            add(ColorOption2(R.string.lannovo_common_title_aquamarinColor, ColorValue(0xff54ffea.toInt())))
        }
    }, DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)

    /**
     * The default color for the text color
     *
     * If the value is not set the UiConfigText will look for a usable value,
     * if the [textColorList] is empty a [RuntimeException] will trigger
     *
     */
    var defaultTextColorRaw: Int? by SettingsProperty<Int?>(null, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)

    /**
     * The default color for the text background color
     *
     * If the value is not set the UiConfigText will look for a usable value,
     * if the [textBackgroundColorList] is empty a [RuntimeException] will trigger
     *
     */
    var defaultTextBackgroundColor: Int? by SettingsProperty<Int?>(null, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)

    /**
     * The default text font id
     */
    var defaultFontIdValue: String? by SettingsProperty<String?>(null, String::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)

    /**
     * The default Align which is used for show the text
     */
    var defaultTextAlignmentValue: Paint.Align by SettingsProperty(Paint.Align.CENTER, Paint.Align::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)

    /**
     * Delegates to the Parcel constructor with a null parcel; ImglySettings receives that null.
     */
    constructor() : this(null)

    /**
     * Parcel constructor.
     *
     * @param parcel from the Parcel Object
     */
    constructor(parcel: Parcel?) : super(parcel)

    /**
     * Because the companion object is named CREATOR, it is exposed as the static CREATOR field
     * that Android's Parcelable mechanism looks up.
     */
    companion object CREATOR : Parcelable.Creator<UiConfigText> {
        // Appends one FontPreviewItem per FontItem, copying fontId and name, and skips other
        // types. It never clears the target list. Example: [FontItem a, other, FontItem b] appends
        // two previews, a then b.
        fun fillFontPreviews(uiConfig: UiConfigText, itemList: MutableList<out Any>, fontPreviewList: DataSourceIdItemList<FontPreviewItem>) {
            for (item in itemList) {
                if (item !is FontItem) {
                    continue
                }
                fontPreviewList.add(FontPreviewItem(item.fontId, item.name))
            }
        }

        // Rebuilds an instance through the Parcel constructor, which passes the parcel to
        // ImglySettings.
        override fun createFromParcel(parcel: Parcel): UiConfigText = UiConfigText(parcel)

        // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
        override fun newArray(size: Int): Array<UiConfigText?> = arrayOfNulls(size)
    }

    /**
     * setAll replaces the contents of the existing fontList instance, so the internalListener
     * attached in its initializer stays in place. A list assigned directly to fontList does not
     * get that listener from this class.
     */
    fun replaceFontList(fontList: DataSourceIdItemList<FontItem>) {
        this.fontList.setAll(fontList)
    }

    /**
     * Returns the stored default text color. When none is stored, it picks one from textColorList
     * and stores it, so later calls skip the scan.
     */
    fun getDefaultTextColorRaw2(): Int {
        var defaultColor = defaultTextColorRaw

        /**
         * Use the first color that is not a color picker as default color
         */
        if (defaultColor == null) {
            if (textColorList.size > 0) {
                // colorItem keeps the last visited entry. If every entry is a ColorPickerItem, the
                // loop ends on the last picker and that picker's colorValue is used.
                var colorItem: ColorOption2? = null
                for (item in textColorList) {
                    colorItem = item
                    if (item !is ColorPickerItem) {
                        break
                    }
                }
                // Non-null is guaranteed because the list is non-empty, so the loop assigns at
                // least once.
                defaultColor = colorItem!!.colorValue.toArgb()
                // Writing the value back fixes the default. Later edits to textColorList no longer
                // change it unless defaultTextColorRaw is reset to null.
                defaultTextColorRaw = defaultColor
            } else {
                // An empty list with no stored default cannot produce a color, so the call fails
                // here instead of returning a value.
                throw RuntimeException("The UiConfigText.textColorList is empty, please provide at minimum one item or set UiConfigText.setDefaultTextColor(int color)")
            }
        }
        return defaultColor
    }

    /**
     * Same resolution as getDefaultTextColorRaw2, applied to textBackgroundColorList and
     * defaultTextBackgroundColor.
     */
    fun getDefaultTextBackgroundColor2(): Int {
        var defaultColor = defaultTextBackgroundColor

        /**
         * Use the first color that is not a color picker as default color
         */
        if (defaultColor == null) {
            if (textBackgroundColorList.size > 0) {
                // As with the text color, an all-picker list yields the last picker's color.
                var colorItem: ColorOption2? = null
                for (item in textBackgroundColorList) {
                    colorItem = item
                    if (item !is ColorPickerItem) {
                        break
                    }
                }
                defaultColor = colorItem!!.colorValue.toArgb()
                // Stores the picked background color, so textBackgroundColorList is scanned only
                // while the stored value is null.
                defaultTextBackgroundColor = defaultColor
            } else {
                throw RuntimeException("The UiConfigText.textBackgroundColorList is empty, please provide at minimum one item or set UiConfigText.setDefaultTextBackgroundColor(int color)")
            }
        }
        return defaultColor
    }

    /**
     * Final, so subclasses cannot change cloning; it defers entirely to ImglySettings.clone.
     */
    @Throws(CloneNotSupportedException::class)
    final override fun clone(): Any = super.clone()

    /**
     * Matches the option items with the type id 13
     */
    private object UiConfigTextIdFilter : (CompositionItem) -> Boolean {
        // Used as the predicate for optionList.removeAll in onCreate.
        override fun invoke(item: CompositionItem): Boolean = item.typeId == 13
    }

    final override fun onCreate() {
        super.onCreate()
        // super.onCreate runs first. For any product other than VESDK, every optionList entry with
        // typeId 13 is removed from the list in place.
        if (getProduct() != Product.VESDK) {
            optionList.removeAll(UiConfigTextIdFilter)
        }
    }

    /**
     * Fixed to false for this class and, since it is final, for every subclass.
     */
    final override fun isRevertible(): Boolean {
        return false
    }
}
