package id.co.velrotro.app.page.avatar

import views.ViewFinder
import android.net.Uri
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.action.addToViewModelComposite
import app.action.setVisibleOrGone
import app.action.show
import app.base.BaseActivity
import app.base.BaseViewModel
import app.binding.ActivityAvatarImageBinding
import app.image.ErrorResultHandler
import app.image.FileResultHandler
import app.image.ImageViewModel
import app.image.SavingStateSetter
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.google.android.material.appbar.MaterialToolbar
import id.co.velrotro.app.R

class AvatarImageActivity : BaseActivity() {
    private val viewModel: ImageViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ao.a_2.c(this, ImageViewModel::class, null)
    }

    /**
     * Inflated on first access. Throws if any required view is missing from the layout.
     */
    private val binding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_avatar_image, null, false)
        // Id of the first required view that could not be found
        var missingId = R.id.imagePhoto
        // Each lookup sets missingId before the next one, so a null result leaves missingId naming
        // the view that failed. Keep this order when adding views.
        val bound = run {
            val imagePhoto = ViewFinder.findChildViewById<SubsamplingScaleImageView>(view, R.id.imagePhoto) ?: return@run null
            missingId = R.id.progressBar
            val progressBar = ViewFinder.findChildViewById<ProgressBar>(view, R.id.progressBar) ?: return@run null
            missingId = R.id.textError
            val textError = ViewFinder.findChildViewById<AppCompatTextView>(view, R.id.textError) ?: return@run null
            missingId = R.id.toolbar
            val toolbar = ViewFinder.findChildViewById<MaterialToolbar>(view, R.id.toolbar) ?: return@run null
            ActivityAvatarImageBinding(view as ConstraintLayout, imagePhoto, progressBar, textError, toolbar)
        }
        // The exception names the missing view's resource rather than a bare number.
        bound ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }
    /**
     * Null when the activity was not launched through start().
     */
    private val imageUrl by lazy { intent.getStringExtra(KEY_IMAGE_URL) }

    companion object {
        private const val KEY_IMAGE_URL = "key_image_url"

        fun start(context: BaseActivity, url: String) {
            ec.y_2.k(context, AvatarImageActivity::class.java, arrayOf(Pair(KEY_IMAGE_URL, url)))
        }
    }

    override fun getMainViewModel(): BaseViewModel {
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Lets the user zoom up to 10x the source size.
        binding.imagePhoto.maxScale = 10f
        viewModel.fileResult.observe(this) {
            when {
                it.isFailure -> {
                    binding.textError.show()
                }

                else -> {
                    // A result that is not a failure is expected to carry the downloaded file.
                    binding.imagePhoto.setImage(
                        ImageSource.uri(
                            Uri.fromFile(
                                it.getOrNull()
                            )
                        )
                    )
                }
            }
        }
        viewModel.savingState.observe(this) {
            binding.progressBar.setVisibleOrGone(it)
        }

        val imageViewModel = viewModel
        // Throws if the intent has no KEY_IMAGE_URL, so always launch through start().
        val url = imageUrl!!
        val download = imageViewModel.imageRepository.download(url, true)
        val withSavingState = rv.i_2(download, SavingStateSetter(imageViewModel))
        // Posts false to savingState, which hides progressBar through the observer above.
        val withReset = rv.f(withSavingState) { imageViewModel.savingState.postValue(false) }
        // Subscription is handed to the view model's composite, so it is tied to the view model
        // rather than this activity.
        withReset.i(FileResultHandler(imageViewModel), ErrorResultHandler(imageViewModel))
            .addToViewModelComposite(imageViewModel)
    }
}
