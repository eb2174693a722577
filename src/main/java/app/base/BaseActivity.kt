/*
 * Base for the app's screens: it sets a theme and wraps the context with LokaliseContextWrapper,
 * then in onCreate binds a subclass-supplied BaseViewModel's LiveData (loading, toast, network
 * error, pending signal, error) to dialogs and toasts. Connection states from
 * AppLifecycleCallback.stateSubject drive a non-cancelable dialog on ordinary screens and MQTT
 * client checks from onResume. SplashActivity subscribes to those states in onResume through
 * splashStateDisposable and drops the subscription in onPause, while subscriptions made in
 * onCreate go to addToActivityComposite and onDestroy clears disposables. It also runs the Play
 * in-app update flow, reporting outcomes to InAppUpdateTracker, and sends LogoutEvent to
 * RegisterPhoneActivity.
 */
package app.base

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.action.addToActivityComposite
import app.analytics2.InAppUpdateTracker
import app.event.LogoutEvent
import app.log.Logger
import app.model.ConnectionState
import app.scan.EventSubjectFactory
import app.selection.AlertDialog2
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import id.co.velrotro.app.R
import id.co.velrotro.app.base.AppLifecycleCallback
import id.co.velrotro.app.data.remote.mqtt.MqttClient
import id.co.velrotro.app.page.SplashActivity
import id.co.velrotro.app.page.register.view.RegisterPhoneActivity
import id.co.velrotro.domain.model.exception.CopyFileFailedException
import id.co.velrotro.domain.model.exception.InvalidFileSizeException
import id.co.velrotro.domain.model.exception.InvalidImageSizeException
import id.co.velrotro.domain.model.exception.InvalidVideoDurationException
import id.co.velrotro.domain.model.exception.ManyMediaFailedException
import id.co.velrotro.domain.model.exception.NoContactsException
import id.co.velrotro.domain.model.exception.NoNetworkException
import id.co.velrotro.domain.model.exception.VideoDamagedException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.launch
import com.lokalise.sdk.LokaliseContextWrapper
import org.koin.android.ext.android.inject
import java.io.FileNotFoundException
import java.util.concurrent.TimeUnit

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Subscriptions for this activity; onDestroy clears it before super.onDestroy, so subclasses
     * can add to it and rely on that clean-up.
     */
    val disposables = CompositeDisposable()
    private val updateManager: AppUpdateManager by inject()
    /**
     * The delegated private property gets a JVM getter, and renaming it to analyticsValue keeps it
     * from clashing with the public getAnalytics() method.
     */
    @get:JvmName("analyticsValue")
    private val analytics: InAppUpdateTracker by inject()
    private val mqttClient: MqttClient by inject()
    /**
     * Built in onCreate after super.onCreate; only the loadingState observer uses it, so it is
     * never read before it is set.
     */
    private lateinit var loadingDialog: AlertDialog
    /**
     * Stays null until the first Connected state reaches a non-splash screen; the subscriber
     * checks it for null before building the dialog.
     */
    var networkDialog: AlertDialog2? = null
    /**
     * Used only by SplashActivity, so that at most one state subscription is live between onResume
     * and onPause.
     */
    private var splashStateDisposable: Disposable? = null

    /**
     * Built on the first showNoConnectDialog call and reused afterwards, so repeated network
     * errors show the same dialog instance.
     */
    private val noConnectDialog by lazy {
        AlertDialog2(this) {
            message = getString(R.string.AlertsContent_NoConnect)
            positiveText = getString(R.string.AlertsBtn_Ok)
            onPositive = {
                onNetworkDialogOkClick(it)
            }
        }
    }

    /**
     * Shared no-op returned by the default emptyAction, so no new lambda is made per activity.
     */
    private object NoOpAction : () -> Unit {
        override fun invoke() = Unit
    }

    /**
     * May return null; every view-model binding in onCreate and each checkMqttClient call then
     * becomes a no-op through safe calls.
     */
    abstract fun getMainViewModel(): BaseViewModel?

    val lifecycleCallback: AppLifecycleCallback by inject()

    /**
     * Default result is NoOpAction; onCreate invokes whatever this returns before super.onCreate.
     */
    protected open fun emptyAction(): () -> Unit = NoOpAction

    fun getAnalytics(): InAppUpdateTracker = this.analytics

    open fun getThemeMode(): Int {
        // Returns the view model's getUserId() value, or 22000 when there is no view model or that
        // value is null; applyTheme maps 22000 to LightTheme.
        return this.getMainViewModel()?.getUserId() ?: 22000
    }

    fun openPlayStore() {
        try {
            // Tries the market: URI first; if no app handles it, the https Play Store page is
            // opened instead, and that second call is not guarded.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=id.co.velrotro.app")))
        } catch (exception: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=id.co.velrotro.app")
                )
            )
        }
    }

    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Asks for an IMMEDIATE update under UPDATE_REQUEST_CODE; if the intent cannot be sent, it
     * logs Admin_InAppUpdateError with the message (empty when null) and shows the
     * UpdateDialogConfigurator dialog.
     */
    open fun startUpdateFlow(appUpdateInfo: AppUpdateInfo) {
        try {
            updateManager.startUpdateFlowForResult(
                appUpdateInfo,
                this,
                AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE),
                UPDATE_REQUEST_CODE
            )
        } catch (exception: IntentSender.SendIntentException) {
            getAnalytics().eventLogger.trackEventWithProperties(
                    "Admin_InAppUpdateError",
                    mapOf("error_message" to exception.message.orEmpty())
            )
            val dialog = AlertDialog2(this, UpdateDialogConfigurator(this))
            dialog.show()
        }
    }

    open fun checkInAppUpdate() {
        // appUpdateInfo is an asynchronous task; exactly one of the two listeners runs once it
        // completes.
        updateManager.appUpdateInfo
            .addOnSuccessListener {
                when (it.updateAvailability()) {
                    UpdateAvailability.UPDATE_AVAILABLE -> {
                        getAnalytics().eventLogger.trackEvent("Admin_InAppUpdateAvailable")
                        startUpdateFlow(it)
                    }
                    // An update already started by the app is resumed by running the immediate
                    // flow again, after recording its priority and allowed update types.
                    UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                        getAnalytics().trackUpdateAvailability(
                            updateAvailability = it.updateAvailability(),
                            updatePriority = it.updatePriority(),
                            isUpdateImmediateAllowed = it.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE),
                            isUpdateFlexibleAllowed = it.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                        )
                        startUpdateFlow(it)
                    }
                    else -> {
                        getAnalytics().trackUpdateAvailability(
                            updateAvailability = it.updateAvailability(),
                            updatePriority = it.updatePriority(),
                            isUpdateImmediateAllowed = it.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE),
                            isUpdateFlexibleAllowed = it.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                        )
                        val dialog = AlertDialog2(this, UpdateDialogConfigurator(this))
                        dialog.show()
                    }
                }
            }
            .addOnFailureListener {
                // Lookup failures are logged under the same event name as a failed send, with an
                // empty message when none exists.
                getAnalytics().eventLogger.trackEventWithProperties(
                    "Admin_InAppUpdateError",
                    mapOf("error_message" to it.message.orEmpty())
                )
            }
    }

    /**
     * Called with the no-connect dialog when its OK button is pressed; does nothing unless
     * overridden.
     */
    protected open fun onNetworkDialogOkClick(dialog: AlertDialog2) {}

    /**
     * Must run before views are inflated, which is why onCreate calls it first; any mode other
     * than 22000 or 22001 keeps the theme the activity already has.
     */
    open fun applyTheme(mode: Int) {
        when (mode) {
            22000 -> setTheme(R.style.LightTheme)
            22001 -> setTheme(R.style.DarkTheme)
            else -> Logger.verbose("no need to set theme!")
        }
    }

    /**
     * Only the listed exceptions produce a dialog; anything else returns early and action is never
     * run. Example: a CopyFileFailedException shows AlertsContent_FileDamaged, the same text as
     * FileNotFoundException and VideoDamagedException.
     */
    fun showError(throwable: Throwable, action: () -> Unit = {}) {
        val message = when (throwable) {
            is NoNetworkException -> R.string.AlertsContent_NoConnect
            is InvalidVideoDurationException -> R.string.AlertsContent_UnsupportedVideo
            is InvalidImageSizeException -> R.string.AlertsContent_UnsupportedImage
            is ManyMediaFailedException -> R.string.AlertContents_UnsupportedMedia
            is FileNotFoundException, is VideoDamagedException, is CopyFileFailedException -> R.string.AlertsContent_FileDamaged
            is InvalidFileSizeException -> R.string.AlertsContent_FileSizeLimit
            is NoContactsException -> R.string.String_UserNotExist
            else -> null
        } ?: return
        AlertDialog2(this) {
            this.message = getString(message)
            positiveText = getString(R.string.AlertsBtn_Ok)
            // action runs only when the user taps OK, not when the dialog is shown.
            onPositive = { action() }
        }.show()
    }

    open fun showNoConnectDialog() {
        noConnectDialog.show()
    }

    /**
     * Final so that no subclass can drop the Lokalise wrapper around its base context.
     */
    final override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LokaliseContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        this.applyTheme(this.getThemeMode())
        // Hook for subclasses, run before the activity is created
        this.emptyAction().invoke()
        super.onCreate(savedInstanceState)

        // Inflated once with a null root; the loadingState observer keeps writing into this same
        // view's textLoading.
        val loadingView = LayoutInflater.from(this).inflate(R.layout.dialog_progress, null)
        // Not cancelable, so back presses cannot close it; only a false loading state dismisses
        // it.
        loadingDialog = AlertDialog.Builder(this)
            .setCancelable(false)
            .setView(loadingView)
            .create()

        // first is the show flag and second the text. Example: (true, "") shows String_Loading,
        // (true, "Saving") shows "Saving", and (false, anything) dismisses.
        this.getMainViewModel()?.loadingState?.observe(this) {
            if (it.first) {
                val title: TextView = loadingView.findViewById<AppCompatTextView>(R.id.textLoading)!!
                title.text =
                    it.second.ifEmpty { getString(R.string.String_Loading) }
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
            }
        }

        this.getMainViewModel()?.toastMessage?.observe(this) {
            if (it.isNotEmpty()) {
                Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
                // Resetting to "" keeps a re-delivered value from showing the toast twice; the
                // reset itself reaches this observer and is skipped by the isNotEmpty check.
                this.getMainViewModel()?.toastMessage?.value = ""
            }
        }

        this.getMainViewModel()?.networkErrorEvent?.observe(this) {
            // Network errors are ignored on SplashActivity.
            val shouldShowNoConnectDialog = this !is SplashActivity
            when {
                shouldShowNoConnectDialog -> showNoConnectDialog()
            }
        }

        // SplashActivity is left out here because it subscribes to the same states in onResume.
        when (this) {
            is SplashActivity -> {}
            else -> lifecycleCallback.stateSubject
                .toFlowable(BackpressureStrategy.BUFFER)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when (it) {
                        // Shown only once per activity, and it cannot be dismissed by the user
                        ConnectionState.Connected -> if (networkDialog == null) {
                            networkDialog = AlertDialog2(
                                this,
                                ForcedUpdateDialogBuilder(this)
                            ).apply {
                                setCancelable(false)
                                setCanceledOnTouchOutside(false)
                                show()
                            }
                        }
                        else -> {}
                    }
                }
                .addToActivityComposite(this)
        }

        // Runs on every activity creation, so a missing or outdated Play services install is
        // reported on each screen.
        this.initializeGooglePlayServices()

        this.getMainViewModel()?.let {
            // Clears stickers whenever an activity with a view model is created.
            it.stickerRepository.stickerRepository.clearStickers()
        }

        this.getMainViewModel()?.pendingSignal?.observe(this) {
            if (it) {
                Toast.makeText(this, R.string.Toast_Error, Toast.LENGTH_SHORT).show()
                // clearUserData runs in lifecycleScope, so it is cancelled if the activity is
                // destroyed first.
                lifecycleScope.launch {
                    clearUserData()
                }
            }
        }

        this.getMainViewModel()?.errorEvent?.observe(this) {
            showError(it)
        }

        // Every live BaseActivity subscribes, but after the 5 s debounce only one at least STARTED
        // navigates. Example: events at 0 s and 3 s give one emission at 8 s.
        EventSubjectFactory.createObservable(LogoutEvent::class.java)
            .debounce(5, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    if (lifecycle.currentState.isAtLeast(
                            Lifecycle.State.STARTED
                        )
                    ) {
                        val intent =
                            Intent(this@BaseActivity, RegisterPhoneActivity::class.java).apply {
                                flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or
                                            // NEW_TASK with CLEAR_TASK drops the whole back stack,
                                            // leaving the register screen alone in its task.
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                                putExtra("show_alert", it.showAlert)
                            }
                        startActivity(intent)
                    }
                }
            )
            .addToActivityComposite(this@BaseActivity)
    }

    override fun onDestroy() {
        // clear keeps the composite usable, unlike dispose, and runs before super.onDestroy.
        disposables.clear()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        when (this) {
            is SplashActivity -> {
                // Drops any earlier subscription before making a new one, so resuming twice never
                // leaves two live.
                splashStateDisposable?.dispose()
                splashStateDisposable = lifecycleCallback.stateSubject
                    .toFlowable(BackpressureStrategy.BUFFER)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Both branches call checkMqttClient, so each emitted state triggers a
                        // check while Splash is resumed.
                        when (it) {
                            ConnectionState.Connected -> getMainViewModel()?.checkMqttClient()
                            else -> getMainViewModel()?.checkMqttClient()
                        }
                    }
            }
            else -> getMainViewModel()?.checkMqttClient()
        }
    }

    override fun onPause() {
        // Stops the Splash subscription while the screen is not in the foreground; for other
        // screens the field is null and this does nothing.
        splashStateDisposable?.dispose()
        splashStateDisposable = null
        super.onPause()
    }

    final override fun onSupportNavigateUp(): Boolean {
        // Up in the toolbar behaves exactly like the back button, and subclasses cannot change
        // that.
        onBackPressed()
        return true
    }

    private fun initializeGooglePlayServices() {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val resultCode = googleApiAvailability.isGooglePlayServicesAvailable(this)
        if (resultCode != ConnectionResult.SUCCESS) {
            // The lambda is the dialog's cancel listener, so cancelling it finishes the activity;
            // getErrorDialog can return null, hence the safe call.
            val dialog = googleApiAvailability.getErrorDialog(this, resultCode, 123) {
                this.finish()
            }
            dialog?.show()
        }
    }

    companion object {
        /** State of a screen before it has loaded anything. */
        const val INITIAL_STATE = 0
        /** Request code of the in-app update flow's result. */
        private const val UPDATE_REQUEST_CODE = 530

        /** The call form of [showToast] that some screens use. */
        @JvmStatic
        fun showToast(activity: BaseActivity, message: String) = activity.showToast(message)
    }
}
