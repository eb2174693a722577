/*
 * Shared base for view models: it exposes LiveData for loading, toasts, network errors and
 * connection state, resolves its collaborators lazily from Koin, and disposes its
 * CompositeDisposable when cleared. Subclasses route failures into handleThrowable, which sorts a
 * throwable into logout, network-error, rate-limit, API-error or unknown-error handling.
 * startStatusPolling turns the user config's revision into a ConnectionState. checkMqttClient
 * connects or disconnects the MQTT client, depending on login state and the settings store.
 */
package app.base

import com.google.firebase.crashlytics.FirebaseCrashlytics
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.gson.JsonSyntaxException
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import id.co.velrotro.app.R
import id.co.velrotro.app.data.remote.mqtt.MqttClient
import id.co.velrotro.app.data.remote.response.ApiErrorResponse
import id.co.velrotro.app.extension.fromJson
import id.co.velrotro.domain.model.exception.AccountDisabledException
import id.co.velrotro.domain.model.exception.BeenLoggedOutException
import id.co.velrotro.domain.model.exception.NoLoginException
import id.co.velrotro.domain.model.exception.NoNetworkException
import id.co.velrotro.domain.model.exception.NoUserIdException
import id.co.velrotro.domain.model.exception.NoUserMeException
import app.analytics.AnalyticsProvider
import app.model.ConnectionState
import app.model.User
import app.repository.SettingsStore
import android.content.Context
import app.support.ConnectListener
import app.support.LoggerBridge
import app.action.addToViewModelComposite
import app.chat2.ChatInteractor
import app.chat2.LogoutHandler
import app.chat2.StickerDownloadService
import app.chat2.ThemeProvider
import app.event.LogoutEvent
import io.reactivex.rxkotlin.subscribeBy
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.GlobalScope
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import io.reactivex.disposables.CompositeDisposable

abstract class BaseViewModel : ViewModel(), KoinComponent {

    /**
     * Disposed in onCleared, and RxJava's CompositeDisposable disposes at once anything added
     * after that.
     */
    val disposables = CompositeDisposable()

    /**
     * Koin resolves each injected dependency lazily, on first access rather than at construction.
     */
    val session by inject<ChatInteractor>()
    val stickerRepository by inject<StickerDownloadService>()
    private val accountStore by inject<ThemeProvider>()
    private val mqttClient by inject<MqttClient>()
    private val connectionManager by inject<SettingsStore>()

    /**
     * First is whether loading is shown, second its text; showLoading and hideLoading use
     * setValue, so they must run on the main thread.
     */
    val loadingState = MutableLiveData<Pair<Boolean, String>>()
    val toastMessage = MutableLiveData<String>()
    /**
     * Only ever posted as true, and only by handleThrowable for a network failure with
     * toastOnError set.
     */
    val networkErrorEvent = MutableLiveData<Boolean>()
    val blockStatus = MutableLiveData<ConnectionState>()
    @get:JvmName("analyticsValue")
    val analytics by inject<AnalyticsProvider>()
    val pendingSignal = MutableLiveData<Boolean>()
    val errorEvent = MutableLiveData<Throwable>()

    override fun onCleared() = disposables.dispose()

    /**
     * Fetches the user config once, failing after 10 seconds, and maps its revision: 0 gives
     * Disconnected, 1 Connecting, any other value such as 2 or -1 Connected.
     */
    fun startStatusPolling() {
        val shared = session.fetchUserConfig().timeout(10, TimeUnit.SECONDS, bw.a_2.b)
            .observeOn(fv.a_2.a())

        val result = shared.subscribe({
            when (it.revision) {
                0 -> blockStatus.value = ConnectionState.Disconnected
                1 -> blockStatus.value = ConnectionState.Connecting
                else -> blockStatus.value = ConnectionState.Connected
            }
        }, { e ->
            blockStatus.value = ConnectionState.Disconnected
            // Any error sets Disconnected; a NoLoginException stops there silently, every other
            // error goes through handleThrowable.
            if (e !is NoLoginException) {
                handleThrowable(e)
            }
        })
        result.addToViewModelComposite(this)
    }

    /**
     * Logged out disconnects the client; logged in with isDarkMode false ensures a client and
     * connects it if needed. Both run in GlobalScope, so onCleared does not cancel them.
     */
    fun checkMqttClient() {
        with(session) {
            if (!isLoggedIn()) {
                GlobalScope.launch { mqttClient.disconnect() }
            } else if (!connectionManager.isDarkMode()) {
                GlobalScope.launch {
                    // Locking on the client keeps overlapping calls from creating or connecting it
                    // at the same time.
                    synchronized(mqttClient) {
                        with(mqttClient) {
                            if (client == null) {
                                connectMQTT()
                            }
                            // Connected only when the client has a handle, a bound service and a connected session
                            if (client?.isConnected == true) {
                                g50.a_2.a.j("MQTT is connected.")
                            } else {

                                val settings: User = userRepository.getUser()

                                // Connects as the user's nickname with the access token as
                                // password, in a clean MQTT 3.1.1 session with automatic reconnect
                                // and the default keep-alive.
                                val options = MqttConnectOptions().apply {
                                    userName = settings.nickname
                                    password = (userRepository.getAccessToken()?.token
                                        ?: "").toCharArray().clone()
                                    isCleanSession = true
                                    mqttVersion = MqttConnectOptions.MQTT_VERSION_3_1_1
                                    isAutomaticReconnect = true
                                    keepAliveInterval = MqttConnectOptions.KEEP_ALIVE_INTERVAL_DEFAULT
                                }
                                // Skipped if connectMQTT still left the client null;
                                // waitForCompletion blocks while holding the lock, and a failure
                                // is only logged, never returned to the caller.
                                client?.apply {
                                    setTraceCallback(LoggerBridge())
                                    try {
                                        connect(options, null, ConnectListener(null)).waitForCompletion()
                                    } catch (e: Exception) {
                                        g50.a_2.a.e(e)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun getAnalytics(): AnalyticsProvider = analytics

    fun getString(@StringRes identifier: Int): String =
        get<Context>().getString(identifier)

    /** The theme mode the user chose (22000 light, 22001 dark). */
    fun getUserId(): Int = accountStore.getTheme()

    /**
     * Handles the first matching branch, so order matters: logout exceptions and HttpException are
     * tested before the general RuntimeException branch. toastOnError gates only the network
     * event, and onApiError matters only for HTTP errors with a parsed body; postValue lets this
     * run on any thread.
     */
    fun handleThrowable(
        throwable: Throwable,
        toastOnError: Boolean = true,
        onApiError: ErrorCallback? = null
    ) {
        g50.a_2.a.e(throwable)

        when {
            throwable is NoUserMeException ||
                throwable is NoUserIdException ||
                throwable is BeenLoggedOutException ||
                throwable is AccountDisabledException -> {

                // subscribeBy without handlers ignores the result; a logout error goes to RxJava's
                // global error handler.
                get<LogoutHandler>().logout(LogoutEvent(true)).subscribeBy()
            }

            throwable is NoNetworkException ||
                throwable is UnknownHostException ||
                throwable is FirebaseNetworkException -> {

                if (toastOnError) {
                    networkErrorEvent.postValue(true)
                }
            }

            throwable is FirebaseTooManyRequestsException -> {
                toastMessage.postValue(
                    "Service has been blocked due to having received too many consecutive requests from the same device. Retry the request later to resolve."
                )
            }

            throwable is HttpException -> {

                // A missing body or invalid JSON yields null, which falls through to the
                // unknown-error branch.
                val apiError = try {
                    throwable.response()?.errorBody()?.string()?.let {
                        ApiErrorResponse::class.java.fromJson(it) as ApiErrorResponse?
                    }
                } catch (e: JsonSyntaxException) {
                    null
                }

                when {
                    // For example code "401001" logs out; code "E5" without a callback toasts the
                    // formatted code; with a callback, HTTP 404 passes code and message to it,
                    // while HTTP 302 records the exception and shows the unknown error.
                    apiError?.code == "401001" -> {
                        get<LogoutHandler>().logout(LogoutEvent(true)).subscribeBy()
                    }

                    apiError != null && onApiError == null -> {
                        toastMessage.postValue(
                            String.format(getString(R.string.Toast_ErrorCode), apiError.code)
                        )
                    }

                    apiError != null && onApiError != null &&
                        throwable.code() in 400..599 -> {

                        onApiError.onError(apiError.code, apiError.message)
                    }

                    else -> {
                        FirebaseCrashlytics.getInstance().recordException(throwable)
                        showUnknownError()
                    }
                }
            }

            throwable is RuntimeException -> {
                // A RuntimeException wrapping BeenLoggedOutException also logs out; any other is
                // recorded as unknown.
                if (throwable.cause is BeenLoggedOutException) {
                    get<LogoutHandler>().logout(LogoutEvent(true)).subscribeBy()
                } else {
                    FirebaseCrashlytics.getInstance().recordException(throwable)
                    showUnknownError()
                }
            }

            else -> {
                FirebaseCrashlytics.getInstance().recordException(throwable)
                showUnknownError()
            }
        }
    }


    /**
     * True exactly when the session reports a login; the MQTT client itself is not queried.
     */
    val isMqttConnected: Boolean
        get() = session.isLoggedIn()


    fun hideLoading() {
        loadingState.value = Pair(false, "")
    }

    fun showLoading(text: String = "") {
        loadingState.value = Pair(true, text)
    }

    fun showUnknownError() {
        toastMessage.postValue(getString(R.string.Toast_ErrorUnknown))
    }
}
