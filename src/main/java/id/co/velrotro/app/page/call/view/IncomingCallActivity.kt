/*
 * Shows an incoming call in full screen, even over the lock screen, and keeps the device awake
 * while it does. onCreate binds the layout by hand, sets the lock-screen and wake behaviour, and
 * wires the answer and reject buttons. It also asks the view model for the caller's chat so the
 * avatar and name can be shown. Between onStart and onStop the screen is bound to LiveKitService
 * and closes itself on any event that is not a Ringing state. Answering hands off to CallActivity,
 * rejecting ends the call through the service, and onDestroy releases the wake lock.
 */
package id.co.velrotro.app.page.call.view

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.PowerManager
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.camera.core.impl.l1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.action.addToActivityComposite
import app.action.addToAppComposite
import app.action.debounceOneSecond
import app.base.BaseActivity
import app.base.BaseViewModel
import app.binding.StickerItemBinding
import app.call.CallViewModel
import app.call.ui.IncomingAvatarBinder
import app.call.ui.IncomingNameBinder
import com.google.android.gms.internal.measurement.c2_2
import id.co.velrotro.app.R
import id.co.velrotro.app.base.App
import id.co.velrotro.app.service.call.LiveKitService
import id.co.velrotro.domain.model.exception.IgnoreException
import io.reactivex.disposables.CompositeDisposable

class IncomingCallActivity : BaseActivity() {
    private val viewModel: CallViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ao.ViewModelResolver.getViewModel(this, CallViewModel::class, null)
    }
    lateinit var binding: StickerItemBinding
    /**
     * Falls back to -1 when the intent has no channel ID. The same value goes to loadChat and to
     * CallActivity.
     */
    private val channelId by lazy {
        intent.getIntExtra("key_channel_id", -1)
    }
    /**
     * A missing extra counts as an audio call.
     */
    private val isVideoCall by lazy {
        intent.getBooleanExtra("key_video_call", false)
    }

    override fun getThemeMode(): Int = 22000
    override fun getMainViewModel(): BaseViewModel = viewModel

    /**
     * Held from onCreate until onDestroy or the 10-minute timeout, whichever comes first.
     */
    private var wakeLock: PowerManager.WakeLock? = null

    private val disposables5 = CompositeDisposable()
    /**
     * Each onStart binds again, so onServiceConnected can run once per start. Its subscription is
     * cleared in onStop.
     */
    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            val service = (binder as LiveKitService.VoipBinder).service
            c2_2.g(
                service.events.observeOn(fv.a_2.a()).subscribe(
                    { state: Any? ->
                        if (state !is LiveKitService.Ringing) {
                            finish()
                        }
                    },
                    { error: Throwable ->
                        if (error !is IgnoreException) {
                            l1_2.e(g50.a_2.a, error, error)
                        }
                    }
                ),
                disposables5
            )
        }

        // Nothing is released here, because onStop clears the subscription.
        override fun onServiceDisconnected(name: ComponentName?) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_incoming_call, null, false)
        // Id of the first required view that could not be found
        var missingId = R.id.guideline
        // For each required ID, missingId is set first. If the call then returns null, the run
        // block returns null and missingId is left on that ID. guideline, imageAppIcon and
        // textAppName are checked but not kept, since StickerItemBinding takes only the root and
        // five views.
        val bound = run {
            c30.n_2.j<Guideline>(view, R.id.guideline) ?: return@run null
            missingId = R.id.imageAnswer
            val imageAnswer = c30.n_2.j<AppCompatImageView>(view, R.id.imageAnswer) ?: return@run null
            missingId = R.id.imageAppIcon
            c30.n_2.j<AppCompatImageView>(view, R.id.imageAppIcon) ?: return@run null
            missingId = R.id.imageAvatar
            val imageAvatar = c30.n_2.j<AppCompatImageView>(view, R.id.imageAvatar) ?: return@run null
            missingId = R.id.imageHangUp
            val imageHangUp = c30.n_2.j<AppCompatImageView>(view, R.id.imageHangUp) ?: return@run null
            missingId = R.id.textAppName
            c30.n_2.j<AppCompatTextView>(view, R.id.textAppName) ?: return@run null
            missingId = R.id.textSubTitle
            val textSubTitle = c30.n_2.j<AppCompatTextView>(view, R.id.textSubTitle) ?: return@run null
            missingId = R.id.textTitle
            val textTitle = c30.n_2.j<AppCompatTextView>(view, R.id.textTitle) ?: return@run null
            StickerItemBinding(
                view as ConstraintLayout,
                imageAnswer,
                imageAvatar,
                imageHangUp,
                textSubTitle,
                textTitle
            )
        }
        // For example, if imageHangUp is absent, the message names that resource and onCreate
        // fails before any content is set.
        binding = bound ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
        setContentView(binding.root)

        // setShowWhenLocked and setTurnScreenOn exist from API 27. Older versions get the same
        // effect from window flags, with the keyguard dismissed and the screen kept on as well.
        if (Build.VERSION.SDK_INT >= 27) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            window.let {
                it.addFlags(
                    WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
                            or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                            or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                            or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                            or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                )
            }
        }

        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager

        // Timeout is 60 * 10 * 1000 = 600000 ms (10 minutes). The lock is kept in wakeLock and
        // released in onDestroy; the timeout is the upper bound.
        wakeLock = powerManager.newWakeLock(
            PowerManager.FULL_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP,
            "IncomingCallActivity"
        ).also { it.acquire(60 * 10 * 1000L /*10 minutes*/) }

        window.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                decorView.systemUiVisibility = 0
            }
            statusBarColor = Color.BLACK
        }

        // Reject and answer are both registered with this activity's composite.
        aj.a_2.a(binding.thirdImage)
            .debounceOneSecond()
            .subscribe { onRejectClick() }
            .addToActivityComposite(this)
        aj.a_2.a(binding.firstImage)
            .debounceOneSecond()
            .subscribe { onAnswerClick() }
            .addToActivityComposite(this)

        // The subtitle text depends on the key_video_call extra.
        if (isVideoCall) {
            binding.secondText.text = getString(R.string.VOIP_PN_VideoRinging)
        } else {
            binding.secondText.text = getString(R.string.VOIP_PN_AudioRinging)
        }

        // Both observers use this activity as owner, so IncomingAvatarBinder and
        // IncomingNameBinder receive values only while the screen is started.
        viewModel.callInfo.observe(this, IncomingAvatarBinder(this))
        viewModel.displayName.observe(this, IncomingNameBinder(this))
        viewModel.loadChat(channelId)
    }

    /** Ends the ringing call; the service's Bye then closes this screen. */
    private fun onRejectClick() {
        LiveKitService.endCall(this)
    }

    /** The call screen takes the call once it has its permissions. */
    private fun onAnswerClick() {
        // Finishing right after the launch takes the ringing screen off the back stack, so Back
        // from the call screen does not return here.
        startActivity(CallActivity.newIntent(this, channelId, CallActivity.Action.ACCEPT, isVideoCall))
        finish()
    }

    override fun onStart() {
        super.onStart()

        // Turns off the transition animation so the screen appears at once.
        overridePendingTransition(0, 0)
        Intent(this, LiveKitService::class.java).also {
            // BIND_AUTO_CREATE creates the service if it is not running, so the connection and its
            // event stream can be set up either way.
            bindService(it, connection, BIND_AUTO_CREATE)
        }
    }

    override fun onStop() {
        super.onStop()

        // Pairs with the bindService in onStart. Every stop unbinds once for each start.
        unbindService(connection)
        // The next start binds again and subscribes anew.
        disposables5.clear()
    }

    override fun onDestroy() {
        super.onDestroy()

        // The lock may already have lapsed through its timeout, and releasing a lock that is not
        // held throws, hence the isHeld check.
        wakeLock?.let { if (it.isHeld) it.release() }
        wakeLock = null
    }
}
