package ly.img.android.lannovo.ui.widgets

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.provider.MediaStore
import android.util.AttributeSet
import android.view.DragEvent
import android.view.View
import android.widget.Toast
import androidx.annotation.Keep
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.lannovo.editor.p_2
import app.lannovo.editor.q_2
import id.co.velrotro.app.R
import ly.img.android.MediaType
import ly.img.android.lannovo.backend.model.CompositionPart
import ly.img.android.lannovo.backend.model.state.VideoCompositionSettings
import ly.img.android.lannovo.backend.model.state.VideoState
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.ui.activity.ImgLyContext
import ly.img.android.lannovo.ui.adapter.AdapterItem
import ly.img.android.lannovo.ui.adapter.OptionAdapter
import ly.img.android.lannovo.ui.model.state.UiConfigComposition
import ly.img.android.lannovo.ui.model.state.UiConfigVideoLibrary
import ly.img.android.lannovo.ui.model.state.UiStateMenu
import ly.img.android.lannovo.ui.panels.item.ThumbnailItem
import ly.img.android.lannovo.ui.viewholder.DefaultViewHolder
import ly.img.android.lannovo.utils.ThreadUtils
import ly.img.android.lannovo.utils.c0_2
import ly.img.android.lannovo.utils.UriCacheUtils
import app.items.DataSourceIdItemList
import app.playback.VideoClip

/**
 * Composer View to configure the video composition.
 * This view creates a horizontal list and with all videos inside the video composition.
 */
@Suppress("UseCheckOrError", "NON_EXHAUSTIVE_WHEN")
open class VideoComposerView @Keep @JvmOverloads @Throws(StateHandler.StateHandlerNotFoundException::class) constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : HorizontalListView(context, attrs, defStyleAttr) {

  private val menuState by lazy { stateHandler.getStateModel(UiStateMenu::class.java) }
  private val videoState by lazy { stateHandler.getStateModel(VideoState::class.java) }
  internal val videoCompositionSettings by lazy { stateHandler.getStateModel(VideoCompositionSettings::class.java) }

  private var listAdapter: OptionAdapter = OptionAdapter()
  private val touchHelperLazy = c0_2<ItemTouchHelper> {
    // The helper is created and attached on first access; later attach calls reuse the same
    // instance.
    ItemTouchHelper(TouchCallback()).also { it.attachToRecyclerView(this) }
  }

  final override fun d0(stateHandler: StateHandler) {
    val composition = stateHandler.getStateModel(UiConfigComposition::class)
    // The flag is read once here, so a change takes effect only when d0 runs again.
    val allowAddVideoClips = composition.allowAddVideoClips
    post {
      // Fill videoComposer with all videos (sources) from the settings
      setListAdapter(
        a10.c_2(
          videoCompositionSettings.N(),
          if (allowAddVideoClips) ({ _: Int -> VideoAddItem() }) else null,
          if (allowAddVideoClips) 1 else 0,
          ::VideoItem,
        ),
      )
      // Re-add the touch listener to the videoComposer
      touchHelperLazy.value.attachToRecyclerView(this)
      itemAnimator = DefaultItemAnimator()
    }
  }

  final override fun e0(stateHandler: StateHandler) {
    // Undoes what d0 set up: the helper is detached and the click callback cleared.
    touchHelperLazy.a { it.attachToRecyclerView(null) }
    listAdapter.itemClickListener = null
  }

  override fun onDragEvent(event: DragEvent): Boolean {
    return super.onDragEvent(event)
  }

  private fun setListAdapter(list: List<AdapterItem>) {
    // A fresh adapter replaces the old one on every call.
    listAdapter = OptionAdapter()
    listAdapter.setItems(list)
    adapter = listAdapter
    listAdapter.itemClickListener = OptionAdapter.OnItemClickListener<AdapterItem?> { item ->
      when (item) {
        is VideoAddItem -> {
          // Add item was clicked, we open the library or the gallery
          if (!tryToOpenLibrary()) {
            // The context must implement ImgLyContext; any other context fails this cast.
            val resultBridge = (context as ImgLyContext).B()

            val intent = Intent(Intent.ACTION_PICK).apply {
              setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*")
              putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("video/*"))
              // With multiple selection the results may arrive in clipData instead of data.data,
              // so both shapes are handled below.
              putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            }
            try {
              // Adds the picked videos to the composition
              val resultCallback = q_2.c_2 { data, resultCode ->
                if (data == null || resultCode != Activity.RESULT_OK) {
                  return@c_2
                }
                val foundSources = ArrayList<VideoClip>()

                val clipData = data.clipData
                if (clipData == null) {
                  val pickedUri = data.data?.let { uri ->
                    UriCacheUtils.a(stateHandler, uri)
                  }
                  // A single pick that does not resolve to a video shows a toast, while in a
                  // multiple pick non-video items are skipped silently.
                  if (pickedUri != null && MediaType.detectTypeSafe(pickedUri) == MediaType.VIDEO) {
                    foundSources.add(VideoClip(pickedUri))
                  } else {
                    Toast.makeText(
                      ly.img.android.IMGLY.getAppContext(),
                      R.string.imgly_unknown_source_from_gallery, Toast.LENGTH_LONG,
                    ).show()
                  }
                } else {
                  // Empty clip data adds nothing.
                  clipData.itemCount.takeIf { it > 0 }?.let { validItemCount ->
                    // To iterate, transform
                    // - the clipboard data items (which is a list-like object)
                    // - into a Kotlin range
                    0.until(validItemCount).forEach {
                      clipData.getItemAt(it).uri?.let { uri ->
                        UriCacheUtils.a(stateHandler, uri)
                      }?.let { pickedUri ->
                        if (MediaType.detectTypeSafe(pickedUri) == MediaType.VIDEO) {
                          foundSources.add(VideoClip(pickedUri))
                        }
                      }
                    }
                  }
                }

                // The composition and list are updated in one block, after every URI has been
                // resolved.
                ThreadUtils.f {
                  foundSources.forEach { videoCompositionSettings.H(it) }
                  listAdapter.apply {
                    setItems(list)
                  }
                  // Trigger update of UI listener
                  listAdapter.updateItems()
                }
              }
              ThreadUtils.runOnMainThread(p_2(resultBridge, resultCallback, intent))
            } catch (ignore: ActivityNotFoundException) {
              Toast.makeText(ly.img.android.IMGLY.getAppContext(), R.string.imgly_no_gallery_found, Toast.LENGTH_LONG).show()
            }
          }
        }
        is VideoItem -> {
          // Cell was clicked, we open the trimming option in the menu and select the clicked item
          videoState.selectPart(item.video)
          menuState.openTool("imgly_tool_composition_trim")
        }
      }
    }
  }

  /**
   * Tries to open the video library.
   * This returns true, if a video library is configured and is not empty.
   */
  fun tryToOpenLibrary(): Boolean {
    try {
      // The library opens only when that feature is present and its list holds at least one entry;
      // a NoClassDefFoundError counts as absent, and the gallery is used instead.
      if (stateHandler.hasFeature(ly.img.android.Feature.VIDEO_LIBRARY)) {
        val library = stateHandler.getStateModel(UiConfigVideoLibrary::class)
        if (library.videoLibrary.size > 0) {
          stateHandler.getStateModel(UiStateMenu::class).openTool("imgly_tool_video_library")
          return true
        }
      }
    } catch (ignore: NoClassDefFoundError) {
    }
    return false
  }

  /**
   * List item that adds new videos to the composition.
   */
  @Keep
  class VideoAddItem : ThumbnailItem("Video1") {
    override fun getLayout(): Int = R.layout.imgly_list_item_video_add

    override fun getViewHolderClass(): Class<VideoItemViewHolder> {
      return VideoItemViewHolder::class.java
    }

    override fun isSelectable(): Boolean {
      return false
    }

    override fun equals(other: Any?): Boolean {
      // All VideoAddItem instances are equal, which matches the constant hash code.
      return VideoAddItem::class.java == other?.javaClass
    }

    override fun hashCode(): Int {
      return 0
    }

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<VideoAddItem> {
        // Nothing is read from the parcel because the item carries no state.
        override fun createFromParcel(parcel: android.os.Parcel) = VideoAddItem()
        override fun newArray(size: Int) = arrayOfNulls<VideoAddItem>(size)
      }
    }
  }

  /**
   * Represents the video at [video].
   */
  @Keep
  class VideoItem(val video: CompositionPart) : ThumbnailItem(
    null,
    video.d().getThumbnailImageSource(),
  ) {
    override fun getLayout(): Int = R.layout.imgly_list_item_video_thump

    override fun getViewHolderClass(): Class<VideoItemViewHolder> = VideoItemViewHolder::class.java

    override fun isSelectable(): Boolean {
      return true
    }

    /**
     * Items compare by identity, so two items for equal parts stay distinct.
     */
    override fun equals(other: Any?) = this === other

    override fun hashCode() = super.hashCode()

    /**
     * Falls back to "unknown" when the item has no name.
     */
    override fun toString() = name ?: "unknown"

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<VideoItem> {
        override fun createFromParcel(parcel: android.os.Parcel): VideoItem {
          // A VideoItem cannot be restored from a parcel; this always throws.
          throw NotImplementedError()
        }

        override fun newArray(size: Int) = arrayOfNulls<VideoItem>(size)
      }
    }
  }

  @Keep
  class VideoItemViewHolder(v: View) : DefaultViewHolder(v) {

    var data: VideoItem? = null

    override fun bindData(data: ly.img.android.lannovo.ui.adapter.AdapterItem?) {
      super.bindData(data)
      // The add entry binds null here, since it is not a VideoItem.
      this.data = data as? VideoItem
    }
  }

  /**
   * Callback to support drag & drop for swapping video cells.
   * For better understandings all variables will be called in LTR layout direction.
   */
  @Keep
  inner class TouchCallback : ItemTouchHelper.SimpleCallback(
    // Drag and drop directions:
    ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        or ItemTouchHelper.START or ItemTouchHelper.END,
    // Swipe directions:
    0,
  ) {

    /** Contains the hole or target cell. */
    private var latestTarget: RecyclerView.ViewHolder? = null

    /**
     * Setup the drag directions; the add button cell can't be dragged.
     */
    override fun getDragDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
      // Disable drag and drop for addButtonCell
      return if (viewHolder.getAdapterPosition() > listAdapter.itemCount - 2) {
        // Zero drag flags keep this holder from being picked up at all.
        0
      } else {
        super.getDragDirs(recyclerView, viewHolder)
      }
    }

    /**
     * Scrolls by a tenth of the distance that is out of bounds.
     */
    override fun interpolateOutOfBoundsScroll(
      recyclerView: RecyclerView,
      viewSize: Int,
      viewSizeOutOfBounds: Int,
      totalSize: Int,
      msSinceStartScroll: Long,
    ): Int {
      // The scroll step ignores elapsed time and is one tenth of the overflow, so 250 px out of
      // bounds gives 25 px per call.
      return viewSizeOutOfBounds / 10
    }

    /**
     * This method supports swapping of video cells inside the list.
     * The add button cell can't take part in a swap.
     */
    override fun onMove(
      recyclerView: RecyclerView,
      viewHolder: RecyclerView.ViewHolder,
      target: RecyclerView.ViewHolder,
    ): Boolean {
      val fromPos = viewHolder.getAdapterPosition()
      val toPos = target.getAdapterPosition()
      // Only positions up to this bound take part in a swap; anything above it is rejected in both
      // directions.
      val addButton = listAdapter.itemCount - 2
      if (fromPos <= addButton && toPos <= addButton) {
        if (
          unwrapViewHolder(viewHolder) is VideoItemViewHolder
          && unwrapViewHolder(target) is VideoItemViewHolder
        ) {
          // Recording the target marks that a swap happened; clearView commits to the model only
          // when this is set.
          latestTarget = target
          listAdapter.moveItem(fromPos, toPos)
          return true
        }
      }

      // A rejected move cancels the pending long press on this view.
      cancelLongPress()
      return false
    }

    /**
     * Swiping is disabled, so nothing happens here.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

    /**
     * Resets the swapping target.
     */
    fun startDrag(viewHolder: RecyclerView.ViewHolder) {
      latestTarget = null
    }

    /**
     * This method handles the actual update on the model.
     * Moves the dragged part to its new position once the drag has ended.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
      super.clearView(recyclerView, viewHolder)
      // A null target means no onMove call succeeded, so the drag changed nothing and the model is
      // left alone.
      val target = latestTarget ?: return

      val fromPos = viewHolder.getAdapterPosition()
      val addButton = listAdapter.itemCount - 2
      // The dragged holder's position at drag end is used as the destination, since each onMove
      // step has already shifted it in the list; the check below therefore repeats the first
      // bound.
      val toPos = fromPos

      if (fromPos <= addButton && toPos <= addButton) {
        val firstVH = unwrapViewHolder(viewHolder) as? VideoItemViewHolder
        val secondVH = unwrapViewHolder(target) as? VideoItemViewHolder

        if (firstVH != null && secondVH != null) {
          // The animation of the onMove has been ended, now the data should be updated.
          val settings = videoCompositionSettings
          // S() runs in the finally block even if moving the part throws, so this D() is always
          // paired with it.
          settings.D()
          try {
            settings.N()
            val videoSource = firstVH.data?.video
            if (videoSource != null) {
              videoCompositionSettings.P(videoSource, toPos)
              listAdapter.updateItems()
            }
          } finally {
            settings.S()
          }
        }
      }
      latestTarget = null
    }
  }
}
