/*
 * Drives a two-level picker in which the categories of the library config fill one OptionAdapter,
 * and tapping a category fills a second adapter with that category's clips, stores its index in
 * d.C and collapses the expand view. The panel is the click listener of both adapters and is
 * passed to the library list's E on attach. Of that list's callbacks only e and V act: each posts
 * a c1_2 that reapplies the stored category after 100 ms. The views looked up in preAttach are
 * lateinit, so onAttached and the animators need preAttach to have run first.
 */
package ly.img.android.lannovo.ui.panels

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.ActivityNotFoundException
import android.content.Context
import android.view.View
import android.widget.Toast

import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView

import id.co.velrotro.app.R

import ly.img.android.lannovo.backend.model.state.VideoCompositionSettings
import ly.img.android.lannovo.backend.model.state.manager.Settings
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.ui.activity.ImgLyContext
import ly.img.android.lannovo.ui.adapter.OptionAdapter
import ly.img.android.lannovo.ui.model.state.UiConfigVideoLibrary
import ly.img.android.lannovo.ui.model.state.UiStateMenu
import ly.img.android.lannovo.ui.model.state.UiStateVideoLibrary
import ly.img.android.lannovo.ui.panels.item.AddVideoClipItem
import ly.img.android.lannovo.ui.panels.item.VideoClipCategoryItem
import ly.img.android.lannovo.ui.panels.item.VideoClipItem
import ly.img.android.lannovo.ui.widgets.DraggableExpandView
import ly.img.android.lannovo.utils.ThreadUtils
import ly.img.android.lannovo.utils.DataSourceArrayList
import ly.img.android.lannovo.utils.z_2

import app.items.DataSourceIdItemList
import ly.img.android.lannovo.ui.panels.item.PanelItem
import ly.img.android.lannovo.ui.adapter.AdapterItem

/**
 * Tool panel for picking clips from the video library.
 *
 * The clip categories are shown in an option list, the clips of the selected category in a grid.
 * Clicking a clip loads it, the add item opens the gallery.
 */
open class VideoLibraryToolPanel @Keep constructor(stateHandler: StateHandler) : AbstractToolPanel(stateHandler),
    OptionAdapter.OnItemClickListener<ly.img.android.lannovo.ui.adapter.AdapterItem?>,
    DataSourceArrayList.a_2 {

  /**
   * Supplies videoLibrary, the category list shown in the category adapter and watched through
   * this panel's list callbacks.
   */
  @JvmField
  val a: UiConfigVideoLibrary = stateHandler.getStateModel(UiConfigVideoLibrary::class)

  @JvmField
  val b: UiStateMenu = stateHandler.getStateModel(UiStateMenu::class)
  @JvmField
  val c: VideoCompositionSettings = stateHandler.getStateModel(VideoCompositionSettings::class)
  /**
   * Its C holds the index of the chosen category; onItemClick writes it, and onAttached and the
   * delayed reselects read it.
   */
  @JvmField
  val d: UiStateVideoLibrary = stateHandler.getStateModel(UiStateVideoLibrary::class)

  lateinit var videoListView: RecyclerView
  /**
   * Nullable, unlike the other views: without an expand view the show animator falls back to
   * videoListView and the collapse after a category tap is skipped.
   */
  @JvmField
  var s: DraggableExpandView? = null
  lateinit var categoryListView: RecyclerView

  lateinit var categoryListAdapter: OptionAdapter
  lateinit var videoListAdapter: OptionAdapter

  final override fun getHistorySettings(): Array<Class<out Settings<*>>> = emptyArray()

  final override fun getLayoutResource() = R.layout.imgly_panel_tool_video_library

  final override fun feature() = ly.img.android.Feature.VIDEO_LIBRARY

  final override fun preAttach(context: Context?, view: View) {
    super.preAttach(context, view)

    s = view.findViewById(R.id.expandView)
    videoListView = view.findViewById(R.id.grid)
    categoryListView = view.findViewById(R.id.optionList)
  }

  public final override fun onAttached(context: Context, panelView: View) {
    super.onAttached(context, panelView)

    val tabsData = a.videoLibrary
    tabsData.E(this)
    categoryListAdapter = OptionAdapter().also {
      it.setItems(tabsData)
      it.itemClickListener = this
    }
    categoryListView.adapter = categoryListAdapter
    videoListAdapter = OptionAdapter().also { it.itemClickListener = this }
    videoListView.adapter = videoListAdapter

    // Restores the category stored in d.C. If that lookup gives null, the first VideoClipCategoryItem item is used.
    // With no VideoClipCategoryItem item at all, nothing is selected.
    var currentCategoryItem: AdapterItem? = mw.u_2.x0(d.C, categoryListAdapter.dataSource.items)
    if (currentCategoryItem == null) {
      currentCategoryItem = categoryListAdapter.dataSource.items.firstOrNull { it is VideoClipCategoryItem }
    }
    if (currentCategoryItem != null) {
      categoryListAdapter.O(currentCategoryItem)
      categoryListAdapter.setSelection(currentCategoryItem)
    }
  }

  /** The panel stops listening to the library's list that onAttached registered it on. */
  final override fun onDetached() {
    a.videoLibrary.O(this)
  }


  /**
   * These four callbacks and the two below do nothing, so only the changes reported through e and
   * V touch the selection.
   */
  final override fun c(index: Int, data: List<*>) {}

  final override fun N(startIndex: Int, data: List<*>, endIndex: Int) {}

  final override fun J(startIndex: Int, data: List<*>, endIndex: Int) {}

  final override fun P(data: List<*>) {}

  final override fun i(index: Int, data: List<*>) {}

  final override fun I(index: Int, data: List<*>) {}

  final override fun e(startIndex: Int, data: List<*>, endIndex: Int) {
    // The range check runs inside the delayed block, so it sees d.C as it is 100 ms later. With
    // startIndex 2 and endIndex 5, a stored 4 is reapplied, but 5 is not, because until excludes
    // the end.
    videoListView.postDelayed({
      if (d.C in startIndex until endIndex) {
        c1_2(this, d.C).run()
      }
    }, 100L)
  }

  final override fun V(index: Int, data: List<*>) {
    // Posted for any index, but c1_2 does nothing unless d.C still equals that index when it runs.
    videoListView.postDelayed(c1_2(this, index), 100L)
  }

  final override fun onItemClick(adapterItem: AdapterItem?) {
    val panelItem = adapterItem as PanelItem?

    if (panelItem is VideoClipCategoryItem) {
      // indexOf gives -1 for an item missing from the category list, and that -1 is stored as is.
      val index = categoryListAdapter.dataSource.items.indexOf(panelItem)
      d.C = index
      // The index is written before the event goes out, so listeners read the new category.
      d.a("UiStateVideoLibrary..SELECTED_CATEGORY_CHANGED", false)
      // Scrolls first so the new clip list doesn't open at the old category's offset.
      videoListView.scrollToPosition(0)
      videoListAdapter.setItems(panelItem.c)

      // s is read again inside the posted block, so an expand view that is null by then is
      // skipped.
      s?.post { s?.expanded = false }
    } else if (panelItem is VideoClipItem) {
      // System.identityHashCode(null) is 0, so every clip load gets the same label.
      f1_2(
          "LoadVideoClip${System.identityHashCode(null)}",
          this,
          panelItem
      ).b()
    } else if (panelItem is AddVideoClipItem) {
      // The tool view's context must be an ImgLyContext; any other context throws here, outside
      // the try.
      val editor = (toolView.context as ImgLyContext).B()
      val intent = o20.b_2.a()
      try {
        val listener = d1_2(this)
        // The catch covers only what is thrown before runOnMainThread returns, and in that case
        // the user sees a long toast instead.
        ThreadUtils.runOnMainThread(f20.p_2(editor, listener, intent))
      } catch (e: ActivityNotFoundException) {
        Toast.makeText(ly.img.android.IMGLY.getAppContext(), R.string.imgly_no_gallery_found, Toast.LENGTH_LONG).show()
      }
    }
  }

  final override fun isCancelable() = false

  final override fun createShowAnimator(panelView: View): Animator {
    val list = categoryListView
    // Animates the expand view when there is one, otherwise the clip grid.
    val toggle = s ?: videoListView

    return AnimatorSet().apply {
      // The category list slides up its full height while the clip area rises only half its
      // height, and both fade in together over 300 ms.
      playTogether(
          ObjectAnimator.ofFloat(list, "alpha", 0f, 1f),
          ObjectAnimator.ofFloat(list, "translationY", list.height.toFloat(), 0f),

          ObjectAnimator.ofFloat(toggle, "alpha", 0f, 1f),
          ObjectAnimator.ofFloat(toggle, "translationY", toggle.height / 2f, 0f)
      )
      addListener(z_2(list, toggle))
      duration = 300L
    }
  }

  final override fun createExitAnimator(panelView: View): Animator {
    return AnimatorSet().apply {
      playTogether(
          ObjectAnimator.ofFloat(panelView, "alpha", 1f, 0f),
          ObjectAnimator.ofFloat(panelView, "translationY", 0f, videoListView.height.toFloat())
      )
      addListener(z_2(panelView))
      duration = 300L
    }
  }

}
