/*
 * Shows a list of sticker packs by wiring an injected adapter to a view model and a bound sticker
 * service. On creation it inflates the layout, updates the downloaded count for a pack passed in
 * the intent and marks the result OK, binds the service, attaches the adapter and back-button
 * clicks, and observes the view model's sticker and loading data. The adapter opens pack details
 * on click, forwards download clicks to the service's position listener and fetches more pages
 * through the view model. Service events update the adapter per pack or show a no-connection
 * dialog, and the service is unbound in onDestroy.
 */
package id.co.velrotro.app.page.sticker.packlist.view

import app.stickerpack.repository
import com.jakewharton.rxbinding2.view.RxView
import android.app.Activity
import android.content.ComponentName
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.facebook.shimmer.ShimmerFrameLayout
import app.analytics.AnalyticsProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import app.log.Logger
import app.analytics2.EventSection
import app.binding.DradeLorBinding
import app.service.message.PositionListener
import id.co.velrotro.app.R
import id.co.velrotro.app.page.sticker.packdetail.StickerDetailActivity
import id.co.velrotro.app.service.StickerService
import app.action.addToActivityComposite
import app.action.addToViewModelComposite
import app.action.debounceOneSecond
import app.action.ioToMain
import app.selection.PrefetchConfig
import app.sticker.adapter.StickerPackAdapter
import id.co.velrotro.app.widget.model.ViewStickerPack
import id.co.velrotro.app.widget.model.StickerListItem
import app.base.BaseActivity
import app.base.BaseViewModel
import dradelor.StickerListCallback
import dradelor.StickerLoadingCallback
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import sticker.ErrorHandler
import sticker.StickerMapper
import sticker.StickersLoadedHandler
import sticker.StickerViewModel

class DradeLorActivity : BaseActivity() {

  override fun getMainViewModel(): BaseViewModel = viewModel

  private val viewModel: StickerViewModel by viewModel()

  /**
   * Read once from the intent and may be null; it is passed unchanged to the detail screen when a
   * pack is clicked.
   */
  private val entrance by lazy {
    intent.getSerializableExtra("entrance") as EventSection?
  }

  /**
   * Built on first access, which happens in onCreate when it is set on the recycler view, before
   * any service event can reach it.
   */
  val adapter: StickerPackAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    get<StickerPackAdapter> {
          // Adapter parameters: pack click, download click and paging config
          parametersOf(
              { pack: ViewStickerPack ->
                StickerDetailActivity.start(
                    this,
                    packId = pack.id,
                    entrance = entrance,
                )
              },
              { packId: Int ->
                eventTracking.trackerComposite.trackEventWithProperties(
                    "Chat_DownloadSticker_clickDownload",
                    mapOf("pack_id" to packId),
                )
                // Null before the service connects and after it disconnects, so a download click
                // in those windows is tracked but not forwarded.
                positionListener?.onPositionChanged(packId)
              },
              PrefetchConfig(
                  1,
                  { page: Int ->
                    val stickerViewModel = viewModel
                    // Each page request maps its result and reports success or error to the view
                    // model on the main thread; the subscription goes into the view model's
                    // composite, not the activity's.
                    stickerViewModel.stickerUseCase.fetchStickerGroup(page, null)
                        .ioToMain()
                        .map(StickerMapper)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(StickersLoadedHandler(stickerViewModel), ErrorHandler(stickerViewModel))
                        .addToViewModelComposite(stickerViewModel)
                  },
                  20,
              ),
          )
    }
  }
  private val eventTracking: AnalyticsProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AnalyticsProvider>() }
  /**
   * Defaults to -1 when the extra is absent, which onCreate treats as no pack to update.
   */
  private val latestPackId by lazy {
    intent.getIntExtra("key_latest_sticker_package_id", -1)
  }

  // Inflates the layout and binds its required views
  val binding: DradeLorBinding by lazy {
    val view = layoutInflater.inflate(R.layout.activity_sticker_package_list, null, false)
    // Holds the ID of the view being looked up and advances after each successful lookup, so on
    // failure it names the first absent view; for example, if imageBack and layoutActionBar exist
    // but layoutSkeleton does not, the exception names layoutSkeleton.
    var missingId = R.id.imageBack
    val imageBack = ViewBindings.findChildViewById(view, R.id.imageBack) as AppCompatImageView?
    if (imageBack != null) {
      missingId = R.id.layoutActionBar
      // The action bar must exist but is not kept in the binding.
      if ((ViewBindings.findChildViewById(view, R.id.layoutActionBar) as ConstraintLayout?) != null) {
        missingId = R.id.layoutSkeleton
        val layoutSkeleton = ViewBindings.findChildViewById(view, R.id.layoutSkeleton) as ShimmerFrameLayout?
        if (layoutSkeleton != null) {
          missingId = R.id.recyclerDradeLor
          val recyclerDradeLor =
              ViewBindings.findChildViewById(view, R.id.recyclerDradeLor) as RecyclerView?
          if (recyclerDradeLor != null) {
            return@lazy DradeLorBinding(
                view as ConstraintLayout,
                imageBack,
                layoutSkeleton,
                recyclerDradeLor,
            )
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }
  private var positionListener: PositionListener? = null
  /**
   * Its callbacks arrive on the main thread, so positionListener is only set and cleared there.
   */
  private val serviceConnection = object : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
      (service as? StickerService.LocalBinder)?.service?.let {
        positionListener = it
        // Each emission is destructured into a pack ID and a status for the adapter; both
        // subscriptions are held by the activity's composite.
        it.resultSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (packId, status) ->
              adapter.onRatingChanged(packId, status)
            }, { error ->
              Logger.error(error)
            }).addToActivityComposite(this@DradeLorActivity)
        it.noNetworkSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
              showNoConnectDialog()
            }, { error ->
              Logger.error(error)
            }).addToActivityComposite(this@DradeLorActivity)
      }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
      // Clearing the listener stops download clicks from reaching a service that is no longer
      // connected.
      positionListener = null
    }
  }

  // The back button pops the top fragment, or closes the screen when none is stacked.
  private fun popFragment(click: Any) = onBackPressed()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    // Only when the intent names a pack does the repository count change and the caller get
    // RESULT_OK.
    if (latestPackId != -1) {
      viewModel.stickerUseCase.repository.updateDownloadedCount(latestPackId)
      setResult(Activity.RESULT_OK)
    }
    StickerService.Connector.bind(this, serviceConnection)
    with(binding) {
      recyclerDradeLor.layoutManager = LinearLayoutManager(
          this@DradeLorActivity,
      )
      recyclerDradeLor.adapter = adapter
      // Clicks are debounced so a quick double tap closes the screen only once.
      RxView.clicks(imageBack).debounceOneSecond().observeOn(AndroidSchedulers.mainThread())
          .subscribe(::popFragment)
          .addToActivityComposite(this@DradeLorActivity)
    }
    with(viewModel) {
      stickers.observe(this@DradeLorActivity, StickerListCallback(this@DradeLorActivity))
      loading.observe(this@DradeLorActivity, StickerLoadingCallback(this@DradeLorActivity))
    }
  }

  override fun onDestroy() {
    // Pairs with the bind in onCreate and runs before the base class tears down.
    unbindService(serviceConnection)
    super.onDestroy()
  }

  override fun onResume() {
    super.onResume()
    eventTracking.trackerComposite.trackEvent("Chat_DownloadSticker_PageView")
  }
}
