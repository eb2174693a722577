/*
 * Lists blocked users in a vertical RecyclerView and forwards unblock taps to the view model.
 * onCreate fetches blocked users through the view model's repository, maps the response and hands
 * it to onBlockedUsersLoaded, while the adapter shows whatever the contacts LiveData publishes.
 * Subscriptions go to either the activity's composite or the view model's, so they are disposed
 * with different owners.
 */
package id.co.velrotro.app.page.main.setting.blockedlist.view

import app.action.addToActivityComposite
import app.action.addToViewModelComposite
import app.action.debounceOneSecond
import app.analytics.AnalyticsProvider
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.base.BaseViewModel
import app.blockedlist.BlockedListAdapter
import com.google.gson.internal.b_2
import com.jakewharton.rxbinding4.view.clicks
import databinding.ActivityBlockedListBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import profile.ProfileViewModel

class BlockedListActivity : BaseActivity() {
    companion object{
        const val DEFAULT_CODE = 0
    }
    val viewModel: ProfileViewModel by viewModel()
    private val settingsProvider: AnalyticsProvider by inject()
    val adapter: BlockedListAdapter by inject()
    var isEmptyState = false
    val binding: ActivityBlockedListBinding by lazy {
        ActivityBlockedListBinding.inflate(layoutInflater)
    }

    public override fun getMainViewModel() = mainViewModel

    /**
     * The getter is renamed because its default JVM name, getMainViewModel, would clash with the
     * overridden method above; both return viewModel.
     */
    @get:JvmName("mainViewModelValue")
    val mainViewModel: BaseViewModel
        get() = viewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Work is subscribed on the io scheduler, and each emission's isEmptyView is stored in
        // isEmptyState on the main thread; errors are handed to BlockedListErrorLogger.
        b_2.r3(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                isEmptyState = it.isEmptyView
            }, Consumer<Throwable>(BlockedListErrorLogger))
            .addToActivityComposite(this)
        binding.recyclerBlockedList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerBlockedList.adapter = adapter

        val userRepository = viewModel.userRepository
        // doOnSubscribe raises the loading flag before the request starts, and doFinally lowers it
        // after success, error or disposal.
        userRepository.apiService.fetchBlockedUsers()
            .map { response -> userRepository.mapBlockedUsers(response) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewModel.setLoading(true) }
            .doFinally { viewModel.setLoading(false) }
            .subscribe({ users -> viewModel.onBlockedUsersLoaded(users) }, { error -> viewModel.onError(error) })
            .addToViewModelComposite(viewModel)
        // Bursts of taps on the back image are debounced so that onBackPressed is not fired for
        // every tap.
        binding.imageBack.clicks()
            .debounceOneSecond()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onBackPressed() }
            .addToActivityComposite(this)

        adapter.onUnblockClicked = { userId ->
            viewModel.onHandleUnblock(userId)
        }


        // The observer is tied to this activity's lifecycle, so list updates reach the adapter
        // only while the activity is started, and they stop once it is destroyed.
        viewModel.contacts.observe(this, { list ->
            adapter.submitList(list)
        })
    }


    /** The analytics provider that the list updater tracks the screen with, resolved on first use. */
    @get:JvmName("analyticsLazy")
    val analytics: Lazy<AnalyticsProvider> = inject()
}
