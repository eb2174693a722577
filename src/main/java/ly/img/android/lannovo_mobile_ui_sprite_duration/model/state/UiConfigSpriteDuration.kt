/*
 * Holds the sprite duration tool's default quick option bar as a parcelable settings object. The
 * bar's items are built once, as the property's default value, from three rows: an empty row, a
 * row holding a play/pause option, and a row holding disabled undo and redo options. CREATOR
 * rebuilds the object by handing the parcel to the constructor, which passes it on to
 * ImglySettings.
 */
package ly.img.android.lannovo_mobile_ui_sprite_duration.model.state

import android.os.Parcel
import android.os.Parcelable

import id.co.velrotro.app.R

import ly.img.android.lannovo.backend.decoder.ImageSource
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings
import ly.img.android.lannovo.ui.panels.item.QuickOption
import ly.img.android.lannovo.ui.panels.item.DisabledQuickOption
import ly.img.android.lannovo.ui.panels.item.ListItem
import ly.img.android.lannovo.ui.panels.item.SpaceItem
import ly.img.android.lannovo.utils.DataSourceArrayList
import ly.img.android.lannovo_mobile_ui_sprite_duration.panels.SpriteDurationToolPanel

open class UiConfigSpriteDuration(parcel: Parcel? = null) : ImglySettings(parcel) {
    /**
     * Each option's type is one of SpriteDurationToolPanel's OPTION_ constants, so the panel's
     * click handler and onMenuChanged can match items by type. The rows go to
     * SpaceItem.addLayoutRows in order on a list that starts empty, with the empty row first.
     */
    val quickOptionListTrimView: DataSourceArrayList<ListItem> by SettingsProperty(
            DataSourceArrayList<ListItem>(0).also {
                SpaceItem.addLayoutRows(
                        it,
                        listOf(
                                emptyList(),
                                listOf(
                                        QuickOption(SpriteDurationToolPanel.OPTION_PLAY_PAUSE, R.string.lannovo_editor_title_name, ImageSource.create(R.drawable.imgly_icon_play_pause_option))
                                ),
                                listOf(
                                        DisabledQuickOption(SpriteDurationToolPanel.OPTION_UNDO, R.drawable.imgly_icon_undo),
                                        DisabledQuickOption(SpriteDurationToolPanel.OPTION_REDO, R.drawable.imgly_icon_redo)
                                )
                        )
                )
            },
            DataSourceArrayList::class.java,
            RevertStrategy.PRIMITIVE,
            true,
            arrayOf(),
            null,
            null,
            null,
            null,
            null
    )

    /**
     * Declared final and returns super.clone() unchanged, so subclasses keep the base copy
     * behaviour.
     */
    final override fun clone(): Any {
        return super.clone()
    }

    /**
     * Always reports false, and subclasses cannot change that.
     */
    final override fun isExportable(): Boolean = false

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<UiConfigSpriteDuration> = object : Parcelable.Creator<UiConfigSpriteDuration> {
            // A parcel-created instance goes through the same constructor as a fresh one, with the
            // parcel forwarded to ImglySettings.
            override fun createFromParcel(parcel: Parcel): UiConfigSpriteDuration = UiConfigSpriteDuration(parcel)
            override fun newArray(size: Int): Array<UiConfigSpriteDuration?> = arrayOfNulls(size)
        }
    }
}
