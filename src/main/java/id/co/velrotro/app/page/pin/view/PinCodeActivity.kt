/*
 * Runs one PIN screen whose mode comes from the integer status_code intent extra: onCreate picks
 * the title and subtitle for that mode, then subscribes to PinViewModel LiveData streams, and each
 * result is handled according to the same mode. The userInfoState observer is the core: an
 * accepted PIN opens another screen or returns RESULT_OK, a wrong PIN shows the attempts left, and
 * a lock either shows an alert or logs the user out. Phone, previous PIN and status are read
 * lazily from the intent, and the view model is built from the first two. Analytics events go out
 * per mode on create, resume and clicks.
 */
package id.co.velrotro.app.page.pin.view

import app.action.throttleClicksInActivityDefault
import app.selection.AlertDialog2
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import app.binding.ChatFragmentState as ActivityPinCodeBinding
import app.analytics4.EventTrackingHolder as EventTrackingManagerHolder
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.setting.emailverify.view.EmailVerificationActivity
import app.log.Logger
import app.analytics4.EventTrackingHolder
import app.chat2.LogoutHandler
import app.call.ui.ActivityResultObserver
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.otp.OtpVerifiedResult
import app.pin.PinViewModel
import app.pin.dialogs.PinLockAlertBuilder
import app.analytics.AnalyticsProvider
import app.utils.setupToolbar
import app.pin.dialogs.NewPinAlertBuilder
import app.pin.dialogs.PinEntryHandler
import app.pin.dialogs.PinLockDialogObserver
import app.pin.dialogs.LoginCompleteObserver
import app.pin.dialogs.PinConfirmHandler
import io.reactivex.rxkotlin.subscribeBy
import app.event.LogoutEvent
import java.util.Locale

class PinCodeActivity : BaseActivity(){
    /**
     * Koin creates the view model with the phone number and previous PIN read from the intent;
     * both are empty strings when the extra is absent.
     */
    val viewModel: PinViewModel by viewModel { parametersOf(phoneNumber, previousPinCode) }

    public override fun getMainViewModel() = mainViewModel

    /**
     * Renames this property's JVM getter so it does not clash with the getMainViewModel override
     * above; both return the same view model.
     */
    @get:JvmName("mainViewModelValue")
    val mainViewModel
        get() = viewModel

    /**
     * The layout is inflated on first access, which happens in onCreate through setupToolbar; any
     * setter called earlier would trigger it instead. Setting the lifecycle owner lets the layout
     * observe view model LiveData.
     */
    val binding by lazy {
        DataBindingUtil.setContentView<ActivityPinCodeBinding>(this, R.layout.activity_pin_code).apply {
            lifecycleOwner = this@PinCodeActivity
            setViewModel(mainViewModel)
        }
    }

    val phoneNumber: String by lazy { intent.getStringExtra("key_phone_number")?:"" }

    val previousPinCode: String by lazy { intent.getStringExtra("key_previous_pin_code")?:"" }

    /**
     * Selects the screen mode; it is 0 when absent, which reaches the unknown-status toast in
     * onCreate.
     */
    val statusCode: Int by lazy { intent.getIntExtra("status_code", 0) }

    val otpVerifiedResult: OtpVerifiedResult by lazy { intent.getSerializableExtra("key_otp_verified_result") as OtpVerifiedResult }

    val signupTracker: AnalyticsProvider by inject()

    val giftShopTracker : EventTrackingManagerHolder by inject()

    val loginTracker : EventTrackingHolder by inject()

    /**
     * newPinEnabled false shows the new-PIN alert and true the lock alert; onCreate passes true
     * for 1001 and false for 1002, so the tracking event below fires in both cases.
     */
    fun showLockAlert(newPinEnabled: Boolean) {
        if(!newPinEnabled) AlertDialog2(this, NewPinAlertBuilder(this)).show()
        else AlertDialog2(this, PinLockAlertBuilder(this)).show()
        if(statusCode == 1001 || statusCode == 1002){
            loginTracker.eventTrackingManager.trackEvent("Login_LockAlert_AlertView")
        }
    }

    fun setErrorText(errorText: String?) {
        binding.textHint.text = errorText
    }

    fun setContent(content: String?) {
        binding.textSubtitle.text = content
    }

    fun setTitle(title: String?) {
        binding.textTitle.text = title
    }

    /**
     * On the confirm step (1005), back relaunches this activity in set-up mode (1000) with the
     * same phone and OTP result and closes the confirm screen, so the user enters a fresh PIN
     * instead of leaving the flow.
     */
    override fun onBackPressed() {
        if(statusCode == 1005) {
            Launcher.start(this, mainViewModel.phone, otpVerifiedResult)
            finish()
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(binding.toolbar)
        Logger.v("status code: $statusCode")
        // Only status 1001 sets dialogState true.
        mainViewModel.dialogState.value = statusCode == 1001
        when (statusCode) {
            1000 -> {
                setTitle(getString(R.string.Title_SetUpPin))
                setContent(getString(R.string.Content_SetUpPin))
            }
            1001, 1002 -> {
                // email_verified is true for 1001 and false for 1002.
                loginTracker.eventTrackingManager.trackEventWithProperties("Login_EnterYourPIN_PageView", mapOf("email_verified" to (statusCode == 1001)))
                setTitle(getString(R.string.Title_EnterPin))
                setContent(getString(R.string.Content_EnterPin))
            }
            1005 -> {
                setTitle(getString(R.string.Title_ConfirmPin))
                setContent(getString(R.string.Content_ConfirmPin))
            }
            1006 -> {
                setTitle(getString(R.string.Title_ChangePIN))
                setContent(getString(R.string.Content_EnterPin))
            }
            1007 -> {
                setTitle(getString(R.string.Title_CreatePIN))
                setContent(getString(R.string.String_EnterPIN))
            }
            1008 -> {
                setTitle(getString(R.string.Title_ConfirmPin))
                setContent(getString(R.string.String_ReEnterPIN))
            }
            1009 -> {
                setTitle(getString(R.string.Title_ChangeEmail))
                setContent(getString(R.string.Content_EnterPin))
            }
            1010 -> {
                setTitle(getString(R.string.Title_ConfirmPin))
                setContent(getString(R.string.Content_EnterPin))
            }
            else -> showToast("unknown status code")
        }

        mainViewModel.pinComplete.observe(this, ActivityResultObserver(this, 1))

        // Status 1 is an accepted PIN, 2 a wrong one and 3 a lock; other statuses, and modes not
        // listed inside each branch, are ignored.
        mainViewModel.userInfoState.observe(this) {
            when (it.status) {
                //PIN accepted
                1 -> {
                    when (statusCode) {
                        1006 -> {
                            // Change-PIN flow: after the current PIN is accepted, a new screen
                            // opens in create mode (1007) carrying only the phone number; this
                            // screen is not finished, so it stays below the new one.
                            val intent = Intent(this, PinCodeActivity::class.java)
                            intent.putExtra("status_code", 1007)
                            intent.putExtra("key_phone_number", mainViewModel.phone)
                            startActivity(intent)
                        }
                        1009 -> {
                            // Email change: the current user's email goes to verification in mode
                            // 2 and this screen closes.
                            val email = mainViewModel.userInfoUseCase.getCurrentUser().email
                            val intent = Intent(this, EmailVerificationActivity::class.java)
                            intent.putExtra("key_email", email)
                            intent.putExtra("mode", 2)
                            startActivity(intent)
                            finish()
                        }
                        1010 -> {
                            giftShopTracker.eventTrackingManager.trackEvent("GiftShop_EnterYourPIN_EnterPINSuccess")
                            // Gift-shop confirmation reports RESULT_OK to the activity that
                            // started this one.
                            setResult(RESULT_OK)
                            finish()
                        }
                    }
                }
                //wrong PIN
                2 -> {
                    if (statusCode == 1010) {
                        giftShopTracker.eventTrackingManager.trackEventWithProperties("GiftShop_EnterYourPIN_WrongPIN", mapOf("error_times" to it.failTimes))
                    }
                    // Attempts left is 5 minus failTimes; for example, failTimes 2 formats "3"
                    // into the error string using the device locale.
                    setErrorText(String.format(Locale.getDefault(), getString(R.string.Error_EnterPin), (5 - it.failTimes).toString()))
                }
                //locked
                3 -> {
                    when (statusCode) {
                        1001 -> showLockAlert(true)
                        1002 -> showLockAlert(false)
                        1006, 1009, 1010 -> {
                            // For change-PIN, change-email and gift-shop modes a lock logs out
                            // with LogoutEvent(false); the returned stream is subscribed with no
                            // result or error handlers, then a toast explains the logout.
                            get<LogoutHandler>().logout(LogoutEvent(false)).subscribeBy()
                            Toast.makeText(this, getString(R.string.Toast_LogoutForSecurityReasons), Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }
        }

        // The remaining streams are handed to handler objects; the loginError and
        // pinPreservedError handlers and the shouldMoveNextPage action are given the view model.
        mainViewModel.pinInputState.observe(this, PinEntryHandler()::invoke)
        mainViewModel.registeredState.observe(this, PinLockDialogObserver()::invoke)
        mainViewModel.mainPageEvent.observe(this, LoginCompleteObserver()::invoke)
        mainViewModel.loginError.observe(this, app.pin.PinFailureHandler(mainViewModel)::invoke)
        mainViewModel.pinPreservedError.observe(this, app.pin.LoginErrorHandler(mainViewModel)::invoke)
        mainViewModel.shouldMoveNextPage.observe(this) { app.pin.LoadingFlagSetter(mainViewModel)() }
        mainViewModel.pinAttemptFlag.observe(this, PinConfirmHandler()::invoke)
        // Only a reset status of 1 shows the reset-sent toast; other values are ignored.
        mainViewModel.pinResetStatus.observe(this) { if (it == 1) showToast(getString(R.string.Toast_PinResetSent)) }

        // The forgot-PIN link, shown only while dialogState holds (1001: the email the reset goes to is verified).
        binding.textMessage.throttleClicksInActivityDefault(this) {
            loginTracker.eventTrackingManager.trackEvent("Login_EnterYourPIN_clickForgotPIN")
            // A click sends the tracking event first, then asks the view model to check the user's
            // registration.
            mainViewModel.checkUserRegistration()
        }
    }

    override fun onResume() {
        super.onResume()
        // Page-view events fire on every resume, so returning from another screen counts again;
        // modes not listed send nothing here.
        when(statusCode){
            1005 -> {
                signupTracker.trackerComposite.trackEvent("Signup_ConfirmPIN_PageView")
            }
            1000 -> {
                signupTracker.trackerComposite.trackEvent("Signup_SetupPIN_PageView")
            }
            1010 -> {
                giftShopTracker.eventTrackingManager.trackEvent("GiftShop_EnterYourPIN_PageView")
            }
        }
    }

    companion object Launcher {
        const val ZERO = 0

        /**
         * Opens the PIN set-up screen.
         */
        fun start(activity: Activity, phone: String, otpVerifiedResult: OtpVerifiedResult) {
            // Always opens mode 1000 and sets the OTP result extra; other modes, like 1007 above,
            // build their own intent.
            val intent = Intent(activity, PinCodeActivity::class.java)
            intent.putExtra("status_code", 1000)
            intent.putExtra("key_phone_number", phone)
            intent.putExtra("key_otp_verified_result", otpVerifiedResult)
            activity.startActivity(intent)
        }
    }
}
