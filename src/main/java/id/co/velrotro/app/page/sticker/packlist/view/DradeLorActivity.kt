package id.co.velrotro.app.page.sticker.packlist.view

import ab.KoinGetter
import aj.clicks
import android.app.Activity
import android.content.ComponentName
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ao.ViewModelResolver
import c30.ViewBindings
import com.facebook.shimmer.ShimmerFrameLayout
import df.ScopeHelper
import app.analytics.AnalyticsProvider
import fv.Schedulers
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
import rs.StickerPack
import app.base.BaseActivity
import app.base.BaseViewModel
import dradelor.StickerListCallback
import dradelor.StickerLoadingCallback
import sticker.StickerMapper
import sticker.StickerViewModel

class DradeLorActivity : BaseActivity() {

  override val mainViewModel: BaseViewModel get() = viewModel

  private val viewModel: StickerViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    ViewModelResolver.resolve(this, StickerViewModel::class, null)
  }

  private val entrance by lazy {
    // Null when the extra is absent; it is passed unchanged to the detail screen.
    intent.getSerializableExtra("entrance") as EventSection?
  }

  private val adapter: StickerPackAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    KoinGetter.scope(this).get(
        {
          // Adapter parameters: pack click, download click and paging config
          ScopeHelper.parametersOf(
              { pack: StickerPack ->
                StickerDetailActivity.Launcher.start(
                    this,
                    packId = pack.id,
                    entrance = entrance,
                )
              },
              { packId: Int ->
                eventTracking.eventTrackingManager.trackEventWithProperties(
                    "Chat_DownloadSticker_clickDownload",
                    mapOf("pack_id" to packId),
                )
                // positionListener is null until the service connects and after it disconnects, so
                // download clicks in those windows are tracked but not forwarded.
                positionListener?.onPositionChanged(packId)
              },
              PrefetchConfig(
                  1,
                  { page: Int ->
                    val stickerViewModel = viewModel
                    // Each page request subscribes anew. The disposable joins the view model
                    // composite, so it follows the view model's lifetime, not the activity's.
                    stickerViewModel.stickerUseCase.getStickers(page, null)
                        .ioToMain()
                        .map { StickerMapper.toStickerPack(it) }
                        .observeOn(Schedulers.mainThread())
                        .subscribe(stickerViewModel::onSuccessGetSticker, stickerViewModel::onErrorGetSticker)
                        .addToViewModelComposite(stickerViewModel)
                  },
                  20,
              ),
          )
        },
        StickerPackAdapter::class,
        null,
    )
  }
  private val eventTracking: AnalyticsProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    KoinGetter.scope(this).get(null, AnalyticsProvider::class, null)
  }
  private val latestPackId by lazy {
    intent.getIntExtra("key_latest_sticker_package_id", -1)
  }

  // Inflates the layout and binds its required views
  private val binding: DradeLorBinding by lazy {
    val view = layoutInflater.inflate(R.layout.activity_sticker_package_list, null, false)
    // missingId always names the view being checked, so the exception reports the first required
    // view that is absent.
    var missingId = R.id.imageBack
    val imageBack = ViewBindings.findChildViewById(view, R.id.imageBack) as AppCompatImageView?
    if (imageBack != null) {
      missingId = R.id.layoutActionBar
      // The action bar is only checked for presence; it is not passed to the binding.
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
    // Reached only when one of the four lookups returned null.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }
  private var positionListener: PositionListener? = null
  private val serviceConnection = object : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
      (service as? StickerService.LocalBinder)?.service?.let {
        // The bound service also acts as the position listener that receives download clicks.
        positionListener = it
        // Results are keyed by pack id and applied to the adapter on the main thread.
        // Subscriptions live in the activity composite.
        it.resultSubject
            .observeOn(Schedulers.mainThread())
            .subscribe({ (packId, status) ->
              adapter.dispatch(packId, status)
            }, { error ->
              Logger.error(error)
            }).addToActivityComposite(this@DradeLorActivity)
        it.noNetworkSubject
            .observeOn(Schedulers.mainThread())
            .subscribe({
              showNoConnectDialog()
            }, { error ->
              Logger.error(error)
            }).addToActivityComposite(this@DradeLorActivity)
      }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
      // Cleared so clicks stop reaching a service that is no longer bound.
      positionListener = null
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    // -1 is the default when the "key_latest_sticker_package_id" extra is absent. Only a real pack
    // id updates the downloaded count and reports RESULT_OK to the caller.
    if (latestPackId != -1) {
      viewModel.stickerUseCase.repository.updateDownloadedCount(latestPackId)
      setResult(Activity.RESULT_OK)
    }
    // Binding here is paired with unbindService in onDestroy.
    StickerService.Connector.bind(this, serviceConnection)
    with(binding) {
      recyclerDradeLor.layoutManager = LinearLayoutManager(
          this@DradeLorActivity,
      )
      recyclerDradeLor.adapter = adapter
      imageBack.clicks().debounceOneSecond().observeOn(Schedulers.mainThread())
          .subscribe(::popFragment)
          .addToActivityComposite(this@DradeLorActivity)
    }
    with(viewModel) {
      stickersView.observe(this@DradeLorActivity, StickerListCallback(this@DradeLorActivity))
      loading.observe(this@DradeLorActivity, StickerLoadingCallback(this@DradeLorActivity))
    }
  }

  override fun onDestroy() {
    // Unbinds before super.onDestroy, while the connection object is still registered to this
    // activity.
    unbindService(serviceConnection)
    super.onDestroy()
  }

  override fun onResume() {
    super.onResume()
    // Fires on every resume, including returns from the detail screen.
    eventTracking.eventTrackingManager.trackEvent("Chat_DownloadSticker_PageView")
  }
}
