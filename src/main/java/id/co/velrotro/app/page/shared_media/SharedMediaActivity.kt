/*
 * Shows a channel's shared media as a paged three-column grid and opens a preview when an image or
 * video is tapped. start puts the channel id into the intent, and channelId reads it back lazily,
 * falling back to -1. onCreate inflates the lazily built binding and attaches the injected
 * SharedMediaPagingAdapter with a load-state footer and a spacing decoration. It then launches
 * paging and load-state collection in lifecycleScope. Taps reach clickHandler, which Koin passes
 * in as a parameter when the adapter is first resolved.
 */
package id.co.velrotro.app.page.shared_media

import app.analytics2.ChatInfoTracker
import android.os.Bundle
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.base.BaseActivity
import app.base.BaseViewModel
import app.binding.ListHeaderBinding
import com.google.android.material.appbar.MaterialToolbar
import app.action.throttleClicksInActivityDefault
import id.co.velrotro.app.R
import id.co.velrotro.app.page.preview.v2.PreviewMediaMessageActivity
import kotlinx.coroutines.launch
import navigation.ActivityLauncher
import app.listeners.ClickListener
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.data.sharedmedia.GridSpacingDecoration
import app.data.sharedmedia.collectLoadStates
import app.data.sharedmedia.initPaging
import app.data.sharedmedia.RetryClickHandler
import app.data.sharedmedia.RetryFunctionReference
import app.data.sharedmedia.SharedMediaLoadStateAdapter
import app.data.sharedmedia.SharedMediaPagingAdapter
import app.data.sharedmedia.SharedMediaViewModel
import app.data.sharedmedia.ThumbnailSpanSizeLookup
import app.util.DimensionUtils

class SharedMediaActivity : BaseActivity() {
  companion object Launcher {

    /**
     * The extra key "channel_id" must match the key that channelId reads below.
     */
    fun start(context: BaseActivity, channelId: Int) {
      ActivityLauncher.startActivity(
        context, SharedMediaActivity::class.java,
        arrayOf("channel_id" to channelId)
      )
    }

    /** The channel id read when the intent carries none. */
    const val NO_CHANNEL = -1
  }

  /**
   * Built on first access, which is setContentView in onCreate; a layout missing any checked id
   * throws NullPointerException there.
   */
  val binding: ListHeaderBinding by lazy {
    val view = layoutInflater.inflate(R.layout.activity_shared_media, null, false)
    // flow, imageNoMedia, textError and textNoMedia are only checked for presence; their views are
    // not stored in the binding.
    ViewBindings.findChildViewById<Flow>(view, R.id.flow)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.flow))
    ViewBindings.findChildViewById<ImageView>(view, R.id.imageNoMedia)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.imageNoMedia))
    val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.progressBar))
    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recyclerView))
    ViewBindings.findChildViewById<TextView>(view, R.id.textError)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.textError))
    ViewBindings.findChildViewById<TextView>(view, R.id.textNoMedia)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.textNoMedia))
    val textRetry = ViewBindings.findChildViewById<TextView>(view, R.id.textRetry)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.textRetry))
    val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, R.id.toolbar)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar))
    val viewEmpty = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.viewEmpty)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.viewEmpty))
    val viewRetry = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.viewRetry)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.viewRetry))
    // The root cast requires a ConstraintLayout at the top of the layout.
    ListHeaderBinding(view as ConstraintLayout, progressBar, recyclerView, textRetry, toolbar, viewEmpty, viewRetry)
  }

  val viewModel: SharedMediaViewModel by inject()
  /**
   * Because inject is lazy, the parametersOf lambda runs only on first access of adapter. By then
   * the constructor has already initialized clickHandler, which is declared below.
   */
  val adapter: SharedMediaPagingAdapter by inject { parametersOf(clickHandler) }
  /**
   * Without the extra, channelId is -1, the same value as NO_CHANNEL, and that value is passed on
   * to every preview launch.
   */
  val channelId by lazy { intent.getIntExtra("channel_id", -1) }
  private val analytics20: ChatInfoTracker by inject()
  /**
   * Every click is tracked first, so header or other items still log the event even though the
   * when then does nothing for them.
   */
  private val clickHandler: (SharedMediaItem) -> Unit = {
    analytics20.eventTracker.trackEvent("Chat_SharedMedia_clickSharedMedia")
    when (it) {
      is SharedMediaItem.ImageItem -> {
        // The !! throws NullPointerException when the message has no id.
        PreviewMediaMessageActivity.Launcher.start(
          this, PreviewMediaMessageActivity.MediaParams(
            it.message.id!!, channelId, it.image.url
          )
        )
      }
      is SharedMediaItem.VideoItem -> {
        val message = it.message
        // Expired videos show a short toast instead of opening the preview; other videos open it
        // with the video url.
        when (message.isExpired()) {
          true -> {
            Toast.makeText(this, R.string.Toast_ServerNoVideo, Toast.LENGTH_SHORT).show()
          }
          else -> {
            PreviewMediaMessageActivity.Launcher.start(
              this, PreviewMediaMessageActivity.MediaParams(
                it.message.id!!, channelId, it.video.url
              )
            )
          }
        }
      }
      else -> Unit
    }
  }

  override fun getMainViewModel(): BaseViewModel = viewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.rootView)

    binding.toolbar.setNavigationOnClickListener(ClickListener(16, this))

    // Three spans per row; ThumbnailSpanSizeLookup decides how many of the three each position
    // takes.
    binding.itemList.layoutManager =
      GridLayoutManager(this, 3).apply { spanSizeLookup = ThumbnailSpanSizeLookup(this@SharedMediaActivity) }

    // withLoadStateFooter returns a combined adapter that appends a load-state row. That row's
    // retry action is wired to the paging adapter through RetryFunctionReference.
    binding.itemList.adapter =
      adapter.withLoadStateFooter(

        SharedMediaLoadStateAdapter(RetryFunctionReference(adapter))
      )

    // Column count 3 matches the grid's span count. The 1.5 value is converted as a float and
    // truncated by toInt, so a result such as 2.25 becomes 2; 8 is converted as an int.
    binding.itemList.addItemDecoration(
      GridSpacingDecoration(
        3,
        DimensionUtils.toPxFloat(this, 1.5f).toInt(), DimensionUtils.toPx(this, 8)
      )
    )

    // With no item animator, RecyclerView applies inserts, removals and changes without animation.
    binding.itemList.itemAnimator = null

    // The two launches run as separate coroutines, so neither waits for the other, and
    // lifecycleScope cancels both when the activity is destroyed.
    lifecycleScope.launch { initPaging(this@SharedMediaActivity) }

    lifecycleScope.launch { collectLoadStates(this@SharedMediaActivity) }

    binding.emptyText.throttleClicksInActivityDefault(this, RetryClickHandler(this))
  }

  /**
   * Fires on every resume, including a return from a preview, so each return counts as a page
   * view.
   */
  override fun onResume() {
    super.onResume()
    analytics20.eventTracker.trackEvent("Chat_SharedMedia_PageView")
  }
}
