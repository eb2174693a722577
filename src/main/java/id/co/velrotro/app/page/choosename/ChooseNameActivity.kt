/*
 * Lets the user choose a display name and an avatar, then calls SignupViewModel.signUp with the
 * PIN, phone number and OtpVerifiedResult taken from the launching intent. The binding is built
 * lazily from the inflated layout. onCreate wires Rx streams from the button, the avatar and the
 * name field, plus LiveData observers for errors and completion, and adds each Rx subscription to
 * the activity composite. Picked photos arrive in onActivityResult and go to uCrop for a square
 * crop with request code 69. The cropped path is stored in the view model and shown as a circular
 * avatar. Permission results open the camera or the gallery picker.
 */
package id.co.velrotro.app.page.choosename

import a7.CropFiles
import com.jakewharton.rxbinding3.view.clicks
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import com.jakewharton.rxbinding3.widget.textChanges
import views.ViewFinder
import com.bumptech.glide.Glide
import com.google.android.gms.internal.measurement.c2_2
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.yalantis.ucrop.UCrop
import app.analytics.AnalyticsProvider
import f50.ImagePicker
import f50.PickResultListener
import io.reactivex.android.schedulers.AndroidSchedulers as UiSchedulers
import app.log.Logger
import app.binding.ActivityChooseNameBinding
import id.co.velrotro.app.R
import java.io.File
import java.util.concurrent.TimeUnit
import app.action.addToActivityComposite
import app.action.debounceOneSecond
import app.action.getThemeResourceId
import app.signup2.AvatarChooserSheet
import app.signup2.ChooseNameColorListener
import app.signup2.OnUserNameChanged
import app.signup2.OpenWelcomeAction
import app.signup2.ShowErrorToast
import app.signup2.SignupViewModel
import app.scan.KeyboardDismisser
import app.utils.setupToolbar
import o2.ResourceUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.otp.OtpVerifiedResult
import app.base.BaseActivity
import com.bumptech.glide.request.RequestOptions

class ChooseNameActivity : BaseActivity() {

    /**
     * Extra keys read by the lazy properties below; the launching intent must supply all three
     * before the button is clicked.
     */
    companion object {
        private const val INTENT_OTP_VERIFIED_RESULT = "key_otp_verified_result"
        private const val INTENT_PIN_CODE = "key_pin_code"
        private const val INTENT_PHONE_NUMBER = "key_phone_number"
    }

    public override fun getMainViewModel() = mainViewModel

    @get:JvmName("mainViewModelValue")
    val mainViewModel: SignupViewModel by viewModel()
    /**
     * Both extras are read on first access, which happens inside the button click handler, so a
     * missing extra makes !! throw at the first click rather than at launch.
     */
    val pinCode by lazy { intent.getStringExtra(INTENT_PIN_CODE)!! }
    val phoneNumber by lazy { intent.getStringExtra(INTENT_PHONE_NUMBER)!! }
    /**
     * A missing or differently typed extra makes this cast throw on first access.
     */
    val otpVerifiedResult by lazy {
        intent.getSerializableExtra(INTENT_OTP_VERIFIED_RESULT) as OtpVerifiedResult
    }
    val analytics by inject<AnalyticsProvider>()
    /**
     * Built on first access, which is setContentView in onCreate. Each required child is looked up
     * in turn, and the first one that is missing ends in the NullPointerException below.
     */
    val binding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_choose_name, null, false)
        // Tracks the id of the view currently being looked up, for the error message below
        var missingId = R.id.buttonChoose
        val buttonChoose = ViewFinder.findChildViewById(view, R.id.buttonChoose) as FloatingActionButton?
        if (buttonChoose != null) {
            missingId = R.id.editName
            val editName = ViewFinder.findChildViewById(view, R.id.editName) as AppCompatEditText?
            if (editName != null) {
                missingId = R.id.imageAvatar
                val imageAvatar = ViewFinder.findChildViewById(view, R.id.imageAvatar) as AppCompatImageView?
                if (imageAvatar != null) {
                    missingId = R.id.imageCamera
                    // imageCamera and textTitle are only checked for presence; neither is passed
                    // to the binding.
                    if (ViewFinder.findChildViewById<android.view.View>(view, R.id.imageCamera) != null) {
                        // The root itself is the ConstraintLayout and is passed twice: once as the
                        // binding root and once as contentLayout.
                        val contentLayout = view as ConstraintLayout
                        missingId = R.id.textCharCount
                        val textCharCount =
                            ViewFinder.findChildViewById(view, R.id.textCharCount) as AppCompatTextView?
                        if (textCharCount != null) {
                            missingId = R.id.textTitle
                            if (ViewFinder.findChildViewById<android.view.View>(view, R.id.textTitle) != null) {
                                missingId = R.id.toolbar
                                val toolbar = ViewFinder.findChildViewById(view, R.id.toolbar) as MaterialToolbar?
                                if (toolbar != null) {
                                    missingId = R.id.viewUnderLine
                                    val viewUnderLine = ViewFinder.findChildViewById<android.view.View>(view, R.id.viewUnderLine)
                                    if (viewUnderLine != null) {
                                        return@lazy ActivityChooseNameBinding(
                                            contentLayout,
                                            buttonChoose,
                                            editName,
                                            imageAvatar,
                                            contentLayout,
                                            textCharCount,
                                            toolbar,
                                            viewUnderLine,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and missingId then holds that view's id. For
        // example, a layout without editName reports R.id.editName.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    /**
     * Dismissed in both onResume and onPause; while it is null the safe calls do nothing.
     */
    var bottomSheetDialog: AvatarChooserSheet? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every result is handed to the picker first, whatever its request code; the crop result
        // is then checked separately below.
        ImagePicker.handleActivityResult(
            requestCode, resultCode, data, this,
            object : PickResultListener {
                override fun onPickFailed() {
                    showToast("Pick photo failed.")
                }

                override fun onPicked(file: File) {
                    // Crop setup: a circular dimmed overlay, JPEG at quality 80, a 1:1 ratio and
                    // at most 480 x 480 px. The output file is derived from the picked file, and
                    // the result comes back to this method with request code 69.
                    val options =
                        UCrop.Options().apply {
                            setCircleDimmedLayer(true)
                            setCompressionQuality(80)
                            setCompressionFormat(Bitmap.CompressFormat.JPEG)
                        }

                    UCrop
                        .of(
                            file.toUri(),
                            CropFiles.createOutputFile(file).toUri(),
                        ).withAspectRatio(1F, 1F)
                        .withMaxResultSize(480, 480)
                        .withOptions(options)
                        .start(this@ChooseNameActivity, 69)
                }

                override fun onCanceled() {
                    showToast("Canceled!")
                }
            },
        )

        // UCrop.getOutput gives the cropped Uri; if it or its path is null, nothing happens. The
        // path is saved on the view model before Glide shows it with a placeholder and a circle
        // crop.
        if (resultCode == Activity.RESULT_OK && requestCode == 69) {
            data?.let { it ->
                UCrop
                    .getOutput(it)
                    ?.path
                    ?.let { path ->
                        mainViewModel.avatarPath = path
                        path
                            .let {
                                Glide
                                    .with(this)
                                    .load(it)
                                    .apply(RequestOptions.placeholderOf(R.drawable.ic_avatar_placeholder))
                                    .apply(RequestOptions.circleCropTransform())
                            }.into(binding.imageAvatar)
                    }
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // A failed crop carries its Throwable in data, and that error is only logged.
            if (null != data) {
                Logger.error(UCrop.getError(data))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reading binding here runs the lazy lookup, so a missing view fails at this point.
        setContentView(binding.root)
        // The button starts grey; the debounced name stream below switches it between grey and
        // grapefruit.
        binding.buttonChoose.setSupportBackgroundTintList(
            ResourceUtils.getColorStateList(
                this,
                getThemeResourceId(R.attr.disableGrey),
            ),
        )

        KeyboardDismisser(binding.contentLayout)
            .setListener(ChooseNameColorListener(this))

        binding
            .buttonChoose
            .clicks()
            .debounceOneSecond()
            .subscribe {
                mainViewModel.signUp(pinCode, phoneNumber, otpVerifiedResult)
            }.addToActivityComposite(this)

        binding
            .imageAvatar
            .clicks()
            .debounceOneSecond()
            .subscribe {
                app.chat.ui.EventDispatcher(1, this).accept(it)
            }.addToActivityComposite(this)

        // This is a second subscription to the name field's text, with no debounce, so
        // OnUserNameChanged gets every change.
        binding
            .editName
            .textChanges()
            .subscribe(OnUserNameChanged(this))
            .addToActivityComposite(this)

        // Both LiveData streams are observed with this activity as lifecycle owner, so updates are
        // delivered only while it is at least started.
        mainViewModel
            .errorMessage
            .observe(this, ShowErrorToast(this))

        mainViewModel
            .signupCompleted
            .observe(this, OpenWelcomeAction(this))

        // textChanges emits the current text on subscription, so the counter and tint are set 300
        // ms after creation even before any typing. debounce emits on RxJava's computation
        // scheduler, so observeOn must bring the values back to the main thread before views are
        // touched.
        binding
            .editName
            .textChanges()
            // Each change is taken once typing pauses for 300 ms.
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(UiSchedulers.mainThread())
            .subscribe { chars ->

                binding.textCharCount.text = (35 - chars.length).toString()

                // The counter above shows 35 minus the length, so "Ada" shows 32. The tint test
                // uses the trimmed text, so a name of only spaces leaves the button grey.
                if (chars.trim().isNotEmpty()) {
                    binding.buttonChoose.setSupportBackgroundTintList(
                        ResourceUtils.getColorStateList(
                            this,
                            getThemeResourceId(R.attr.grapefruit),
                        ),
                    )
                } else {
                    binding.buttonChoose.setSupportBackgroundTintList(
                        ResourceUtils.getColorStateList(
                            this,
                            getThemeResourceId(R.attr.disableGrey),
                        ),
                    )
                }
            }.addToActivityComposite(this)

        setupToolbar(binding.toolbar)
        // Focus starts in the name field.
        binding.editName.requestFocus()
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so coming back from the picker or the crop screen counts as
        // another page view.
        analytics.trackerComposite.trackEvent("Signup_SetYourProfile_PageView")
        bottomSheetDialog?.dismiss()
    }

    override fun onPause() {
        bottomSheetDialog?.dismiss()
        c2_2.z(this, binding.editName)
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request codes 100 and 200 are handled; any other code falls through with no action.
        when (requestCode) {
            100 -> {
                when {
                    // An empty grantResults, as when the request is interrupted, counts as a
                    // refusal. Full grant opens the camera with request code 2000.
                    grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED } -> {
                        ImagePicker.openCamera(this, 2000)
                    }

                    else -> {
                        Toast
                            .makeText(
                                this,
                                "Need camera permission to take picture",
                                Toast.LENGTH_SHORT,
                            ).show()
                    }
                }
            }

            200 -> {
                when {
                    // Same rule for storage: only a full grant opens the gallery, with request
                    // code 1000.
                    grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED } -> {
                        ImagePicker.openGallery(this, 1000)
                    }

                    else -> {
                        Toast
                            .makeText(
                                this,
                                "Need storage permission to choose file",
                                Toast.LENGTH_SHORT,
                            ).show()
                    }
                }
            }
        }
    }

    /** The analytics provider, as the lazy that the photo chooser's click reads. */
    val analytics5: Lazy<AnalyticsProvider> = lazy { analytics }
}
