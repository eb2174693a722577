/*
 * Opens an editor for the media item the view model has selected. An image and a video each get
 * their own setup, and any other item type gets nothing beyond the tracking event. Each branch
 * takes a fresh settings object and fetches per-class configuration from it with b0. It fills in
 * the filter list, the font list, the tool menu, the export mode and the file source. It then
 * hands the settings to a builder bound to the activity, launches, and finally releases the
 * settings.
 */
package app.chat.ui

import android.net.Uri
import android.view.View
import app.model.ValidImageResult
import app.model.ValidVideoResult
import id.co.velrotro.app.page.chat.view.EditCaptionActivity
import kotlin.jvm.internal.Lambda
import ly.img.android.lannovo.backend.decoder.ImageSource
import ly.img.android.lannovo.backend.model.constant.ExportMode
import ly.img.android.lannovo.backend.model.state.LoadSettings
import ly.img.android.lannovo.backend.model.state.PhotoEditorSaveSettings
import ly.img.android.lannovo.backend.model.state.VideoEditorSaveSettings
import ly.img.android.lannovo.ui.model.state.UiConfigFilter
import ly.img.android.lannovo.ui.model.state.UiConfigMainMenu
import ly.img.android.lannovo.ui.model.state.UiConfigText
import ly.img.android.lannovo.ui.panels.item.f0_2
import unnamed.EditorAssets
import id.co.velrotro.app.R

/**
 * Opens the photo or video editor for the currently selected media, with the
 * filter, font and tool lists configured for the chat.
 */
internal class EditCaptionMediaLauncher(
    private val activity: EditCaptionActivity,
) : Lambda<Unit>(1), (View) -> Unit {

    override fun invoke(p1: View) {
        // The click is tracked before the item type is checked, so it is recorded even when no
        // editor ends up opening.
        val eventTracker = activity.service.eventTracker
        eventTracker.track("Chat_Room_clickEdit")
        val viewModel = activity.mainViewModel
        // Both LiveData values are asserted non-null and the index must lie inside the list,
        // otherwise this throws; for example, index 2 on a two-item list fails.
        val mediaList = viewModel.mediaList.value!!
        val current = viewModel.selectedIndex.value!!
        val card = mediaList[current]
        if (card is ValidImageResult) {
            // The editor's source is a file URI built from the image file, assigned on the
            // LoadSettings entry below.
            val uri = Uri.fromFile(card.file)
            val imglySettings: f10.g_2 = o00.a_2()
            val filterSettings = imglySettings.b0(UiConfigFilter::class.java)
            filterSettings.setFilterItems(EditorAssets.createFilterList())
            val uiConfigMainMenu = imglySettings.b0(UiConfigMainMenu::class.java)
            // Existing tool entries are cleared first so the menu holds exactly the five tools
            // listed below, in this order.
            uiConfigMainMenu.toolList.clear()
            uiConfigMainMenu.setToolList(
                sd.v0_2.h(arrayOf(
                    f0_2(R.string.lannovo_adjustments_title_name, "imgly_tool_adjustment", ImageSource.create(R.drawable.imgly_icon_tool_adjust)),
                    f0_2(R.string.lannovo_filter_title_name, "imgly_tool_filter", ImageSource.create(R.drawable.imgly_icon_tool_filters)),
                    f0_2(R.string.lannovo_transform_title_name, "imgly_tool_transform", ImageSource.create(R.drawable.imgly_icon_tool_transform)),
                    f0_2(R.string.lannovo_text_title_name, "imgly_tool_text", ImageSource.create(R.drawable.imgly_icon_tool_text)),
                    f0_2(R.string.lannovo_brush_title_name, "imgly_tool_brush", ImageSource.create(R.drawable.imgly_icon_tool_brush)),
                ))
            )
            imglySettings.b0(UiConfigText::class.java).fontList.h0(EditorAssets.createFontList())
            // The export mode is set on the photo save settings here; the video branch sets it on
            // the video save settings instead.
            imglySettings.b0(PhotoEditorSaveSettings::class.java).D(ExportMode.EXPORT_IF_NECESSARY)
            imglySettings.b0(LoadSettings::class.java).source = uri
            val builder: f20.s_2 = f20.t_2(activity)
            builder.a(imglySettings)
            // The image branch passes 1002 and the video branch 1003, so the two launches are told
            // apart by that number.
            builder.b(f20.s_2.d_2(activity), 1002, arrayOf<String>())
            // Released only after the builder has received and used the settings; releasing
            // earlier would hand over a released object.
            imglySettings.release()
        } else if (card is ValidVideoResult) {
            // Same flow as the image branch, but with a different settings source, builder and
            // save-settings class.
            val uri = Uri.fromFile(card.file)
            val imglySettings: f10.g_2 = o00.b_2()
            imglySettings.b0(UiConfigFilter::class.java).setFilterItems(EditorAssets.createFilterList())
            imglySettings.b0(UiConfigText::class.java).fontList.h0(EditorAssets.createFontList())
            val uiConfigMainMenu = imglySettings.b0(UiConfigMainMenu::class.java)
            uiConfigMainMenu.toolList.clear()
            // The video menu has six tools: the image set with trim placed first.
            uiConfigMainMenu.setToolList(
                sd.v0_2.h(arrayOf(
                    f0_2(R.string.lannovo_trim_title_name, "imgly_tool_trim", ImageSource.create(R.drawable.imgly_icon_tool_trim)),
                    f0_2(R.string.lannovo_adjustments_title_name, "imgly_tool_adjustment", ImageSource.create(R.drawable.imgly_icon_tool_adjust)),
                    f0_2(R.string.lannovo_filter_title_name, "imgly_tool_filter", ImageSource.create(R.drawable.imgly_icon_tool_filters)),
                    f0_2(R.string.lannovo_transform_title_name, "imgly_tool_transform", ImageSource.create(R.drawable.imgly_icon_tool_transform)),
                    f0_2(R.string.lannovo_text_title_name, "imgly_tool_text", ImageSource.create(R.drawable.imgly_icon_tool_text)),
                    f0_2(R.string.lannovo_brush_title_name, "imgly_tool_brush", ImageSource.create(R.drawable.imgly_icon_tool_brush)),
                ))
            )
            imglySettings.b0(VideoEditorSaveSettings::class.java).D(ExportMode.EXPORT_IF_NECESSARY)
            imglySettings.b0(LoadSettings::class.java).source = uri
            val builder: f20.s_2 = f20.v_2(activity)
            builder.a(imglySettings)
            builder.b(f20.s_2.d_2(activity), 1003, arrayOf<String>())
            imglySettings.release()
        }
    }
}
