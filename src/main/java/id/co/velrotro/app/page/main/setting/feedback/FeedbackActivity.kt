/*
 * Runs the feedback form screen. Typing in the message field turns the send button on or off.
 * Debounced clicks call send, open the gallery chooser, or go to FeedbackActionListener. LiveData
 * from the view model drives the user name, the thank-you view, loading and the media preview. A
 * picked image or video comes back through onActivityResult, where each URI becomes a MediaSource
 * and the batch goes through the view model's precondition check. View subscriptions are added to
 * the activity's composite, and the media check is added to the view model's.
 */
package id.co.velrotro.app.page.main.setting.feedback

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import app.action.addToActivityComposite
import app.action.addToViewModelComposite
import app.action.getImagePickIntent
import app.action.getVideoPickIntent
import app.action.debounceOneSecond
import app.action.getMimeType
import app.action.getThemeColor
import app.action.getUris
import app.base.BaseActivity
import app.mime.isImageType
import app.mime.isVideoType
import app.scan.KeyboardDismisser
import id.co.velrotro.app.databinding.ActivityFeedbackBinding
import feedback.ErrorLogger
import feedback.FeedbackActionListener
import feedback.FeedbackRunnable
import feedback.FeedbackViewModel
import feedback.KeyboardStateListener
import feedback.MediaPreviewHandler
import feedback.MediaUploadResultHandler
import feedback.MediaUploadStartHandler
import feedback.LoadingStateHandler
import feedback.NameDisplayUpdater
import feedback.SendFeedbackAction
import feedback.ThankYouVisibilityHandler
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.GalleryChooserDialog
import media.MediaSource
import io.reactivex.android.schedulers.AndroidSchedulers as Schedulers
import com.jakewharton.rxbinding2.widget.RxTextView
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.jakewharton.rxbinding2.view.RxView as ViewClicks

class FeedbackActivity : BaseActivity() {

    private val feedbackViewModel: FeedbackViewModel by viewModel()

    /**
     * Returns the concrete FeedbackViewModel type, so this class reaches its use cases and
     * LiveData without a cast.
     */
    public override fun getMainViewModel(): FeedbackViewModel = feedbackViewModel

    val binding: ActivityFeedbackBinding by lazy { ActivityFeedbackBinding.inflate(layoutInflater) }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        setContentView(binding.root)

        val messageChange = RxTextView.textChanges(binding.editContent)
            .map { it.toString() }
            .observeOn(Schedulers.mainThread())

        messageChange.subscribe { text ->
            val t = text.trim()
            // The length is counted after trimming, so whitespace alone never enables sending. For
            // example, " a " trims to "a" (length 1) and stays disabled, while "ok" enables the
            // button.
            val e = t.length >= 2

            binding.buttonSend.isEnabled = e

            // ganti warna tombol jadi abu2 kalau disable
            val color = if (e)
                getThemeColor(R.attr.grapefruit)
            else
                getThemeColor(R.attr.disableGrey)

            binding.buttonSend.setBackgroundColor(color)

        }.addToActivityComposite(this)

        val viewModel = getMainViewModel()
        // Seeds the user info before the observer is registered below, so the name display gets
        // this value when that observer becomes active.
        viewModel.mutableUserInfo.value = viewModel.userInfoUseCase.getCurrentUser()

        // The content scrolls inside the page's scroll view while it is touched.
        binding.editContent.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(event.action != android.view.MotionEvent.ACTION_UP)
            // Returning false leaves the touch for the EditText to handle. The parent is told not
            // to intercept for every action other than ACTION_UP.
            false
        }

        KeyboardDismisser(binding.parent).setListener(KeyboardStateListener(this))

        // Back and cancel share FeedbackActionListener and are told apart only by the code passed,
        // 0 for back and 1 for cancel.
        ViewClicks.clicks(binding.imageBack).debounceOneSecond().observeOn(Schedulers.mainThread())
            .subscribe(FeedbackActionListener(this, 0)).addToActivityComposite(this)

        ViewClicks.clicks(binding.buttonSend).debounceOneSecond().observeOn(Schedulers.mainThread())
            .subscribe { sendFeedback() }.addToActivityComposite(this)

        // Three views open the same chooser. The visibility guard in showGalleryChooser keeps
        // repeat taps from stacking dialogs.
        ViewClicks.clicks(binding.imageUpload).debounceOneSecond().observeOn(Schedulers.mainThread())
            .subscribe { showGalleryChooser() }.addToActivityComposite(this)

        ViewClicks.clicks(binding.imagePreview).debounceOneSecond().observeOn(Schedulers.mainThread())
            .subscribe { showGalleryChooser() }.addToActivityComposite(this)

        ViewClicks.clicks(binding.textUpload).debounceOneSecond().observeOn(Schedulers.mainThread())
            .subscribe { showGalleryChooser() }.addToActivityComposite(this)

        ViewClicks.clicks(binding.imageCancel).debounceOneSecond().observeOn(Schedulers.mainThread())
            .subscribe(FeedbackActionListener(this, 1)).addToActivityComposite(this)

        getMainViewModel().userInfo.observe(this, Observer(NameDisplayUpdater(this)))

        getMainViewModel().submitSuccess.observe(this, Observer(ThankYouVisibilityHandler(this)))

        getMainViewModel().loading.observe(this, Observer(LoadingStateHandler(this)))

        getMainViewModel().mediaResult.observe(this, Observer(MediaPreviewHandler(this)))
    }

    /** Sends when the email is valid; otherwise SendFeedbackAction shows the email error. */
    fun sendFeedback() {
        val email = binding.editEmail.text.toString()
        // Hands the authRepository lookup result for the typed email to SendFeedbackAction, which
        // decides whether to send.
        SendFeedbackAction(this).invoke(getMainViewModel().authUseCase.authRepository.containsKey(email))
    }

    /** The checked media to send with the feedback; set by MediaPreviewHandler. */
    var pendingState: app.model.ValidResult? = null

    private var galleryFragment: GalleryChooserDialog? = null

    fun showGalleryChooser() {
        // If the current dialog is not visible, a new one is built and replaces the stored
        // reference.
        if (galleryFragment?.isVisible == true) return

        val listener = GalleryChooserDialog.Listener()

        val dialog = GalleryChooserDialog()
        dialog.listener = listener
        galleryFragment = dialog

        // The request codes 1002 and 1003 must match the ones checked in onActivityResult, or the
        // picked media is ignored.
        dialog.onImageClick = {
            val intent = getImagePickIntent(false)
            startActivityForResult(intent, 1002)
        }

        // This is the dialog assigned just above. The safe call only reads the same reference
        // back.
        galleryFragment?.onVideoClick = {
            val intent = getVideoPickIntent(false)
            startActivityForResult(intent, 1003)
        }

        galleryFragment?.show(supportFragmentManager, "GalleryChooser")

    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with any other request code, or one that is not RESULT_OK, stop after the super
        // call. A null intent is skipped with no further action.
        super.onActivityResult(requestCode, resultCode, data)
        // 1002: image picked, 1003: video picked
        if (resultCode == RESULT_OK && (requestCode == 1002 || requestCode == 1003)) {
            data?.let { intent ->
                val uriList = intent.getUris().map { uri ->
                    val uriStr = uri.toString()
                    val mime = getMimeType(uri)
                    // Video is tested before image, and an unrecognised MIME type still becomes
                    // MediaSource.Unknown and goes into the precondition check.
                    when {
                        isVideoType(mime) -> MediaSource.Video(uriStr)
                        isImageType(mime) -> MediaSource.Image(uriStr)
                        else -> MediaSource.Unknown
                    }
                }

                val viewModel = getMainViewModel()
                val startHandler = MediaUploadStartHandler(viewModel)
                // The handler keeps the original URI list so it can pair it with the check's
                // result.
                val resultHandler = MediaUploadResultHandler(uriList, viewModel)
                // The start handler runs when the check is subscribed. FeedbackRunnable(viewModel,
                // 0) runs in doFinally, after either success or error. Errors go only to
                // ErrorLogger. The disposable joins the view model's composite, not the
                // activity's.
                viewModel.checkMediaPreconditionUseCase.processMedia(uriList)
                    .observeOn(Schedulers.mainThread())
                    .doOnSubscribe { startHandler(it) }
                    .doFinally(FeedbackRunnable(viewModel, 0))
                    .subscribe(
                        { resultHandler(it) },
                        { ErrorLogger.instance(it) }
                    )
                    .addToViewModelComposite(viewModel)
            }
        }
    }
}
