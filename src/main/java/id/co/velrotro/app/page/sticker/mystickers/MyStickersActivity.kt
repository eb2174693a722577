/*
 * Shows the user's sticker packs in a list, with a shimmer placeholder until the first list
 * arrives and a no-result text when that list is empty. The injected adapter gets three callbacks
 * that hold this activity: opening a pack's detail, sending a position to the bound service, and a
 * paging loader. Once the service connects, its (position, sticker) results are passed to the
 * adapter on the main thread. Removal requests made before the connection, or after a disconnect,
 * are dropped because the service reference is null then.
 */
package id.co.velrotro.app.page.sticker.mystickers

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.action.addToActivityComposite
import app.action.setHiddenOrInvisible
import app.action.show
import app.base.BaseActivity
import app.base.BaseViewModel
import app.binding.PostDetailHost
import app.selection.PrefetchConfig
import app.service.message.PositionListener
import app.sticker2.StickerPackAdapter
import app.sticker2.StickerPacksViewModel
import com.facebook.shimmer.ShimmerFrameLayout
import id.co.velrotro.app.R
import id.co.velrotro.app.service.StickerService
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class MyStickersActivity : BaseActivity() {
    val viewModel: StickerPacksViewModel by inject()
    val adapter: StickerPackAdapter by inject {
        parametersOf(
            StickerDetailOpener(this),
            StickerRemover(this),
            PrefetchConfig(0, PackLoader(this), 20)
        )
    }

    override fun getMainViewModel(): BaseViewModel = viewModel

    /**
     * Null until onServiceConnected gets a StickerService.LocalBinder, and null again after
     * onServiceDisconnected; StickerRemover reads it on each call.
     */
    var service: PositionListener? = null

    // Inflates activity_my_stickers and binds its required child views
    val binding: PostDetailHost by lazy {
        val view = layoutInflater.inflate(R.layout.activity_my_stickers, null, false)
        // Holds the ID being looked up, so the exception below names the first missing view; if
        // the recycler view is absent, id stays R.id.recyclerView.
        var id = R.id.layoutShimmer
        val layoutShimmer = ViewBindings.findChildViewById<ShimmerFrameLayout>(view, R.id.layoutShimmer)
        if (layoutShimmer != null) {
            id = R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
            if (recyclerView != null) {
                id = R.id.textNoResult
                val textNoResult = ViewBindings.findChildViewById<TextView>(view, R.id.textNoResult)
                if (textNoResult != null) {
                    id = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                    if (toolbar != null) {
                        // The cast requires the layout's root to be a ConstraintLayout, or this
                        // throws ClassCastException.
                        return@lazy PostDetailHost(
                            view as ConstraintLayout,
                            layoutShimmer,
                            recyclerView,
                            textNoResult,
                            toolbar
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            // Other binder types are ignored, leaving service null.
            if (binder is StickerService.LocalBinder) {
                // Results are observed on the main thread because the adapter changes views;
                // errors are only logged.
                service = binder.service.also { service ->
                    service.resultSubject
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { (position, sticker) ->
                                adapter.onRatingChanged(position, sticker)
                            },
                            { e -> Timber.e(e) })
                        .addToActivityComposite(this@MyStickersActivity)
                }
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            service = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first access to binding runs the lazy inflation, so a missing view throws here.
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        with(binding.recyclerView) {
            adapter = this@MyStickersActivity.adapter
            layoutManager = LinearLayoutManager(context)
        }

        // The service is bound after the adapter is attached, because its results go straight to
        // the adapter.
        StickerService.Connector.bind(this, serviceConnection)

        // Every emission replaces the adapter's items and hides the shimmer, which is never
        // restarted.
        viewModel.stickerPacks.observe(this) {
            Timber.d("my sticker size = ${it.size}")
            adapter.updateItems(it)
            binding.layoutShimmer.apply {
                stopShimmer()
                setHiddenOrInvisible(false)
            }
            // The text is shown only when the new list is empty and the adapter then holds zero
            // items; for example, an empty list with itemCount 0 shows it, while a non-empty list
            // hides it.
            if (it.isEmpty() && adapter.itemCount == DEFAULT_INDEX) {
                binding.textNoResult.show()
            } else {
                binding.textNoResult.setHiddenOrInvisible(false)
            }
        }
    }

    override fun onDestroy() {
        // The service is unbound before the base class is destroyed.
        unbindService(serviceConnection)
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
