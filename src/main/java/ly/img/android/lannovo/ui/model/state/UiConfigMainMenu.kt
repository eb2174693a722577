/*
 * Configures the editor's main menu: the tool list, the quick-option rows, and whether the editor
 * runs as a single-tool editor. onCreate first replaces some quick options with spaces for
 * products other than VESDK. If the tool list is still empty, onCreate then fills it, adding a
 * tool only when its feature is enabled and its panel class can be loaded. After onCreate, and
 * after each setToolList call, updateInitialToolValue copies the single-tool decision into the
 * UiStateMenu state model's E field. That field holds the lone tool's `a` value, or null when the
 * editor does not run in single-tool mode.
 */
package ly.img.android.lannovo.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import classutils.jvmClass
import id.co.velrotro.app.R
import ly.img.android.Feature
import ly.img.android.Product
import ly.img.android.lannovo.backend.decoder.ImageSource
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings
import ly.img.android.lannovo.ui.panels.AdjustmentToolPanel
import ly.img.android.lannovo.ui.panels.AudioOverlayOptionsToolPanel
import ly.img.android.lannovo.ui.panels.BrushToolPanel
import ly.img.android.lannovo.ui.panels.FilterToolPanel
import ly.img.android.lannovo.ui.panels.FocusToolPanel
import ly.img.android.lannovo.ui.panels.FrameOptionToolPanel
import ly.img.android.lannovo.ui.panels.OverlayToolPanel
import ly.img.android.lannovo.ui.panels.StickerToolPanel
import ly.img.android.lannovo.ui.panels.ObviLixToolPanel
import ly.img.android.lannovo.ui.panels.TextToolPanel
import ly.img.android.lannovo.ui.panels.TransformToolPanel
import ly.img.android.lannovo.ui.panels.VideoCompositionToolPanel
import ly.img.android.lannovo.ui.panels.VideoTrimToolPanel
import ly.img.android.lannovo.ui.panels.item.CompositionItem
import ly.img.android.lannovo.ui.panels.item.QuickOption
import ly.img.android.lannovo.ui.panels.item.f0_2
import ly.img.android.lannovo.ui.panels.item.DisabledQuickOption
import ly.img.android.lannovo.ui.panels.item.ListItem
import ly.img.android.lannovo.ui.panels.item.SpaceItem
import ly.img.android.lannovo.utils.DataSourceArrayList
import app.items.DataSourceIdItemList

open class UiConfigMainMenu : ImglySettings {

  /**
   * Starts as null and uses RevertStrategy.NONE.
   */
  val initialToolValue by SettingsProperty<String?>(
    null,
    String::class.java,
    RevertStrategy.NONE,
    true,
    arrayOf<String>(),
    null, null, null, null, null
  )
  /**
   * Starts empty. onCreate adds tools only while the list is still empty, so a list that is
   * already filled (by setToolList or from a parcel) is kept as it is.
   */
  val toolList by SettingsProperty(
    DataSourceIdItemList<f0_2>(),
    DataSourceIdItemList::class.java,
    RevertStrategy.NONE,
    true,
    arrayOf<String>(),
    null, null, null, null, null
  )

  val singleToolUse by SettingsProperty(
    true,
    Boolean::class.javaObjectType,
    RevertStrategy.NONE,
    true,
    arrayOf<String>(),
    null, null, null, null, null
  )
  /**
   * A lone tool counts as single-tool use only if its `a` value is in this set. Sticker, text,
   * text design, frame and audio tools are not in it, so a menu holding only one of those still
   * shows as a normal menu.
   */
  private val singleToolUseIds = setOf(
      "imgly_tool_composition",
      "imgly_tool_trim",
      "imgly_tool_transform",
      "imgly_tool_filter",
      "imgly_tool_adjustment",
      "imgly_tool_focus",
      "imgly_tool_overlay",
      "imgly_tool_brush"
  )

  /**
   * The default has three rows: remove-background (4) and mute/unmute (3) in the first row,
   * play/pause (2) in the middle row, and disabled undo/redo in the last row. onCreate can later
   * swap some of these entries for spaces.
   */
  val quickOptionsList by SettingsProperty(
    DataSourceArrayList<ListItem>().apply {
      SpaceItem.addLayoutRows(this, listOf(
              listOf(
                      QuickOption(4, R.string.lannovo_common_remove_bg, ImageSource.create(R.drawable.imgly_icon_bgremoval)),
                      QuickOption(3, R.string.lannovo_editor_title_name,
                              ImageSource.create(R.drawable.imgly_icon_mute_unmute))
              ),
              listOf(
                      QuickOption(2, R.string.lannovo_editor_title_name, ImageSource.create(R.drawable.imgly_icon_play_pause_option))
              ),
              listOf(
                      DisabledQuickOption(0, R.drawable.imgly_icon_undo),
                      DisabledQuickOption(1, R.drawable.imgly_icon_redo)
              )
      ))
    },
    DataSourceArrayList::class.java,
    RevertStrategy.PRIMITIVE,
    true,
    arrayOf<String>(),
    null, null, null, null, null
  )

  /**
   * All three tests must pass, and the size check runs before first(), so first() is never called
   * on an empty list. Example: a list holding only "imgly_tool_filter" gives true; a list holding
   * only "imgly_tool_sticker_selection" gives false; two tools always give false.
   */
  fun isSingleToolUse() = singleToolUse
    && toolList.size == 1
    && singleToolUseIds.contains(toolList.first().a)

  /**
   * The state model is fetched by class and cast to UiStateMenu. E gets the lone tool's `a` value
   * when isSingleToolUse() is true, and null otherwise, so a later change to the list can clear
   * it.
   */
  fun updateInitialToolValue() {
    (getStateModel(UiStateMenu::class) as UiStateMenu).apply {
      E = if (isSingleToolUse()) toolList.first().a else null
    }
    initialToolValue
  }

  /**
   * The list is updated with h0 before E is recomputed, so E always reflects the new tools.
   */
  fun setToolList(toolList: ArrayList<f0_2>) {
    this.toolList.h0(toolList)
    updateInitialToolValue()
  }

  override fun onCreate() {
    // The base class runs its own creation steps before this menu's lists are changed.
    super.onCreate()
    // For every product except VESDK, some quick options are hidden.
    if (getProduct() != Product.VESDK) {
      for (i in 0 until quickOptionsList.size) {
        val quickOption = quickOptionsList[i]
        // Entries whose b() value is 3 or 2 are replaced in place by a SpaceItem, so the list size
        // and the row layout stay the same.
        if (quickOption.b() == 0x03 || quickOption.b() == 0x02) {
          quickOptionsList[i] = SpaceItem()
        }
      }
    }

    // Defaults are applied only when no tool list was given.
    if (toolList.size == 0) {
      var cancelCompositionTool = false
      // The composition, trim and audio tools are offered only in VESDK.
      val isVesdk = getProduct() == Product.VESDK

      if (isVesdk) {
        if (hasFeature(Feature.COMPOSITION)) {
          // The flag becomes true only when the composition tool was actually added. A
          // NoClassDefFoundError leaves the flag false.
          cancelCompositionTool = try {
            // Referencing the panel class makes it load. If that module is absent,
            // NoClassDefFoundError is thrown and the tool is skipped.
            VideoCompositionToolPanel::class.jvmClass
            toolList.add(f0_2(
                R.string.vesdk_video_composition_title_name,
                "imgly_tool_composition",
                ImageSource.create(R.drawable.imgly_icon_tool_video_composition)))
            true
          } catch (e: NoClassDefFoundError) { false }
        }

        // Trim is added only when composition was not added. Example: VESDK with COMPOSITION and
        // TRIM gives composition only, while VESDK with TRIM but no composition panel gives trim.
        if (hasFeature(Feature.TRIM) && !cancelCompositionTool) {
          try {
            VideoTrimToolPanel::class.jvmClass
            toolList.add(f0_2(
                R.string.vesdk_video_trim_title_name,
                "imgly_tool_trim",
                ImageSource.create(R.drawable.imgly_icon_tool_trim)))
          } catch (e: NoClassDefFoundError) { /* Trim Module is not included */ }
        }

        if (hasFeature(Feature.AUDIO)) {
          try {
            AudioOverlayOptionsToolPanel::class.jvmClass
            toolList.add(f0_2(
                    R.string.vesdk_audio_composition_title_name,
                    "imgly_tool_audio_overlay_options",
                    ImageSource.create(R.drawable.imgly_icon_tool_audio)))
          } catch (e: NoClassDefFoundError) { /* Audio Module is not included */ }
        }
      }
      // The following tools are checked for every product, in this fixed order, which becomes
      // their order in the menu.
      if (hasFeature(Feature.TRANSFORM)) {
        try {
          TransformToolPanel::class.jvmClass
          toolList.add(f0_2(R.string.lannovo_transform_title_name, TRANSFORM_TOOL_ID, ImageSource.create(R.drawable.imgly_icon_tool_transform)))
        } catch (ignore: NoClassDefFoundError) {}
      }

      if (hasFeature(Feature.FILTER)) {
        try {
          FilterToolPanel::class.jvmClass
          toolList.add(f0_2(R.string.lannovo_filter_title_name, "imgly_tool_filter", ImageSource.create(R.drawable.imgly_icon_tool_filters)))
        } catch (ignore: NoClassDefFoundError) {}
      }
      if (hasFeature(Feature.ADJUSTMENTS)) {
        try {
          AdjustmentToolPanel::class.jvmClass
          toolList.add(f0_2(R.string.lannovo_adjustments_title_name, "imgly_tool_adjustment", ImageSource.create(R.drawable.imgly_icon_tool_adjust)))
        } catch (ignore: NoClassDefFoundError) {}
      }
      if (hasFeature(Feature.FOCUS)) {
        try {
          FocusToolPanel::class.jvmClass
          toolList.add(f0_2(R.string.lannovo_focus_title_name, "imgly_tool_focus", ImageSource.create(R.drawable.imgly_icon_tool_focus)))
        } catch (ignore: NoClassDefFoundError) {}
      }
      if (hasFeature(Feature.STICKER)) {
        try {
          StickerToolPanel::class.jvmClass
          toolList
              .add(f0_2(R.string.lannovo_sticker_title_name, "imgly_tool_sticker_selection", ImageSource.create(R.drawable.imgly_icon_tool_sticker)))
        } catch (ignore: NoClassDefFoundError) {}
      }
      if (hasFeature(Feature.TEXT)) {
        try {
          TextToolPanel::class.jvmClass
          toolList.add(f0_2(R.string.lannovo_text_title_name, "imgly_tool_text", ImageSource.create(R.drawable.imgly_icon_tool_text)))
        } catch (ignore: NoClassDefFoundError) {}
      }
      if (hasFeature(Feature.TEXT_DESIGN)) {
        try {
          ObviLixToolPanel::class.jvmClass
          toolList.add(f0_2(R.string.lannovo_obviLix_title_name, "imgly_tool_text_design", ImageSource.create(R.drawable.imgly_icon_tool_text_design)))
        } catch (ignore: NoClassDefFoundError) {}
      }
      if (hasFeature(Feature.OVERLAY)) {
        try {
          OverlayToolPanel::class.jvmClass
          toolList
            .add(f0_2(R.string.lannovo_overlay_title_name, "imgly_tool_overlay", ImageSource.create(R.drawable.imgly_icon_tool_overlay)))
        } catch (ignore: NoClassDefFoundError) {}
      }
      if (hasFeature(Feature.FRAME)) {
        try {
          FrameOptionToolPanel::class.jvmClass
          toolList
            .add(f0_2(R.string.lannovo_frame_title_name, "imgly_tool_frame", ImageSource.create(R.drawable.imgly_icon_tool_frame)))
        } catch (ignore: NoClassDefFoundError) {}
      }
      if (hasFeature(Feature.BRUSH)) {
        try {
          BrushToolPanel::class.jvmClass
          toolList
            .add(f0_2(R.string.lannovo_brush_title_name, "imgly_tool_brush", ImageSource.create(R.drawable.imgly_icon_tool_brush)))
        } catch (ignore: NoClassDefFoundError) {}
      }
    }
    // This runs on every onCreate, including when the list was supplied from outside, so E always
    // matches the final list.
    updateInitialToolValue()
  }

  override fun isExportable(): Boolean {
    return false
  }

  companion object {

    @JvmField
    val CREATOR = object : Parcelable.Creator<UiConfigMainMenu> {
      override fun createFromParcel(source: Parcel): UiConfigMainMenu {
        return UiConfigMainMenu(source)
      }

      override fun newArray(size: Int): Array<UiConfigMainMenu?> {
        return arrayOfNulls(size)
      }
    }

    /**
     * This is the same id as the transform entry in singleToolUseIds.
     */
    const val TRANSFORM_TOOL_ID = "imgly_tool_transform"

  }

  /**
   * The no-argument constructor passes a null Parcel, so objects built in code and objects read
   * from a parcel share one path into ImglySettings.
   */
  constructor() : this(null)

  constructor(parcel: Parcel?) : super(parcel)

  /** The tools of the main menu, as the menu panel lists them. */
  val toolList2: DataSourceIdItemList<f0_2> get() = toolList

  /** The quick options of the main menu; every entry is a [CompositionItem] (options and spaces). */
  @Suppress("UNCHECKED_CAST")
  val quickOptionsList2: DataSourceArrayList<CompositionItem> get() = quickOptionsList as DataSourceArrayList<CompositionItem>

  /** Whether the editor was opened for one tool only ([isSingleToolUse]), under the name the state events call. */
  fun I() = isSingleToolUse()
}
