/*
 * Observes the process lifecycle and starts the app's background work from its events. On create,
 * a logged-in session gets a chain of profile, calendar and other deferred steps. On the first
 * install version, the same session also gets a pass that repairs message sending state. The
 * leftover temp folder is then removed whether or not the user is logged in. On start, it loads
 * user config, logs a launch event, refreshes translations and loads ad placements; a logged-in
 * session also starts the sync, friends, offline sync, profile, sticker, task and refresh-state
 * work. Each subscription is passed to addToAppComposite, and on stop the MQTT client is
 * disconnected.
 */
package id.co.velrotro.app.base

import app.chat2.ConsumerDelegate as AdsFunctionAdapter
import ads.AdPlacement
import app.analytics.AnalyticsProvider
import androidx.camera.core.impl.l1_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import callbacks.ForwardingCallable
import com.lokalise.sdk.Lokalise
import app.repository.AccountApi
import app.repository.CacheStore
import app.repository.FeedService
import app.repository.ScheduleService
import delegates.DelegatingCallable
import app.action.addToAppComposite
import repository.CompletableFunctionAdapter as FunctionAdapter
import id.co.velrotro.app.data.remote.mqtt.MqttClient
import id.co.velrotro.domain.model.exception.IgnoreException
import id.co.velrotro.domain.model.exception.NoUserIdException
import java.io.File
import io.reactivex.CompletableSource
import java.util.concurrent.Callable
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.chat2.MappingFunctionAdapter
import repository.CompletableFunctionAdapter as PredicateAdapter
import repository.CompletableFunctionAdapter as SwitchFunctionAdapter
import app.chat2.ConsumerDelegate as SyncFunctionAdapter
import chat.message.MessageType
import app.model.ConnectionState
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import app.preference.AppPreferences
import app.chat2.ChatInteractor
import repository.CompletableFunctionAdapter
import app.chat2.NonEmptyListFilter
import repository.CompletableFunctionAdapter as OfflineCompletableAdapter
import repository.OfflineMapperAdapter
import repository.CompletableFunctionAdapter as OfflinePredicateAdapter
import repository.FlatMapAdapter as OfflineSyncAdapter
import repository.OfflineSyncCompleter
import app.chat2.IsNewerThanLastRead as OfflineSyncFilter
import app.chat2.UserFeedMapper as OfflineSyncLoader
import app.chat2.OfflineSyncManager
import repository.OfflineSyncMapper
import repository.PendingMessagesMapper
import repository.CompletableFunctionAdapter as ProfileCompletableAdapter
import repository.ProfileMapper
import app.chat2.CheckProfileComplete as ProfileSyncFunction
import app.chat2.EmailVerifyStatusLoader2 as ProfileUpdateFunction
import app.chat2.MessageUseCase as SendingStateChecker
import repository.SendingStateUpdateFunction
import app.chat2.DelegateFilterList as StickerDownloadFunction
import app.chat2.StickerDownloadService
import app.chat2.TimestampSetter as SyncResultFunction
import repository.AdsResultFunction
import app.base.NonFatalErrorLogger as AdsErrorHandler
import app.base.SyncStateAction as AdsLoadedAction
import app.chat2.ConsumerDelegate as ErrorConsumerAdapter
import app.base.NonFatalErrorLogger as FriendsErrorHandler
import app.base.IndexedRunnable as InstallVersionUpdater
import app.base.ConnectionEventForwarder as IpInfoConsumer
import app.base.NonFatalErrorLogger as IpInfoErrorHandler
import app.base.MainViewModel
import app.base.SyncSuccessLogger as OfflineSyncCompleteHandler
import app.base.NonFatalErrorLogger as OfflineSyncErrorHandler
import app.base.DispatchRunnable as OfflineSyncFinishedAction
import app.base.NonFatalErrorLogger as ProfileErrorHandler
import app.base.NonFatalErrorLogger as ProfileStateErrorHandler
import app.base.SetConnectedAction as ProfileStateHandler
import app.base.NonFatalErrorLogger as SendingStateErrorHandler
import app.chat2.ConsumerDelegate as SettingsConsumerAdapter
import app.base.NonFatalErrorLogger as SettingsErrorHandler
import startup.SettingsHandler
import app.chat2.ConsumerDelegate as StateConsumerAdapter
import app.chat2.ConsumerDelegate as StateErrorAdapter
import app.base.NonFatalErrorLogger as StickerErrorHandler
import app.base.NonFatalErrorLogger as SyncErrorHandler
import app.base.DispatchCallable as TaggedServiceCallable
import steps.DeferredStep
import app.provider.FilePathProvider
import io.reactivex.internal.operators.single.SingleFlatMapIterableFlowable
import io.reactivex.internal.operators.flowable.FlowableFilter
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.internal.operators.maybe.MaybeFlatMapCompletable
import io.reactivex.internal.operators.maybe.MaybeFilterSingle
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.internal.operators.completable.CompletableDefer
import io.reactivex.internal.operators.single.SingleDoOnSuccess

/**
 * Dependencies declared with by inject() are resolved from Koin lazily, on first access, except
 * where a property initializer reads one during construction.
 */
class AppLifecycleCallback(val app: App): LifecycleObserver,
    KoinComponent {

    private val cartRepository: OfflineSyncManager by inject()
    val session: ChatInteractor by inject()
    private val chatRoomHolder: StickerDownloadService by inject()
    private val storage: FilePathProvider by inject()
    /**
     * Reading session here resolves the injected ChatInteractor while the object is being built,
     * so it must already be registered in Koin. It works only because session is declared above
     * this line.
     */
    val loggedInSubject = BehaviorSubject.createDefault(session.isLoggedIn())
    /**
     * Seeded with Disconnected, so showUpdating emits false until a Connecting value is pushed.
     */
    val stateSubject = BehaviorSubject.createDefault<ConnectionState>(ConnectionState.Disconnected)
    private val viewModel: MainViewModel by inject()
    val inForeground = BehaviorSubject.createDefault(true)
    val inBackground = BehaviorSubject.createDefault(true)
    val mainRepository: CacheStore by inject()
    val chatRepository: FeedService by inject()
    val userRepository: ScheduleService by inject()
    val notificationRepository: AccountApi by inject()

    /**
     * The !! relies on the subject holding a value; a subject created with a default has one until
     * it is completed or errored, after which value is null and this throws.
     */
    fun isInBackground(): Boolean = inBackground.value!!

    fun isInForeground(): Boolean = inForeground.value!!

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onColdStart() {
        // Only the work inside this block needs a session; the temp folder cleanup below runs for
        // logged-out users too.
        if (session.isLoggedIn()) {
            val chatInteractor = session
            // Fetches the current user and hands it to ProfileSyncFunction; the chain below starts
            // only after this completable finishes.
            val profileSync = SingleFlatMapCompletable(
                chatInteractor.userRepository.fetchMe(),
                CompletableFunctionAdapter(0, ProfileSyncFunction(chatInteractor))
            )
            // The andThen chain runs the steps strictly one after another, and each
            // CompletableDefer builds its source only when the previous step completes. A failure
            // at any step skips everything after it and goes to the error lambda, so an error from
            // syncCalendar means the three later steps never run.
            aw.d_2.h(
                profileSync
                    .andThen(CompletableDefer(ForwardingCallable(1, this)))
                    .andThen(CompletableDefer { userRepository.syncCalendar() })
                    .andThen(CompletableDefer(TaggedServiceCallable(0, this) as Callable<CompletableSource>))
                    .andThen(CompletableDefer(DeferredStep(1, this)))
                    .andThen(CompletableDefer(DelegatingCallable(3, this))),
                { error: Throwable ->
                    if (error !is NoUserIdException && error !is IgnoreException) {
                        // NoUserIdException and IgnoreException never reach this call; only other
                        // errors are passed on.
                        l1_2.e(g50.a_2.a, error, error)
                    }
                },
                null,
                2
            ).addToAppComposite(app)

            val appPreferences = get<AppPreferences>()
            // The repair runs only while installVersionCode is -1. InstallVersionUpdater is
            // attached with doOnComplete, so it runs only if the whole chain completes without
            // error.
            if (appPreferences.installVersionCode == -1) {
                g50.a_2.a.a("check and update sending state")
                val sendingStateChecker = get<SendingStateChecker>()
                val visibleTypes = MessageType.MessageTypes.visibleTypes()
                val pendingMessages = sendingStateChecker.chatRepository.markMessagesAsRead(visibleTypes)
                val mappedMessages = rv.s_2(pendingMessages, MappingFunctionAdapter(16, PendingMessagesMapper))
                // If NonEmptyListFilter rejects the mapped list, for example an empty one, the
                // Maybe completes empty. flatMapCompletable then completes without calling
                // SendingStateUpdateFunction, and doOnComplete still fires.
                val filteredMessages = MaybeFilterSingle(mappedMessages, PredicateAdapter(27, NonEmptyListFilter))
                aw.d_2.h(
                    filteredMessages
                        .flatMapCompletable(SwitchFunctionAdapter(29, SendingStateUpdateFunction(sendingStateChecker)))
                        .doOnComplete(InstallVersionUpdater(0, appPreferences)),
                    SendingStateErrorHandler,
                    null,
                    2
                ).addToAppComposite(app)
            }
        }

        // Clears the temporary folder left over from a previous run
        File("${storage.basePath}/temp").takeIf { it.exists() }?.deleteRecursively()
    }

    /**
     * Runs on every ON_START, including each return from background, and builds a fresh set of
     * subscriptions each time.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onHotStart() {
        // IpInfoConsumer receives this observer, and IpInfoErrorHandler is given any error from
        // fetchUserConfig.
        aw.d_2.e(session.fetchUserConfig(), IpInfoErrorHandler, IpInfoConsumer(this))
            .addToAppComposite(app)
        val eventTrackingManager = get<AnalyticsProvider>().trackerComposite
        // Because this sits in the ON_START handler, the event is tracked on every start, not once
        // per process.
        eventTrackingManager.trackEvent("Admin_LaunchApp")
        Lokalise.updateTranslations()

        val adsViewModel = viewModel
        val adsUseCase = adsViewModel.adsUseCase
        // All three placements are requested in a single call by spreading the array into the
        // vararg parameter.
        val ads = adsUseCase.adsRepository.uploadAttachments(
            *arrayOf(
                AdPlacement.IofficeButtonsPlacement,
                AdPlacement.MainFloatingButtonPlacement,
                AdPlacement.WelcomeButtonPlacement
            )
        )
        // SingleDoOnSuccess gives the loaded ads to AdsResultFunction before the result moves on
        // downstream. This subscription is registered on the view model's app rather than on app.
        aw.d_2.d(
            mv.j_2(SingleDoOnSuccess(ads, AdsFunctionAdapter(27, AdsResultFunction(adsUseCase)))),
            AdsErrorHandler,
            AdsLoadedAction(adsViewModel)
        ).addToAppComposite(adsViewModel.app)

        if (session.isLoggedIn()) {
            val chatInteractor = session
            val dataSource = chatInteractor
            // Both branches produce a dv.b_2, so the single call below handles sync-required and
            // not-required alike; only the first branch contacts syncFrom.
            val syncCompletable: dv.b_2 = if (dataSource.isSyncRequired()) {
                // Syncs from the stored cursor, and SyncResultFunction sees the result on success.
                val syncResult = dataSource.syncFrom(dataSource.getSyncCursor())
                mv.j_2(SingleDoOnSuccess(syncResult, SyncFunctionAdapter(10, SyncResultFunction(chatInteractor))))
            } else {
                mv.f.a
            }
            aw.d_2.h(syncCompletable, SyncErrorHandler, null, 2).addToAppComposite(app)
            aw.d_2.i(session.loadFriends(), FriendsErrorHandler, null, 2).addToAppComposite(app)

            val offlineSyncManager = cartRepository
            // Fetches the user, expands it through OfflineSyncLoader and maps the result with
            // OfflineSyncMapper. SingleFlatMapIterableFlowable then emits each element of that
            // iterable as its own item.
            val offlineSync = SingleFlatMapIterableFlowable(
                rv.l_2(
                    offlineSyncManager.userRepository.fetchMe(),
                    OfflineSyncAdapter(20, OfflineSyncLoader(offlineSyncManager))
                ),
                OfflineMapperAdapter(8, OfflineSyncMapper)
            )
            // Only items that pass OfflineSyncFilter reach OfflineSyncCompleter. doFinally runs
            // OfflineSyncFinishedAction on completion, error or disposal alike.
            val offlineSyncCompletion = FlowableFilter(offlineSync, OfflinePredicateAdapter(15, OfflineSyncFilter))
                .flatMapCompletable(OfflineCompletableAdapter(26, OfflineSyncCompleter(offlineSyncManager)))
            aw.d_2.d(
                offlineSyncCompletion.doFinally(OfflineSyncFinishedAction(0, this)),
                OfflineSyncErrorHandler,
                OfflineSyncCompleteHandler
            ).addToAppComposite(app)

            val profileInteractor = session
            // ProfileMapper acts as the predicate. If the fetched user fails it, the Maybe is
            // empty, ProfileUpdateFunction is never called and the completable simply completes.
            val profileUpdate = MaybeFlatMapCompletable(
                MaybeFilterSingle(profileInteractor.userRepository.fetchMe(), FunctionAdapter(16, ProfileMapper)),
                ProfileCompletableAdapter(9, ProfileUpdateFunction(profileInteractor))
            )
            aw.d_2.h(profileUpdate, ProfileErrorHandler, null, 2).addToAppComposite(app)

            val stickerService = chatRoomHolder
            // Fetches the sticker list, and StickerDownloadFunction turns that list into the
            // completable that is subscribed here.
            aw.d_2.h(
                SingleFlatMapCompletable(
                    stickerService.stickerRepository.fetchStickerList(),
                    FunctionAdapter(13, StickerDownloadFunction(stickerService))
                ),
                StickerErrorHandler,
                null,
                2
            ).addToAppComposite(app)

            val settingsViewModel = viewModel
            // Subscribed directly with observeStickers(false), and registered on the view model's
            // app.
            settingsViewModel.stickerUseCase.observeStickers(false)
                .subscribe(
                    SettingsConsumerAdapter(0, SettingsHandler(settingsViewModel)),
                    ErrorConsumerAdapter(0, SettingsErrorHandler)
                ).addToAppComposite(settingsViewModel.app)
            // Both task checks are plain synchronous calls on the view model and run in this
            // order.
            viewModel.checkPendingTasks()
            viewModel.checkFinishedTasks()
            val stateViewModel = viewModel
            // isRefreshing() is evaluated once, when this line runs. just only wraps that current
            // value, so later changes are not seen by ProfileStateHandler.
            dv.w_2.just(stateViewModel.lifeStyleUseCase.lifeStyleRepository.isRefreshing())
                .subscribe(
                    StateConsumerAdapter(1, ProfileStateHandler(stateViewModel)),
                    StateErrorAdapter(0, ProfileStateErrorHandler)
                ).addToAppComposite(stateViewModel.app)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun goToBackground() {
        // The coroutine runs on GlobalScope, so it is not cancelled with any lifecycle and the
        // stop handler does not wait for it. The MqttClient is looked up from Koin only when the
        // coroutine runs.
        GlobalScope.launch {
            get<MqttClient>().disconnect()
        }
    }

    /** Whether the chat list shows its "updating" bar: while the chat connection is being made. */
    val showUpdating: io.reactivex.Observable<Boolean>
        get() = stateSubject.map { it == ConnectionState.Connecting }.distinctUntilChanged()
}
