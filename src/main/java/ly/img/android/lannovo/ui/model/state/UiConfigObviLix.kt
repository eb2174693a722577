/*
 * Holds two settings of the text design tool, each a SettingsProperty seeded with a list built in
 * place: the quick options bar and the designs on offer. Both pass RevertStrategy.PRIMITIVE and an
 * empty string array, where UiConfigTheme's themeId passes "UiConfigTheme.THEME". The config is
 * not exportable and is rebuilt from a Parcel through CREATOR.
 */
package ly.img.android.lannovo.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import app.items.DataSourceIdItemList
import id.co.velrotro.app.R
import ly.img.android.lannovo.backend.decoder.ImageSource
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings
import ly.img.android.lannovo.ui.panels.item.DesignItem
import ly.img.android.lannovo.ui.panels.item.DisabledQuickOption
import ly.img.android.lannovo.ui.panels.item.ListItem
import ly.img.android.lannovo.ui.panels.item.QuickOption
import ly.img.android.lannovo.ui.panels.item.SpaceFillItem
import ly.img.android.lannovo.ui.panels.item.ToggleQuickOption
import ly.img.android.lannovo.utils.DataSourceArrayList

/**
 * The ui config of the text design tool: its quick options (by type: 0 invert, 1 bring to front,
 * 2 delete, 3 undo, 4 redo, 5 back to the text design menu) and the designs it offers.
 */
open class UiConfigObviLix : ImglySettings {

    /**
     * The items keep the order they are added in; the two SpaceFillItem entries split them into
     * three groups: invert, then bring to front and delete, then undo and redo.
     */
    val quickOptionList by SettingsProperty(
        DataSourceArrayList<ListItem>(0).apply {
            // The invert toggle takes type 0 but shows the reset icon.
            add(ToggleQuickOption(0, R.string.lannovo_obviLix_button_invert, ImageSource.create(R.drawable.imgly_icon_reset)))
            add(SpaceFillItem())
            add(QuickOption(1, R.string.lannovo_text_button_bringToFront, ImageSource.create(R.drawable.imgly_icon_to_front)))
            add(QuickOption(2, R.string.lannovo_obviLix_button_delete, ImageSource.create(R.drawable.imgly_icon_delete)))
            add(SpaceFillItem())
            // Undo and redo get only a type and an icon, with no label string, unlike the options
            // above.
            add(DisabledQuickOption(3, R.drawable.imgly_icon_undo))
            add(DisabledQuickOption(4, R.drawable.imgly_icon_redo))
        },
        DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)

    /** The designs, by the ids of the text design assets. */
    val designList by SettingsProperty(
        DataSourceIdItemList<DesignItem>().apply {
            // The second argument of each DesignItem is the asset id; all four share one icon, so
            // only the label and the id tell them apart.
            add(DesignItem(R.string.lannovo_obviLix_design_blocksLight, "imgly_text_design_blocks_light", ImageSource.create(R.drawable.imgly_icon_tool_text_design)))
            add(DesignItem(R.string.lannovo_obviLix_design_blocksCondensed, "imgly_text_design_blocks_condensed", ImageSource.create(R.drawable.imgly_icon_tool_text_design)))
            add(DesignItem(R.string.lannovo_obviLix_design_equalWidthFat, "imgly_text_design_equal_width_fat", ImageSource.create(R.drawable.imgly_icon_tool_text_design)))
            add(DesignItem(R.string.lannovo_obviLix_design_celebrate, "imgly_text_design_celebrate_simple", ImageSource.create(R.drawable.imgly_icon_tool_text_design)))
        },
        DataSourceIdItemList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)

    /**
     * A new config goes through the parcel constructor with a null Parcel.
     */
    constructor() : this(null)

    constructor(parcel: Parcel?) : super(parcel)

    override fun isExportable(): Boolean = false

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UiConfigObviLix> {
            // Rebuilds a config from a Parcel through the parcel constructor.
            override fun createFromParcel(parcel: Parcel) = UiConfigObviLix(parcel)
            override fun newArray(size: Int) = arrayOfNulls<UiConfigObviLix>(size)
        }
    }
}
