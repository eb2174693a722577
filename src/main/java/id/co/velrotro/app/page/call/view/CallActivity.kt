/*
 * Runs the screen for a one-to-one voice or video call and drives it from a bound LiveKitService.
 * onCreate inflates the layout, wires the buttons and subscribes the view's labels to
 * CallViewModel. onStart binds the service, and onServiceConnected does the rest: it picks video
 * or voice, refuses a second channel, subscribes to the service's event and audio streams, then
 * checks permissions and sends the dial or accept command. State is shared through mService,
 * isBound, isSwapped and isVideoCall, and isVideoCall must be set before the permissions lazy is
 * first read. onStop undoes each bind-time step, so every start/stop cycle rebuilds its
 * subscriptions.
 */
package id.co.velrotro.app.page.call.view

import app.selection.AlertDialog2
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.PowerManager
import android.provider.Settings
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.graphics.drawable.AnimatedStateListDrawableCompat
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.chat2.CallAudioType
import app.base.BaseActivity
import app.call.ui.AudioOutputDialog
import app.call.ui.AudioRouteClickListener
import app.call.ui.CallSpeakerCallback
import app.call.ui.CallStateViewUpdater
import app.call.ui.CallStatusLabelUpdater
import app.call.ui.CallSubtitleUpdater
import app.call.ui.CallTitleUpdater
import app.call.ui.CallerInfoBinder
import app.call.ui.ConnectionObserver
import app.call.ui.EndCallClickListener
import app.call.ui.ExitCallClickListener
import app.call.ui.HangUpClickListener
import app.call.ui.MicToggleClickListener
import app.call.ui.MuteClickListener
import app.call.ui.VideoToggleClickListener
import app.call.ui.ViewClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import command.CallCommand
import app.binding.CallScreenBinding
import app.utils.showAlertDialog
import asset.PermissionGroups
import id.co.velrotro.app.R
import id.co.velrotro.app.extension.toJson
import id.co.velrotro.app.service.call.CallEvent
import id.co.velrotro.app.service.call.CallService
import id.co.velrotro.app.service.call.LiveKitService
import id.co.velrotro.domain.model.exception.IgnoreException
import io.livekit.android.room.participant.Participant
import io.livekit.android.room.track.Track
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import app.model.CallInfo
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.DimensionUtils.hasPermissions
import timber.log.Timber
import app.action.getThemeColor as getAttrColor
import app.action.hide
import app.action.throttleClicksInActivityDefault as setOnClick
import app.action.show
import app.action.setVisibleOrGone as showIf
import app.call.CallEndedStatus
import app.call.CallViewModel
import app.call.CallingStatus
import app.call.EmptyStatus
import app.call.CallUiState as PendingState

class CallActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Packs the three extras under the keys that the channelId and action lazies and
         * onServiceConnected read back. Action is an enum and so Serializable, and it may be null,
         * in which case startCallService sends no command.
         */
        fun newIntent(context: Context, channelId: Int, action: Action?, isVideoCall: Boolean): Intent {
            val intent = Intent(context, CallActivity::class.java)
            intent.putExtra("key_channel_id", channelId)
            intent.putExtra("key_action", action)
            intent.putExtra("key_video_call", isVideoCall)
            return intent
        }
    }
    /**
     * Set in onCreate, which runs before onStart binds the service, so onServiceConnected can
     * always touch the views.
     */
    lateinit var binding: CallScreenBinding


    override fun getThemeMode(): Int = 22000
    var audioRoute: AudioOutputDialog? = null
    /**
     * Stays null until the service connects. setWakeLockHeld treats null like video and does
     * nothing, and the permissions lazy must not be read while this is still null.
     */
    var isVideoCall: Boolean? = null


    public override fun getMainViewModel() = mainViewModel

    /**
     * The JvmName renames the property getter so it does not clash on the JVM with the
     * getMainViewModel() override above.
     */
    @get:JvmName("mainViewModelValue")
    val mainViewModel: CallViewModel by viewModel()

    /**
     * Computed once, on first read, which happens in onServiceConnected after isVideoCall is set.
     * The result is cached, so a later change of isVideoCall does not change the group that is
     * requested or checked again in onActivityResult.
     */
    private val permissions by lazy {
        if (isVideoCall!!) {
            PermissionGroups.CAMERA_PERMISSIONS
        }
        else {
            PermissionGroups.MICROPHONE
        }
    }

    enum class Action {
        /**
         * Start new call.
         */
        DIAL,

        /**
         * Receive a call.
         */
        ACCEPT
    }

    /**
     * SupervisorJob keeps one failing child from cancelling the others. onStop cancels only the
     * children, so the scope itself stays usable after the next onStart.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Null when the extra is missing or was put as null, and startCallService then does nothing.
     */
    private val action by lazy {
        intent.getSerializableExtra("key_action") as Action?
    }

    /**
     * Holds every subscription made in onServiceConnected. It is cleared both when the service
     * disconnects and in onStop.
     */
    private val disposables4 = CompositeDisposable()

    val channelId by lazy {
        // Falls back to -1 when the intent has no channel id.
        intent.getIntExtra("key_channel_id", -1)
    }

    /**
     * A proximity screen-off lock, so the display turns off while the phone is at the ear. It is
     * null on devices that do not support that level, and setWakeLockHeld checks for this.
     */
    private val wakeLock by lazy {
        val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
        if (pm.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)) {
            pm.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "CallActivity")
        } else {
            null
        }
    }

    /**
     * Registered with observeForever in onCreate, so it is not tied to the lifecycle and has to be
     * removed by hand in onDestroy.
     */
    private val connectionObserver = ConnectionObserver(this)

    /**
     * Assigned only in onServiceConnected. updateCameraButton reads it without checking, so
     * callers must run it only after a bind. updateVideoLayout guards with isBound.
     */
    lateinit var mService: CallService

    var isBound: Boolean = false

    /**
     * When true, updateVideoLayout shows the local participant in the major view and the peer in
     * the minor view.
     */
    var isSwapped: Boolean = false
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, iBinder: IBinder) {
            // Safe only because onStart binds exactly LiveKitService, whose binder is a
            // VoipBinder.
            val binder = iBinder as LiveKitService.VoipBinder
            mService = binder.getService()
            isBound = true
            // An ongoing call in the service wins over the intent extra, so reattaching to a live
            // call uses that call's real type. With neither present, the call is treated as voice.
            isVideoCall = mService.callInfo?.isVideo ?: intent.getBooleanExtra("key_video_call", false)

            if(isVideoCall == true){
                binding.imageMediaRoute.setImageResource(R.drawable.ic_camera_switch)

                // Camera switch icon
                val stateListDrawable = AnimatedStateListDrawableCompat()
                // imageCameraSourceRoute gets this drawable and has isEnabled set from the local
                // camera state in updateVideoLayout. That flag selects between the enabled icon
                // and the disabled icon.
                stateListDrawable.addState(intArrayOf(android.R.attr.state_enabled), ContextCompat.getDrawable(this@CallActivity, R.drawable.ic_camera_switch))
                stateListDrawable.addState(intArrayOf(-android.R.attr.state_enabled), ContextCompat.getDrawable(this@CallActivity, R.drawable.ic_camera_switch_disable))
                stateListDrawable.addState(intArrayOf(android.R.attr.state_pressed), ContextCompat.getDrawable(this@CallActivity, R.drawable.ic_camera_switch_pressed))
                binding.imageMediaRoute.setImageDrawable(stateListDrawable)
                binding.imageCameraSourceRoute.setImageDrawable(stateListDrawable)

                // Tapping anywhere resets the controls to PendingState.INIT, the same reset
                // onResume makes. CallStateViewUpdater then renders each state change.
                binding.root.setOnClickListener { mainViewModel.pendingState.value = PendingState.INIT }

                mainViewModel.pendingState.observe(this@CallActivity, Observer(CallStateViewUpdater(this@CallActivity)))
                // The let runs whenever a local participant is present, whether its camera is on
                // or off, and updateCameraButton reads the value again itself.
                mService.getRemoteState()?.localParticipant?.isCameraEnabled()?.let { updateCameraButton() }
            }
            else if(isVideoCall == false){
                // In a voice call the media-route button shows the current audio output icon
                // instead of the camera switch.
                mainViewModel.audioRoute.observe(this@CallActivity) {
                    binding.imageMediaRoute.setImageResource(it.iconRes)
                }
                // isVideoCall is already false here, so the guard in setWakeLockHeld lets the lock
                // be acquired.
                setWakeLockHeld(true)
            }

            // A var because the CallStart handler below reassigns it from the service.
            var callInfo = mService.callInfo
            // The service is already busy with a different channel. The user gets a toast, the
            // screen hides after a delay, and nothing is subscribed or started.
            if (callInfo != null && callInfo?.channelId != channelId) {
                Toast.makeText(this@CallActivity, R.string.AlertsContent_AlreadyOnCall, Toast.LENGTH_SHORT).show()
                mainViewModel.hideAfterDelay()
            } else {
                // When the service already has this channel with its camera flag set and this
                // screen was opened to dial, the screen hands off to IncomingCallActivity as a
                // voice call and closes itself. The return skips all subscriptions below.
                if (mService.isCameraOn && callInfo?.channelId == channelId && action == Action.DIAL) {
                    // Open receive modal
                    Intent(this@CallActivity, IncomingCallActivity::class.java).apply {
                        putExtra("key_channel_id", channelId)
                        putExtra("key_video_call", false)
                    }.also {
                        startActivity(it)
                    }
                    finish()
                    return
                }

                mService.events
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = {
                            if (it !is IgnoreException) Timber.e(it)
                        },
                        onNext = { event ->
                            Timber.tag("VOIP").i("UI listenCallState: ${event::class.simpleName}")
                            if (mService.callInfo?.isVideo == true) {
                                // Passing null means there is no peer view, so the major view
                                // shows the local participant and the minor renderer is stopped.
                                updateVideoLayout(null)
                            }

                            if (event is LiveKitService.CallInitial || event is LiveKitService.Error || event is LiveKitService.Drop) {
                                // Initial, error and drop events all show the calling status
                                // again. For example, a Drop reverts a connected screen to
                                // "calling".
                                mainViewModel.statusMessage.value = CallingStatus(isVideoCall!!)
                            } else if (event is LiveKitService.CallStart) {
                                // Brings the view model in line with the service's route and mute
                                // state once the call starts. Then the status line is emptied so
                                // that the duration ticks fill it.
                                callInfo = mService.callInfo
                                mainViewModel.setAudioRoute(mService.audioState)
                                mainViewModel.isMuted.postValue(mService.isMuted)
                                mainViewModel.statusMessage.value = EmptyStatus
                                // The elapsed time then takes the status line.
                                mService.duration.observeOn(AndroidSchedulers.mainThread())
                                    .subscribe { mainViewModel.durationSeconds.value = it }.addTo(disposables4)
                                if(isVideoCall!!){
                                    binding.textStatus.hide(false)
                                    // Runs on the main dispatcher, and onStop cancels it together
                                    // with the scope's other children.
                                    scope.launch {
                                        ServiceConnectedCoroutine(this@CallActivity).run()
                                    }
                                } else {
                                    mService.remoteState
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeBy(
                                            onError = {
                                                if (it !is IgnoreException) Timber.e(it)
                                            },
                                            onNext = {

                                            }
                                        ).addTo(disposables4)
                                }

                            }
                            else if (event is LiveKitService.Bye) {
                                mainViewModel.statusMessage.value = CallEndedStatus
                                // Only a PHPCall bye raises a blocking alert, and the activity
                                // finishes when that alert is dismissed. Every other bye just
                                // hides the screen after a delay.
                                if (event.event is CallEvent.PHPCall) {
                                    // Phone call is not supported
                                    val errorText = getString(R.string.AlertContent_PhoneCallIsNotSupported)
                                    showAlertDialog(errorText, false) {
                                        finish()
                                    }
                                } else {
                                    // Don't show alert
                                    mainViewModel.hideAfterDelay()
                                }
                            }
                        }
                    ).addTo(disposables4)
                // Audio restores the route icon and clears mute, Mute sets it, and every other
                // CallAudioType is ignored. postValue delivers on a later main-loop pass even
                // though this runs on the main thread.
                mService.audioStream
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = {
                            if (it !is IgnoreException) Timber.e(it)
                        },
                        onNext = {
                            when (it) {
                                CallAudioType.Audio -> {
                                    mainViewModel.setAudioRoute(mService.audioState)
                                    mainViewModel.isMuted.postValue(false)
                                }

                                CallAudioType.Mute -> {
                                    mainViewModel.isMuted.postValue(true)
                                }

                                else -> {}
                            }
                        }
                    ).addTo(disposables4)
                // Now is safe to start calling
                if (hasPermissions(this@CallActivity, *permissions)) {
                    // The subscriptions above are already in place at this point, so events the
                    // service emits right after the command are not missed.
                    startCallService(channelId)
                } else {
                    // Request code 1001 is answered in onRequestPermissionsResult, which starts
                    // the service or offers the settings screen.
                    ActivityCompat.requestPermissions(this@CallActivity, permissions, 1001)
                }
            }
        }

        override fun onServiceDisconnected(arg0: ComponentName) {
            isBound = false
            disposables4.clear()
        }
    }

    /**
     * Sends LiveKitService a command that depends on action. The parameter shadows the channelId
     * property, and all callers pass that property.
     */
    fun startCallService(channelId: Int) {
        when (action) {
            Action.DIAL -> Intent(this, LiveKitService::class.java).apply {
                putExtra(
                    "key_cmd",
                    CallCommand.StartCall
                )
                putExtra(
                    "key_channel_data",
                    CallInfo(channelId, UUID.randomUUID().toString(), true, isVideoCall!!).toJson()
                )
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From API 26 on, starting with startForegroundService requires the service to
                    // call startForeground shortly after it is created.
                    startForegroundService(this)
                } else {
                    startService(this)
                }
            }

            Action.ACCEPT -> Intent(this, LiveKitService::class.java).apply {
                putExtra(
                    "key_cmd",
                    CallCommand.AcceptCall
                )
                // Accepting only names the command, because the call's data already sits in the
                // service.
                startService(this)
            }

            null -> {}
        }
    }

    /**
     * Only voice calls use the proximity lock, and video or not-yet-known calls return at once.
     * Release is guarded by isHeld because releasing a lock that is not held throws.
     */
    fun setWakeLockHeld(shouldHeld: Boolean) {
        // Skip for VideoCall
        if (isVideoCall == true || isVideoCall == null) {
            return
        }
        val wl = wakeLock
        when (shouldHeld) {
            true -> wl?.acquire()
            false -> if (wl != null && wl.isHeld) wl.release()
        }
    }

    /**
     * The enabled state shows the current mic and the pressed state previews the opposite. For
     * isMute=false the icon is ic_mic_on and turns to ic_mic_off while pressed. The same drawable
     * goes on both the video and the voice mute buttons.
     */
    fun updateMicIcon(isMute: Boolean) {
        val stateListDrawable = AnimatedStateListDrawableCompat()
        stateListDrawable.addState(intArrayOf(android.R.attr.state_pressed), ContextCompat.getDrawable(this, if(!isMute) R.drawable.ic_mic_off else R.drawable.ic_mic_on ))
        stateListDrawable.addState(intArrayOf(android.R.attr.state_enabled), ContextCompat.getDrawable(this@CallActivity,if(!isMute) R.drawable.ic_mic_on else R.drawable.ic_mic_off))

        binding.imageVideoMute.setImageDrawable(stateListDrawable)
        binding.imageMute.setImageDrawable(stateListDrawable)
    }

    fun updateCameraButton() {
        // Counts the camera as off when no remote state or local participant exists. mService must
        // already be bound.
        val isCameraOn = mService.getRemoteState()?.localParticipant?.isCameraEnabled() ?: false
        val stateListDrawable = AnimatedStateListDrawableCompat()
        stateListDrawable.addState(intArrayOf(android.R.attr.state_pressed), ContextCompat.getDrawable(this, if (!isCameraOn) R.drawable.ic_camera_off else R.drawable.ic_camera_on))
        stateListDrawable.addState(intArrayOf(android.R.attr.state_enabled), ContextCompat.getDrawable(this, if (isCameraOn) R.drawable.ic_camera_off else R.drawable.ic_camera_on))
        binding.imageCameraOnOff.setImageDrawable(stateListDrawable)
    }

    /**
     * videoView is the remote peer, or null when no peer is present. Returns early when unbound or
     * when the service has no remote state yet. Each renderer reports mic and camera changes
     * through two callbacks, which switch the mute badges, masks, avatars and titles.
     */
    fun updateVideoLayout(videoView: Participant?) {
        if (!isBound) return
        // Re-set on every call so the click handler always holds the current peer.
        binding.cardMinorVideo.setOnClickListener(ViewClickListener(this, 0, videoView))
        // Peer is not connected
        val remote = mService.getRemoteState() ?: return
        val localParticipant = remote.localParticipant

        // The major view shows the peer unless swapped or no peer is present
        val main = if (!isSwapped && videoView != null) {
            videoView
        }
        else {
            localParticipant
        }

        // The mic callback changes badges only when a peer exists. With the mic on, both mute
        // badges are hidden. With the mic off, the badge for the camera's current state is shown.
        binding.majorVideoRenderer.start(remote, main, { isMicOn ->
            Timber.tag("VOIP").d("major mic $isMicOn")
            if (videoView != null) {
                if (isMicOn) {
                    binding.textMuteMajorCameraOn.hide(false)
                    binding.imageMuteMajorCameraOff.hide(false)
                } else if (main.isCameraEnabled()) {
                    binding.textMuteMajorCameraOn.show()
                    binding.imageMuteMajorCameraOff.hide(false)
                } else {
                    binding.textMuteMajorCameraOn.hide(false)
                    binding.imageMuteMajorCameraOff.show()
                }
            }
        }, { isCameraOn ->
            Timber.tag("VOIP").d("major camera $isCameraOn")
            // The camera-switch button follows the local camera even when the major view shows the
            // peer.
            binding.imageCameraSourceRoute.isEnabled = remote.localParticipant.isCameraEnabled()
            // With no peer, the info group stays visible without the mask, and the subtitle
            // appears only for a contact that is not approved.
            if (videoView == null) {
                binding.groupMajorInfo.show()
                binding.majorMask.hide(false)
                binding.textSubtitle.showIf(mainViewModel.callInfo.value?.isNotApproved() ?: false)
            } else if (isCameraOn) {
                binding.majorVideoRenderer.show()
                binding.groupMajorInfo.hide(false)
                binding.majorMask.hide(false)
                // A participant with no microphone publication counts as muted, so the badge
                // shows.
                binding.textMuteMajorCameraOn.showIf(main.getTrackPublication(Track.Source.MICROPHONE)?.muted ?: true)
                binding.imageMuteMajorCameraOff.hide(false)
            } else {
                binding.groupMajorInfo.show()
                binding.majorVideoRenderer.hide(true)
                binding.majorVideoRenderer.clearImage()
                binding.majorMask.show()
                binding.textSubtitle.hide(false)
                binding.textMuteMajorCameraOn.hide(false)
                binding.imageMuteMajorCameraOff.showIf(main.getTrackPublication(Track.Source.MICROPHONE)?.muted ?: true)
                // Swapped with the camera off means the local user is in the major view, so the
                // avatar and title show the current user.
                if (isSwapped) {
                    Glide.with(this)
                        .load(mainViewModel.userInfoUseCase.getCurrentUser().avatarUrl)
                        .apply(RequestOptions.placeholderOf(R.drawable.ic_avatar_placeholder))
                        .apply(RequestOptions.circleCropTransform())
                        .into(binding.imageAvatar)
                    binding.textTitle.text = getString(R.string.String_You)
                    binding.textSubtitle.hide(false)
                } else {
                    val contact = mainViewModel.callInfo.value
                    // Nothing is drawn until the view model has loaded the call info.
                    if (contact != null) {
                        Glide.with(this)
                            .load(contact.avatarUrl)
                            .apply(RequestOptions.placeholderOf(R.drawable.ic_avatar_placeholder))
                            .apply(RequestOptions.circleCropTransform())
                            .into(binding.imageAvatar)
                        binding.textTitle.text = mainViewModel.displayName.value
                        binding.textSubtitle.text = contact.nickname
                        binding.textSubtitle.showIf(contact.isNotApproved())
                    }
                }
            }
        })
        if (videoView == null) {
            // Without a peer, only the major view is used and the minor renderer is stopped.
            binding.minorVideoRenderer.stop()
        } else {
            // The minor view always shows whichever participant the major view does not.
            val minor = if (!isSwapped) localParticipant else videoView
            binding.minorVideoRenderer.start(remote, minor, { isMicOn ->
                Timber.tag("VOIP").d("minor mic $isMicOn")
                if (isMicOn) {
                    binding.imageMuteMinorCameraOn.hide(false)
                    binding.imageMuteMinorCameraOff.hide(false)
                } else if (minor.isCameraEnabled()) {
                    binding.imageMuteMinorCameraOn.show()
                    binding.imageMuteMinorCameraOff.hide(false)
                } else {
                    binding.imageMuteMinorCameraOn.hide(false)
                    binding.imageMuteMinorCameraOff.show()
                }
            }, { isCameraOn ->
                Timber.tag("VOIP").d("minor camera $isCameraOn")
                binding.imageCameraSourceRoute.isEnabled = remote.localParticipant.isCameraEnabled()
                if (isCameraOn) {
                    binding.minorVideoRenderer.show()
                    binding.minorMask.hide(false)
                    binding.imageMuteMinorCameraOn.showIf(minor.getTrackPublication(Track.Source.MICROPHONE)?.muted ?: true)
                    binding.imageMuteMinorCameraOff.hide(false)
                } else {
                    binding.minorVideoRenderer.hide(true)
                    binding.minorVideoRenderer.clearImage()
                    binding.minorMask.show()
                    binding.imageMuteMinorCameraOn.hide(false)
                    binding.imageMuteMinorCameraOff.showIf(minor.getTrackPublication(Track.Source.MICROPHONE)?.muted ?: true)
                    if (isSwapped) {
                        val contact = mainViewModel.callInfo.value
                        if (contact != null) {
                            Glide.with(this)
                                .load(contact.avatarUrl)
                                .apply(RequestOptions.placeholderOf(R.drawable.ic_avatar_placeholder))
                                .apply(RequestOptions.circleCropTransform())
                                .into(binding.imageAvatarMinor)
                            binding.textTitleMinor.text = mainViewModel.displayName.value
                        }
                    } else {
                        Glide.with(this)
                            .load(mainViewModel.userInfoUseCase.getCurrentUser().avatarUrl)
                            .apply(RequestOptions.placeholderOf(R.drawable.ic_avatar_placeholder))
                            .apply(RequestOptions.circleCropTransform())
                            .into(binding.imageAvatarMinor)
                        binding.textTitleMinor.text = getString(R.string.String_You)
                    }
                }
            })
            // The audio options are replaced by the video control once a peer is on screen.
            binding.groupAudioOptions.hide(false)
            binding.motionVideoCallControl.show()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1002 marks a return from the app settings opened by the denial dialog. The
        // permissions are checked again, and if they are still missing the screen stays open with
        // no call started.
        if (requestCode == 1002) {
            // On return from the app settings
            Timber.d("permission are all granted, so start the service")
            if (hasPermissions(this@CallActivity, *permissions)) {
                startCallService(channelId)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1001 -> {
                // An empty result, which is what a cancelled request returns, counts as denied
                // just like any single refusal.
                val isGranted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
                if (isGranted) {
                    startCallService(channelId)
                } else {
                    AlertDialog2(this) {
                        message = getString(R.string.AlertsContent_MicUsageAfterDenied)
                        positiveText = getString(R.string.AlertsBtn_Settings)
                        positiveColor = getAttrColor(R.attr.alertErrorRed)
                        // Opens this app's details page in system settings, and the return comes
                        // back through onActivityResult as 1002.
                        onPositive = {
                            val intent = Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", packageName, null)
                            )
                            startActivityForResult(intent, 1002)
                        }
                        negativeText = getString(R.string.AlertsBtn_Cancel)
                        showNegativeButton = true
                        // Cancelling closes the call screen, since a call cannot start without the
                        // permissions.
                        onNegative = {
                            finish()
                        }
                    }.show()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Create Binding
        val view = layoutInflater.inflate(R.layout.activity_call, null, false)
        binding = CallScreenBinding.bind(view)
        setContentView(view)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // From API 27 these calls replace the window flags used below for showing over the
            // lock screen and turning the screen on.
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON)
        }
        val window = this.window
        window?.let { nonnullWindow ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // clear all system UI flags, including the light status bar one
                nonnullWindow.decorView.systemUiVisibility = 0
            }
            val color = ContextCompat.getColor(this, R.color.colorPrimaryDark_dark)
            nonnullWindow.statusBarColor = color
        }

        // Draws the unmuted icons before the view model reports any mute state.
        updateMicIcon(isMute = false)

        // Toolbar actions
        binding.imageHangUp.setOnClick(this, EndCallClickListener(this))
        binding.imageMute.setOnClick(this, MuteClickListener(this))
        binding.imageMediaRoute.setOnClick(this, AudioRouteClickListener(this))

        // Video Call actions
        binding.imageVideoMute.setOnClick(this, MicToggleClickListener(this))
        binding.imageCameraSourceRoute.setOnClick(this, VideoToggleClickListener(this))

        binding.imageCameraOnOff.setOnClick(this, HangUpClickListener(this))
        binding.imageVideoHangUp.setOnClick(this, ExitCallClickListener(this))


        mainViewModel.callInfo.observe(this, Observer(CallerInfoBinder(this)))
        // Null is treated as not muted.
        mainViewModel.isMuted.observe(this, Observer { CallSpeakerCallback(this)(it == true) })
        mainViewModel.statusMessage.observe(this, Observer { if (it != null) CallStatusLabelUpdater(this)(it) })
        mainViewModel.durationText.observe(this, Observer(CallTitleUpdater(this)))
        mainViewModel.displayName.observe(this, Observer(CallSubtitleUpdater(this)))
        mainViewModel.loadChat(channelId)
        // Uses observeForever, unlike the observers above, and onDestroy removes it.
        mainViewModel.isConnected.observeForever(connectionObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this removal the LiveData would keep holding the observer, and through it this
        // activity, after the activity is destroyed.
        mainViewModel.isConnected.removeObserver(connectionObserver)
    }

    override fun onResume() {
        super.onResume()

        // Each resume shows the controls again and schedules them to hide. For example, a resume
        // at time 0 hides them at 5 s unless onPause runs first.
        mainViewModel.pendingState.value = PendingState.INIT
        mainViewModel.mainHandler.postDelayed(mainViewModel.hideRunnable, 5000L)
    }

    override fun onPause() {
        super.onPause()
        // Keeps the hide runnable from firing while the screen is paused.
        mainViewModel.mainHandler.removeCallbacks(mainViewModel.hideRunnable)
    }

    override fun onStart() {
        super.onStart()
        // Bind to service
        Intent(this, LiveKitService::class.java).also {
            // BIND_AUTO_CREATE creates the service if it is not running. onServiceConnected then
            // arrives later on the main thread.
            bindService(it, serviceConnection, BIND_AUTO_CREATE)
        }
    }

    override fun onStop() {
        super.onStop()
        // The steps run in this order: release the wake lock, unbind, mark the screen unbound so
        // updateVideoLayout returns early, drop subscriptions, cancel coroutines, and stop both
        // renderers.
        setWakeLockHeld(false)
        unbindService(serviceConnection)
        isBound = false
        // Cleared, not disposed, so the next bind can subscribe again.
        disposables4.clear()
        scope.coroutineContext.cancelChildren()

        binding.majorVideoRenderer.stop()
        binding.minorVideoRenderer.stop()
    }

}
