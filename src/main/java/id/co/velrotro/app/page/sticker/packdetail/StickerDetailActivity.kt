/*
 * Shows the detail screen for one sticker pack. It reads a pack id from either an explicit extra
 * or a link URI, loads the pack through StickerDetailViewModel, and shows it in a grid with a
 * share menu. The view model's packLiveData drives both the menu refresh and the preview adapter.
 * Download requests from the view model reach the bound StickerService only after it connects, and
 * service results for this pack id reset the download state or close the screen. The service is
 * bound in onCreate and unbound in onDestroy, and packId must be read before the first load.
 */
package id.co.velrotro.app.page.sticker.packdetail

import app.analytics.AnalyticsProvider as AnalyticsManager
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.event.LogoutEvent
import app.base.BaseActivity
import com.jakewharton.rxbinding2.view.RxView
import app.binding.StickerDetailBinding
import app.model.DownloadState
import id.co.velrotro.app.R
import id.co.velrotro.app.service.StickerService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.action.addToActivityComposite
import app.action.debounceOneSecond
import app.chat2.LogoutHandler
import app.service.message.PositionListener
import sticker.detail.ConditionalCallback
import sticker.detail.ErrorLogger
import sticker.detail.StickerDetailViewModel
import sticker.detail.StickerGridSpacing
import sticker.detail.StickerNotFoundHandler
import sticker.detail.StickerPreviewAdapter
import sticker.detail.StickerPreviewPositioner
import sticker.detail.StickerPreviewUpdater
import timber.log.Timber
import app.analytics2.EventSection
import tracking.StickerTracker
import tracking.client
import tracking.logEvent
import app.utils.IntentHelper

class StickerDetailActivity : BaseActivity() {
    companion object Launcher {
        /** Read by ResultObserver when it picks this screen's branch. */
        const val DEFAULT_INDEX = 0

        /**
         * Always puts pack_id, but puts entrance only when one is given. With a null entrance,
         * readIntentExtras leaves entrance null and onResume logs no page view.
         */
        fun start(context: BaseActivity, packId: Int, entrance: EventSection?) {
            with(Intent(context, StickerDetailActivity::class.java)) {
                putExtra("pack_id", packId)
                entrance?.let { putExtra("entrance", it) }
                context.startActivity(this)
            }
        }
    }

    lateinit var binding: StickerDetailBinding

    private val viewModel: StickerDetailViewModel by viewModel()

    public override fun getMainViewModel() : StickerDetailViewModel = viewModel

    /**
     * Stays -1 when neither the extra nor the URI yields a number, and that value is still passed
     * to loadPack.
     */
    var packId: Int = -1

    var stickerService: PositionListener? = null

    var entrance: EventSection? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // finish() does not return from onCreate, so the rest of the setup below still runs after
        // the logout call.
        if (!viewModel.isMqttConnected) {
            get<LogoutHandler>().logout(LogoutEvent(false)).subscribeBy()
            finish()
        }
        // Must run before ensureStickerPackData can call loadPack, because that call uses packId.
        readIntentExtras(intent)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sticker_detail)
        binding.setLifecycleOwner(this)
        binding.viewModel = viewModel
        com.google.gson.internal.b_2.r(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ConditionalCallback(::ensureStickerPackData), ErrorLogger)
            .addToActivityComposite(this)
        binding.loadingView.startShimmer()
        // The share item reads packLiveData, so the menu is rebuilt whenever the pack changes.
        viewModel.packLiveData.observe(this@StickerDetailActivity, Observer {
            invalidateOptionsMenu()
        })
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.show()
        }
        val previewAdapter = StickerPreviewAdapter(StickerPreviewPositioner(this))
        binding.recyclerView.adapter = previewAdapter
        binding.recyclerView.addItemDecoration(StickerGridSpacing())
        viewModel.packLiveData.observe(this, StickerPreviewUpdater(this, previewAdapter))
        RxView.clicks(binding.button)
            .debounceOneSecond()
            .subscribe {
                viewModel.download()
            }
            .addToActivityComposite(this)
        viewModel.errorLiveData.observe(this, StickerNotFoundHandler(this))

        StickerService.Connector.bind(this, serviceConnection)
    }

    /**
     * Loads only when no pack is held yet, so a pack already in the view model is not fetched
     * again.
     */
    private fun ensureStickerPackData() {
        if (viewModel.packLiveData.value == null) {
            viewModel.loadPack(packId)
        }
    }

    /**
     * An intent carrying pack_id comes from start(); any other intent is treated as a link, and
     * the id comes from the URI's last path segment. For example, "42" gives 42, while "abc" or a
     * missing URI gives -1. A null intent leaves both fields unchanged.
     */
    private fun readIntentExtras(intent: Intent?) {
        if (intent != null) {
            if (intent.hasExtra("pack_id")) {
                entrance = intent.getSerializableExtra("entrance") as EventSection?
                packId = intent.getIntExtra("pack_id", -1)
            } else {
                entrance = EventSection.LINK
                val uri = intent.data
                packId = uri?.lastPathSegment?.toIntOrNull() ?: -1
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_sticker_detail, menu)
        return true
    }

    /**
     * Shares the pack name followed by a link on a new line. If no pack is loaded yet, nothing is
     * shared, but returning true still consumes the click.
     */
    override fun onOptionsItemSelected(item: MenuItem) = if (item.itemId == R.id.share) {
        viewModel.packLiveData.value?.let { stickerPack ->
            "https://links.example/s/sticker/${stickerPack.id}".let { link ->
                "${stickerPack.name}\n$link"
            }
        }?.let { shareText ->
            IntentHelper.share(this, shareText, null)
        }
        true
    } else {
        super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // Pairs with the bind call at the end of onCreate.
        unbindService(serviceConnection)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        readIntentExtras(intent)
        // Unlike ensureStickerPackData, this always reloads: it clears the held pack and then
        // loads the newly read packId.
        viewModel.packLiveData.value = null
        viewModel.loadPack(packId)
    }

    override fun onResume() {
        super.onResume()
        // Logs a page view on every resume, but only when entrance is set. Opening from a link
        // always sets it to LINK.
        entrance?.let { entrance ->
            tracker.client.logEvent(
                "Sticker_Details_PageView",
                mapOf("pack_id" to packId, "entrance" to entrance.symbol)
            )
        }
    }

    val tracker = StickerTracker(inject<AnalyticsManager>().value.client, 1)

    /**
     * Wires up the service's streams once it is bound, and ignores results for other pack ids.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            (service as? StickerService.LocalBinder)?.service?.let { stickerService ->
                this@StickerDetailActivity.stickerService = stickerService
                stickerService.resultSubject.observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ (stickerPackId, downloadState) ->
                        if (stickerPackId == packId) {
                            // DownloadStateNone clears the view model's download state and
                            // DownloadStateRemoved closes this screen; any other state is ignored
                            // here.
                            if (downloadState == DownloadState.DownloadStateNone) {
                                viewModel.downloadStateLiveData.postValue(null)
                            } else if (downloadState == DownloadState.DownloadStateRemoved) {
                                finish()
                            }
                        }
                    }, { Timber.e(it) })
                    .addToActivityComposite(this@StickerDetailActivity)
                stickerService.noNetworkSubject.observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        showNoConnectDialog()
                    }, { Timber.e(it) })
                    .addToActivityComposite(this@StickerDetailActivity)
                // The download button's requests are run by the bound service.
                viewModel.downloadRequests.subscribe({ stickerService.onPositionChanged(it) }, { Timber.e(it) })
                    .addToActivityComposite(this@StickerDetailActivity)
            }
        }

        override fun onServiceDisconnected(component: ComponentName) {
            // Only the reference is dropped; the subscriptions made in onServiceConnected remain
            // in the activity composite.
            stickerService = null
        }
    }
}
