/*
 * Pages through push tasks for one of two page types taken from the launching intent: Empty for
 * notify types 0 and 3, Loading for 2 and 1. onCreate builds a pager from the repository data
 * source for the current account and maps each page into list items through AnnounceFlowCollector.
 * It caches the stream in the view model scope and forwards every result to the view model, whose
 * pushTaskResult feeds the adapter through LifecycleBinder. A coroutine follows the adapter's
 * refresh state. On destroy the pager subscription is disposed and the injected MainViewModel
 * checks pending or finished tasks by page type.
 */
package id.co.velrotro.app.page.announce.list

import app.action.addToViewModelComposite
import android.content.Context
import android.os.Bundle
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import announce.list.AnnounceAdapter
import announce.list.AnnounceFlowCollector
import announce.list.AnnounceNotificationListViewModel
import announce.list.DetailLauncher
import announce.list.IgnoreAwareErrorLogger
import announce.list.ListState
import announce.list.LifecycleBinder
import announce.list.VoAnnounceNotification
import announce.list.observeAdapterCoroutine
import announce.list.ResultForwarder
import app.base.BaseActivity
import app.base.BaseViewModel
import app.base.MainViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlowable
import binding.AnnounceListBinding
import c30.n_2
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.MainActivity
import navigation.ActivityLauncher
import app.ui.listeners.ClickListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AnnounceNotificationListActivity : BaseActivity() {

    val viewModel: AnnounceNotificationListViewModel by viewModel()
    private val pushService: MainViewModel by inject()
    val adapter: AnnounceAdapter by inject()
    /**
     * This is false when the extra is absent, and only onBackPressed reads it.
     */
    private val parentStack by lazy {
        intent.getBooleanExtra("parent_stack", false)
    }
    /**
     * Kept so onDestroy can dispose the pager subscription, which is also held by the view model's
     * composite.
     */
    private var pagerSubscription: Disposable? = null
    val pageType: ListState by lazy {
        // The cast has no null check, so starting the screen without notification_type throws on
        // first access; Launcher.start always supplies it.
        intent.getSerializableExtra("notification_type") as ListState
    }
    /**
     * Checks four required views in order, and missingId always holds the ID being looked up, so
     * the exception names the first view that is missing.
     */
    val binding: AnnounceListBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_announce_notification_list, null, false)
        var missingId = R.id.progress
        val progressBar = n_2.j(view, R.id.progress) as ProgressBar?
        if (progressBar != null) {
            missingId = R.id.recyclerView
            val recyclerView = n_2.j(view, R.id.recyclerView) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.textEmpty
                val textEmpty = n_2.j(view, R.id.textEmpty) as TextView?
                if (textEmpty != null) {
                    missingId = R.id.toolbar
                    val toolbar = n_2.j(view, R.id.toolbar) as Toolbar?
                    if (toolbar != null) {
                        return@lazy AnnounceListBinding(
                            view as ConstraintLayout,
                            progressBar,
                            recyclerView,
                            textEmpty,
                            toolbar
                        )
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Uses the same mapping as the detail screen: Loading returns the fixed value 22000, and Empty
     * returns the base value.
     */
    override fun getThemeMode(): Int {
        return when (pageType) {
            ListState.Empty -> {
                super.getThemeMode()
            }
            ListState.Loading -> 22000
        }
    }

    override fun getMainViewModel(): BaseViewModel {
        return viewModel
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Only with parent_stack is MainActivity started on tab 4 after the default back handling.
        // Otherwise this screen just closes.
        if (parentStack) {
            startActivity(
                ActivityLauncher.intentFor(
                    this,
                    MainActivity::class.java,
                    "key_switch_tab" to 4,
                    "key_sharing_new_post" to false
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootLayout)
        binding.toolbar.setNavigationOnClickListener(ClickListener(1, this))
        binding.toolbar.title = when (pageType) {
            ListState.Empty -> getString(R.string.Title_Notifications)
            ListState.Loading -> getString(R.string.Title_SID9Notifications)
        }

        binding.recyclerView.adapter = adapter

        // Each paging value the view model holds is submitted to the adapter.
        val binder = LifecycleBinder(this)
        viewModel.pushTaskResult.observe(this) { binder(it) }
        // Follows the adapter's refresh state for the life of this screen.
        val wasLoading = Ref.BooleanRef()
        lifecycleScope.launch { observeAdapterCoroutine(this@AnnounceNotificationListActivity, wasLoading) }

        val detailLauncher = DetailLauncher(this)
        // Notify types shown on this page
        val notifyTypes = when (pageType) {
            // These lists must match the notify-type mapping in the detail screen, or tasks would
            // open with a page type that differs from the list they came from.
            ListState.Empty -> listOf(0, 3)
            ListState.Loading -> listOf(2, 1)
        }
        val repository = viewModel.pushTaskUseCase.pushTaskRepository
        // Loads pages of 20 tasks and requests the next page once the user is within 10 items of
        // the loaded end.
        val pagingConfig = PagingConfig(pageSize = 20, prefetchDistance = 10)
        // The account is read once, when this screen is created.
        val accountId = repository.accountStore.currentAccountId()
        val pager = repository.dataSource.pager(pagingConfig, accountId, notifyTypes)
        // The paging flow is turned into a Flowable whose upstream work runs on the io scheduler.
        val pagingFlowable = pager.flow.asFlowable().subscribeOn(Schedulers.io())
        // Every task of each page becomes a list item that opens the detail screen.
        val mapper = AnnounceFlowCollector(detailLauncher)
        @Suppress("UNCHECKED_CAST")
        val mappedFlowable = pagingFlowable.map { mapper(it) as PagingData<VoAnnounceNotification> }
        // The stream goes through cachedIn in viewModelScope so each PagingData can be collected
        // again. Paging otherwise allows only a single collection, and the cache lives as long as
        // the view model.
        val cachedFlowable = mappedFlowable.asFlow().cachedIn(viewModel.viewModelScope).asFlowable()
        // Errors go to IgnoreAwareErrorLogger and pages to ResultForwarder. The subscription
        // is held by the view model's composite and disposed when this screen is destroyed.
        val subscription = cachedFlowable.subscribeBy(onError = IgnoreAwareErrorLogger, onNext = ResultForwarder(viewModel))
        subscription.addToViewModelComposite(viewModel)
        pagerSubscription = subscription
    }

    override fun onDestroy() {
        super.onDestroy()
        // Nulling the field makes a repeated call here do nothing more.
        pagerSubscription?.dispose()
        pagerSubscription = null
        // Empty triggers checkPendingTasks and Loading triggers checkFinishedTasks, the same
        // pairing of categories the detail screen uses when marking tasks read.
        when (pageType) {
            ListState.Empty -> {
                pushService.checkPendingTasks()
            }
            ListState.Loading -> {
                pushService.checkFinishedTasks()
            }
        }
    }

    object Launcher {
        /**
         * The detail screen calls this to reopen the list. JvmStatic also exposes it to Java as a
         * static method.
         */
        @JvmStatic
        fun start(context: Context, parentStack: Boolean, pageType: ListState) {
            ActivityLauncher.start(
                context,
                AnnounceNotificationListActivity::class.java,
                "parent_stack" to parentStack,
                "notification_type" to pageType
            )
        }
    }
}
