package id.co.velrotro.app.page.main.lifestyle.capture

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import analytics.EventScreenTracker
import android.content.Intent
import announce.list.ActionDispatcher
import app.base.BaseActivity
import app.call.ui.ActionConsumer
import app.call.ui.ClickDispatcher
import app.callback.CallbackDispatcher3
import app.camera2.CameraController
import app.camera2.CameraFacing
import app.camera2.CaptureTimerTick
import app.camera2.CaptureViewModel
import app.camera2.FlashStateObserver
import app.camera2.StopVideoAction
import app.camera2.TakePictureAction
import app.camera2.TakeVideoAction
import app.camera2.TouchDispatcher
import id.co.velrotro.app.databinding.ActivityCameraCaptureBinding

/**
 * The lifestyle camera: a tap on the shutter takes a photo, a long press records up to 60 s of
 * video; either opens CapturePreviewActivity, whose result (or the album's) is handed back.
 */
class CameraCaptureActivity : BaseActivity() {

    companion object {
        const val INITIAL_VALUE = 0
    }

    /** The camera of this screen; CameraController's listeners reach the screen through it. */
    class CaptureCameraController(val activity: CameraCaptureActivity) :
        CameraController(activity, activity.binding.cameraView, CameraFacing.Back)

    val binding: ActivityCameraCaptureBinding by lazy { ActivityCameraCaptureBinding.inflate(layoutInflater) }

    val viewModel: CaptureViewModel by lazy { CameraCaptureViewModelProvider(this)() as CaptureViewModel }

    val eventTracker: EventScreenTracker by lazy { CameraCaptureServiceProvider(this)() as EventScreenTracker }

    val cameraBehavior: CaptureCameraController by lazy { CaptureCameraController(this) }

    /** Whether the preview may open the editor; callers put it as "key_allow_edit". */
    val isAllowEdit: Boolean by lazy { intent.getBooleanExtra("key_allow_edit", true) }

    /** The mode the caller asked for ("key_mode"), handed on to the preview. */
    val captureMode: CameraCaptureEvent? by lazy { intent.getParcelableExtra<CameraCaptureEvent>("key_mode") }

    /** Opens the preview of a capture; its result is passed back to the caller. */
    val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackDispatcher3(20, this))

    /** Opens the album; the picked media are passed back to the caller. */
    val albumLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackDispatcher3(20, this))

    public override fun getMainViewModel(): CaptureViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        cameraBehavior

        val takePicture = TakePictureAction(this)
        val takeVideo = TakeVideoAction(this)
        val stopVideo = StopVideoAction(this)
        val timerTick = CaptureTimerTick(this)
        val flash = FlashStateObserver(this)
        viewModel.takePhotoEvent.observe(this) { takePicture(it) }
        viewModel.recordingState.observe(this) { takeVideo(it) }
        viewModel.stopRecordingEvent.observe(this) { stopVideo(it) }
        viewModel.remainingTimeState.observe(this) { timerTick(it) }
        viewModel.flashState.observe(this) { flash(it) }

        binding.imageCapture.setOnTouchListener(TouchDispatcher(this, 0))
        binding.imageSwitchCamera.setOnClickListener { ActionDispatcher(7, this).accept(it) }
        binding.imageFlash.setOnClickListener { ActionConsumer(10, this).accept(it) }
        binding.imagePhoto.setOnClickListener { ClickDispatcher(10, this).accept(it) }
        binding.imageFinish.setOnClickListener { finish() }
    }

    /** Android 13 and later pick from the system photo picker; older ones from Google Photos. */
    fun getAlbumSource() = if (android.os.Build.VERSION.SDK_INT >= 33) AlbumSource.System else AlbumSource.Picker

    /** The album without Google Photos: any gallery app picks the images and mp4 videos. */
    fun openInternalAlbum() = albumLauncher.launch(app.action.getMultiPickIntent().setPackage(null))
}
