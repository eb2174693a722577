/*
 * Shows a just-captured photo or video full screen and wires up the buttons around it. The camera
 * screen builds the launch intent with the file, the capture mode and an edit flag. Lazy
 * properties read these back on first use, and the file's mime type picks the branch in onCreate
 * that loads an image with Glide or plays the video with ExoPlayer. Clicks are debounced and
 * routed to dispatcher objects holding this activity, and view-model state is observed for the
 * activity's lifetime. An editor result carrying a URI is returned to the caller before the
 * activity finishes, and the player is released in onDestroy.
 */
package id.co.velrotro.app.page.main.lifestyle.preview

import androidx.lifecycle.k
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Window
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jakewharton.rxbinding3.view.clicks
import ao.ViewModelResolver
import app.call.ui.ClickDispatcher
import app.call.ui.ClickHandler
import c30.n_2
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.gms.internal.measurement.c2_2
import app.mediasave.ProductListViewModel
import gp.StateObserver
import app.binding.ActivityCapturePreviewBinding
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.capture.CameraCaptureActivity
import id.co.velrotro.app.page.main.lifestyle.capture.CameraCaptureEvent
import app.chat.ui.EventDispatcher
import app.lifestyle.wiring.FunctionConsumer
import java.io.File
import app.action.addToActivityComposite
import app.action.debounceOneSecond
import app.action.getMimeType
import app.action.setClipDataUris
import app.action.setHiddenOrInvisible
import app.action.setVisibleOrGone
import app.action.show
import ly.img.android.lannovo.backend.model.EditorSDKResult
import o2.ResourceUtils
import app.base.BaseActivity
import app.base.BaseViewModel
import announce.list.ActionDispatcher as ActionConsumer

class CapturePreviewActivity : BaseActivity() {

    companion object {
        const val INITIAL_INDEX = 0

        /**
         * The file goes in as a Serializable and the capture mode as a Parcelable under the same
         * keys the lazy properties below read back, so the key strings must match on both sides.
         */
        fun createIntent(
            activity: CameraCaptureActivity,
            file: File?,
            allowEdit: Boolean,
            captureMode: CameraCaptureEvent?
        ): Intent = Intent(activity, CapturePreviewActivity::class.java).apply {
            this.putExtra("key_file", file)
            this.putExtra("key_capture_mode", captureMode)
            this.putExtra("key_allow_edit", allowEdit)
        }
    }

    /**
     * The view model is resolved once, on first access, and the synchronized lazy hands every
     * caller the same instance.
     */
    private val viewModel: ProductListViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelResolver.getViewModel(this, ProductListViewModel::class, null) as ProductListViewModel
    }

    private val captureMode by lazy {
        intent.getParcelableExtra<CameraCaptureEvent>("key_capture_mode")
    }

    /**
     * Throws on first access if the intent carries no file, because a null extra cannot be cast to
     * File.
     */
    internal val file by lazy { intent.getSerializableExtra("key_file") as File }

    private val mimeType by lazy { file.getMimeType() }

    /**
     * This is false when the extra is absent, so editing must be asked for explicitly.
     */
    private val allowEdit by lazy { intent.getBooleanExtra("key_allow_edit", false) }

    /** The captured file, its mime type and whether it may be edited, for the confirm button. */
    val openEditor get() = allowEdit
    val mediaType get() = mimeType
    val capturedFile get() = file

    /**
     * The view is inflated without a parent and each child is looked up in order, with missingId
     * always set to the id being tried. For example, if imageDownload is absent, the chain stops
     * there and the exception names that id.
     */
    private val binding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_capture_preview, null, false)
        // Looks up every required child view and reports the first id missing from the layout.
        var missingId = R.id.imageCapture
        if ((n_2.j(view, R.id.imageCapture) as AppCompatImageView?) != null) {
            missingId = R.id.imageContact
            val imageContact = n_2.j(view, R.id.imageContact) as AppCompatImageView?
            if (imageContact != null) {
                missingId = R.id.imageContactBackground
                val imageContactBackground = n_2.j(view, R.id.imageContactBackground) as AppCompatImageView?
                if (imageContactBackground != null) {
                    missingId = R.id.imageDownload
                    val imageDownload = n_2.j(view, R.id.imageDownload) as AppCompatImageView?
                    if (imageDownload != null) {
                        missingId = R.id.imageFinish
                        val imageFinish = n_2.j(view, R.id.imageFinish) as AppCompatImageView?
                        if (imageFinish != null) {
                            missingId = R.id.imagePreviewPhoto
                            val imagePreviewPhoto = n_2.j(view, R.id.imagePreviewPhoto) as AppCompatImageView?
                            if (imagePreviewPhoto != null) {
                                missingId = R.id.textContact
                                val textContact = n_2.j(view, R.id.textContact) as AppCompatTextView?
                                if (textContact != null) {
                                    missingId = R.id.textNext
                                    val textNext = n_2.j(view, R.id.textNext) as AppCompatTextView?
                                    if (textNext != null) {
                                        missingId = R.id.viewVideo
                                        val viewVideo = n_2.j(view, R.id.viewVideo) as PlayerView?
                                        if (viewVideo != null) {
                                            return@lazy ActivityCapturePreviewBinding(
                                                view as ConstraintLayout, imageContact, imageContactBackground,
                                                imageDownload, imageFinish, imagePreviewPhoto, textContact,
                                                textNext, viewVideo
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null, and the resource name makes the
        // message readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The player is built only on first use, which happens in the video branch of onCreate.
     */
    private val player by lazy { ExoPlayer.Builder(this).build() }

    public override fun getMainViewModel() = mainViewModel

    /**
     * The JVM name is changed so this property's getter does not clash with getMainViewModel
     * above.
     */
    @get:JvmName("mainViewModelValue")
    val mainViewModel: BaseViewModel
        get() = viewModel


    /**
     * Only OK results for request codes 1001 or 1002 that carry data are handled. When the editor
     * result has a URI, it goes back to the caller as clip data and this screen finishes; any
     * other result leaves it open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if ((requestCode == 1001 || requestCode == 1002) && data != null) {
                if (EditorSDKResult(data).resultUri != null) {
                    val resultUri = EditorSDKResult(data).resultUri
                    val intent = Intent().apply {
                        this.setClipDataUris(listOf(resultUri!!))
                    }
                    // The result intent is addressed to callingActivity, which is null unless this
                    // activity was started for a result.
                    setResult(Activity.RESULT_OK, intent.setComponent(callingActivity))
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window: Window = window
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Setting the flags to zero clears every system UI visibility flag set earlier on the
            // decor view.
            window.decorView.systemUiVisibility = 0
        }
        window.statusBarColor = ResourceUtils.getColor(this, R.color.colorPrimaryDark_dark)

        // This is the first access to binding, so a layout missing a required view throws here.
        setContentView(binding.root)
        // When c2_2.B accepts the mime type, the photo view shows and the video view hides. When
        // c2_2.D accepts it, the reverse happens, and any other type throws, so onCreate cannot
        // finish.
        if (c2_2.B(mimeType)) {
            // Both Glide caches are skipped, so the file is always decoded fresh from disk.
            Glide.with(this@CapturePreviewActivity)
                .load(file)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(binding.imagePreviewPhoto)

            binding.imagePreviewPhoto.show()
            binding.viewVideo.setHiddenOrInvisible(false)

        } else if (c2_2.D(mimeType)) {

            // Uri.fromFile gives a file URI string that MediaItem.fromUri can load.
            val pathVideo = Uri.fromFile(file).toString()

            // Plays the captured video in the preview.
            binding.viewVideo.player = player
            val mediaItem = MediaItem.fromUri(pathVideo)
            player.setMediaItem(mediaItem)
            player.playWhenReady = true
            player.repeatMode = 1
            player.prepare()
            player.play()

            binding.imagePreviewPhoto.setHiddenOrInvisible(false)
            binding.viewVideo.show()
        } else {
            throw Exception("unknown mimetype")
        }

        // The avatar and its label show for every capture mode except CameraCaptureCancelled,
        // including a null mode when the extra is missing.
        val else404 = captureMode != CameraCaptureEvent.CameraCaptureCancelled
        binding.imageContactBackground.setVisibleOrGone(else404)
        binding.imageContact.setVisibleOrGone(else404)
        binding.textContact.setVisibleOrGone(else404)

        Glide.with(this).run {
            // The user's avatar is loaded into the round contact image, with a placeholder shown
            // until it loads or if the URL is null.
            this.load(viewModel.accountPreference.getUser().avatarUrl)
                .apply(RequestOptions.placeholderOf(R.drawable.ic_avatar_placeholder))
                .apply(RequestOptions.circleCropTransform())
                .into(binding.imageContact)
        }

        // Each button's click stream is debounced by one second and added to the activity's
        // composite, so the subscriptions end with the activity.
        binding.run {
            imageFinish.clicks().debounceOneSecond()
                .subscribe(ClickDispatcher(15, this@CapturePreviewActivity))
                .addToActivityComposite(this@CapturePreviewActivity)
            imageContact.clicks().debounceOneSecond()
                .subscribe(EventDispatcher(8, this@CapturePreviewActivity))
                .addToActivityComposite(this@CapturePreviewActivity)
            textNext.clicks().debounceOneSecond()
                .subscribe(ActionConsumer(9, this@CapturePreviewActivity))
                .addToActivityComposite(this@CapturePreviewActivity)
            imageDownload.clicks().debounceOneSecond()
                .subscribe(ClickHandler(12, this@CapturePreviewActivity))
                .addToActivityComposite(this@CapturePreviewActivity)
        }

        // State is observed with this activity as lifecycle owner, so updates stop once it is
        // destroyed.
        viewModel.stateLiveData.observe(this, FunctionConsumer(16, StateObserver(this)))
    }


    override fun onDestroy() {
        // Checking the view rather than the player avoids building the lazy player just to release
        // it after a photo preview. The view is detached before release so it holds no released
        // player.
        if (binding.viewVideo.player != null) {
            binding.viewVideo.player = null
            player.release()
        }
        super.onDestroy()
    }

    /** Saves the previewed file to the gallery; the save-result observer reports the outcome. */
    fun saveToGallery() = viewModel.saveToGallery(this, file, mimeType)
}
