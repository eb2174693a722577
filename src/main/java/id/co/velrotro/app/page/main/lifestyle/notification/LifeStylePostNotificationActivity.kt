/*
 * Shows the user's lifestyle post notifications and returns to MainActivity on back. onCreate
 * attaches the adapter with a data observer that keeps the list at the top when newer items arrive
 * at its head. It then sets the has-new-notification flag to false and turns the shared loading
 * state off. Finally it loads the notifications into the view model, whose notifications LiveData
 * is observed through NotificationListObserver. Both the system back and the on-screen back image
 * take the same route. onDestroy clears the adapter's subscriptions and unregisters the observer
 * that onCreate registered.
 */
package id.co.velrotro.app.page.main.lifestyle.notification

import lifestyle.notification.getNotifications
import lifestyle.notification.notificationRepository
import lifestyle.notification.setHasNewNotification
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.action.addToActivityComposite
import app.action.addToViewModelComposite
import app.action.debounceOneSecond
import app.base.BaseActivity
import app.base.BaseViewModel
import app.base.MainViewModel
import id.co.velrotro.app.databinding.ActivityLifeStylePostNotificationBinding
import id.co.velrotro.app.page.main.MainActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import lifestyle.notification.ErrorLogger
import lifestyle.notification.ErrorReporter
import lifestyle.notification.LifeStyleNotificationAdapter
import lifestyle.notification.LifeStyleNotificationViewModel
import lifestyle.notification.NotificationClickHandler
import lifestyle.notification.NotificationListObserver
import lifestyle.notification.NotificationListUpdater
import navigation.intentFor
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class LifeStylePostNotificationActivity : BaseActivity() {

    companion object {
        /**
         * Used as the top position of the list in scrollListener, both for the insert start and
         * the first visible item.
         */
        private const val DEFAULT_INT = 0
    }

    private val viewModel by viewModel<LifeStyleNotificationViewModel>()
    internal val adapter by inject<LifeStyleNotificationAdapter>()
    /**
     * Injected through Koin rather than viewModel(), so this screen only writes its loadingState.
     */
    private val sharedState by inject<MainViewModel>()
    internal val binding: ActivityLifeStylePostNotificationBinding by lazy {
        ActivityLifeStylePostNotificationBinding.inflate(layoutInflater)
    }

    override fun getMainViewModel(): BaseViewModel {
        return viewModel
    }

    /**
     * Does not call super. Back always starts MainActivity with "key_switch_tab" 1 and
     * "key_sharing_new_post" false, then closes this screen.
     */
    override fun onBackPressed() {
        startActivity(
            intentFor(
                this, MainActivity::class.java,
                "key_switch_tab" to 1,
                "key_sharing_new_post" to false
            )
        )
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // scrollListener is a property initialized at construction, so it exists here even though
        // it is declared lower. Registering it before any data arrives lets it see the first
        // inserts.
        adapter.registerAdapterDataObserver(scrollListener)
        binding.recyclerNotification.layoutManager = LinearLayoutManager(this)
        binding.recyclerNotification.adapter = adapter

        // Routes through onBackPressed so the image and the system back button navigate the same
        // way.
        aj.a_2.a(binding.imageBack)
            .debounceOneSecond()
            .subscribe {
                onBackPressed()
            }
            .addToActivityComposite(this)

        adapter.onItemClicked = NotificationClickHandler(this)

        viewModel.notifications.observe(this, NotificationListObserver(this))

        // Success needs no action, and errors go to ErrorLogger.
        viewModel.notificationUseCase.notificationRepository.setHasNewNotification(false)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, ErrorLogger(viewModel))
            .addToViewModelComposite(viewModel)

        // Set synchronously on the calling thread, before the notification request below has
        // returned anything.
        sharedState.loadingState.value = false

        // Results arrive on the main thread for NotificationListUpdater, and the subscription is
        // held by the view model's composite, not the activity's.
        viewModel.notificationUseCase.notificationRepository.getNotifications()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NotificationListUpdater(viewModel), ErrorReporter(viewModel))
            .addToViewModelComposite(viewModel)
    }

    override fun onDestroy() {
        // Unregistering here matches the registration in onCreate.
        adapter.compositeDisposable.clear()
        adapter.unregisterAdapterDataObserver(scrollListener)
        super.onDestroy()
    }

    // Scrolls back to the top when items are inserted at the start while the list is already at the top
    private val scrollListener = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            Timber.tag("LifeStylePostNotificationActivity")
                .v("onItemRangeInserted -> positionStart = $positionStart, itemCount = $itemCount")
            // Relies on the LinearLayoutManager that onCreate set.
            val layoutManager = binding.recyclerNotification.layoutManager as LinearLayoutManager
            // Example: 3 items inserted at 0 while item 0 is fully visible scrolls to 0 so they
            // show. The same insert while item 5 is the first fully visible, or while nothing is
            // fully visible and the call returns -1, leaves the position alone, as does an insert
            // at position 4.
            if (positionStart == DEFAULT_INT && layoutManager.findFirstCompletelyVisibleItemPosition() == DEFAULT_INT) {
                layoutManager.scrollToPosition(DEFAULT_INT)
            }
        }
    }
}
