/*
 * Holds the main screen's LiveData state, which is all set up in the constructor. combinedState is
 * a MediatorLiveData driven by isConnected, isUpdateAvailable and isSupportAvailable, and each
 * change passes it the OR of all three. The constructor also subscribes to merged
 * lifestyle-notification and post-created event streams, and it reads ads for two placements.
 * checkPendingTasks and checkFinishedTasks each build a push-task subscription that sends its
 * Boolean results to isUpdateAvailable or isSupportAvailable, and each registers that subscription
 * with the app through addToAppComposite.
 */
package app.base

import ads.Ad
import ads.AdPlacement
import app.action.addToAppComposite
import app.chat2.AdsPipelineFactory
import app.chat2.PostUseCase
import app.chat2.PushTaskUseCase
import app.chat2.StickerDownloadService
import repository.CompletableFunctionAdapter as PredicateAdapter
import app.model.PushTask
import app.scan.EventSubjectFactory
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.i
import event.LifeStyleNotificationEvent as ChannelEvent
import event.PostCreatedEvent as ChannelMessageEvent
import id.co.velrotro.app.base.App
import io.reactivex.internal.operators.observable.ObservableFilter
import io.reactivex.Observable
import io.reactivex.internal.observers.LambdaObserver

class MainViewModel(
    val app: App,
    val stickerUseCase: StickerDownloadService,
    val pushTaskUseCase: PushTaskUseCase,
    val lifeStyleUseCase: PostUseCase,
    val adsUseCase: AdsPipelineFactory,
) {
    val loadingState: MutableLiveData<Boolean>
    val combinedState: MediatorLiveData<Boolean>
    val isConnected: MutableLiveData<Boolean>
    val isUpdateAvailable: MutableLiveData<Boolean>
    val isSupportAvailable: MutableLiveData<Boolean>
    val currentItem: MutableLiveData<Ad?>
    val items: MutableLiveData<List<Ad>>
    val toastMessage = MutableLiveData<String>()

    init {
        this.loadingState = MutableLiveData(false)
        this.combinedState = MediatorLiveData()
        this.isConnected = MutableLiveData(false)
        this.isUpdateAvailable = MutableLiveData(false)
        this.isSupportAvailable = MutableLiveData(false)
        this.currentItem = MutableLiveData(null)
        this.items = MutableLiveData(emptyList())
        this.combinedState.i(false)
        // Each source ignores the value it emits and re-reads all three flags, so the order of
        // changes does not matter. For example, false, true and false give true.
        this.combinedState.addSource(this.isConnected) {
            this@MainViewModel.combinedState.i(isAnyActive(this@MainViewModel))
        }
        this.combinedState.addSource(this.isUpdateAvailable) {
            this@MainViewModel.combinedState.i(isAnyActive(this@MainViewModel))
        }
        this.combinedState.addSource(this.isSupportAvailable) {
            this@MainViewModel.combinedState.i(isAnyActive(this@MainViewModel))
        }

        // Every lifestyle notification event passes, because the adapter's test returns
        // AlwaysTrueFilter's true.
        val disposable = ObservableFilter(
            EventSubjectFactory.createObservable(ChannelEvent::class.java),
            LambdaAdapter(0, AlwaysTrueFilter)
        )
        // Post-created events pass only when ChannelMessageFilter accepts them.
        val disposable2 = ObservableFilter(
            EventSubjectFactory.createObservable(ChannelMessageEvent::class.java),
            PredicateAdapter(0, ChannelMessageFilter)
        )

        // Events from both streams go to ChannelContact, and stream errors go to ErrorHandler.
        Observable.merge(disposable, disposable2)
            .subscribe(
                LambdaObserver(
                    LambdaConsumer(0, ChannelContact(this)),
                    TaggedConsumer(1, ErrorHandler),
                    jv.a_2.c, jv.a_2.d
                )
            )

        val floatingPlacement = AdPlacement.MainFloatingButtonPlacement
        val repository = this.adsUseCase.dataRepository
        // firstOrNull gives null instead of throwing when the floating-button placement has no
        // ads.
        this.currentItem.i(repository.getAdsByAdSlot(floatingPlacement).firstOrNull())
        this.items.i(repository.getAdsByAdSlot(AdPlacement.IofficeButtonsPlacement))
    }

    /**
     * Observes whether pending push tasks exist for the set {0, 3}. Each call builds a new
     * subscription.
     */
    fun checkPendingTasks() {
        addToAppComposite(
            aw.d_2.i(
                this.pushTaskUseCase.pushTaskRepository.observeHasTasks(PushTask.NotifyType.Pending, setOf(0, 3)),
                null,
                {
                    // The cast throws if the repository emits anything other than a Boolean.
                    this.isUpdateAvailable.i(it as Boolean)
                },
                1
            ),
            this.app
        )
    }

    /**
     * Works like checkPendingTasks, but for finished tasks with the set {1, 2}, and it feeds
     * isSupportAvailable.
     */
    fun checkFinishedTasks() {
        addToAppComposite(
            aw.d_2.i(
                this.pushTaskUseCase.pushTaskRepository.observeHasTasks(PushTask.NotifyType.Finished, setOf(1, 2)),
                null,
                {
                    this.isSupportAvailable.i(it as Boolean)
                },
                1
            ),
            this.app
        )
    }

    /**
     * Each !! throws on a null value. The constructor starts all three flags at false, and ||
     * stops reading flags at the first true one.
     */
    companion object {
        // True when any of the three flags is set.
        private fun isAnyActive(s: MainViewModel): Boolean =
            s.isConnected.value!! as Boolean || s.isUpdateAvailable.value!! as Boolean || s.isSupportAvailable.value!! as Boolean
    }
}
