/*
 * Shows one image, whose URL comes in as an intent extra, in a zoomable view. onCreate registers
 * observers on the view model's fileResult and savingState before it starts the download, and the
 * download reports back only through them. A failure shows the error text, a success loads the
 * downloaded file, and the progress bar follows savingState. The subscription is passed to
 * addToViewModelComposite with the view model, not kept by the activity.
 */
package id.co.velrotro.app.page.avatar

import android.net.Uri
import android.os.Bundle
import app.action.addToViewModelComposite
import app.action.setVisibleOrGone
import app.action.show
import app.base.BaseActivity
import app.base.BaseViewModel
import id.co.velrotro.app.databinding.ActivityAvatarImageBinding
import navigation.ActivityLauncher
import app.image.ErrorResultHandler
import app.image.FileResultHandler
import app.image.ImageViewModel
import app.image.SavingStateSetter
import com.davemorrissey.labs.subscaleview.ImageSource
import id.co.velrotro.app.R

class AvatarImageActivity : BaseActivity() {
    private val viewModel: ImageViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ao.ViewModelResolver.getViewModel(this, ImageViewModel::class, null)
    }

    private val binding by lazy { ActivityAvatarImageBinding.inflate(layoutInflater) }

    /**
     * Start this screen through start() or Launcher.start so that the extra is set. Without it
     * this is null and onCreate throws a NullPointerException at the !! below.
     */
    private val imageUrl by lazy { intent.getStringExtra(KEY_IMAGE_URL) }

    companion object {
        private const val KEY_IMAGE_URL = "key_image_url"

        fun start(context: BaseActivity, url: String) {
            ActivityLauncher.start(context, AvatarImageActivity::class.java, Pair(KEY_IMAGE_URL, url))
        }
    }

    public override fun getMainViewModel(): BaseViewModel {
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Caps pinch zoom at a scale of 10.
        binding.imagePhoto.maxScale = 10f
        // A failed result only shows the error text and leaves the image empty. A successful
        // result's file is turned into a file Uri for the view.
        viewModel.fileResult.observe(this) {
            when {
                it.isFailure -> {
                    binding.textError.show()
                }

                else -> {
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
        val url = imageUrl!!
        // SavingStateSetter runs when the download is subscribed. doFinally posts false after
        // success, error or disposal, so the progress bar is hidden however the download ends.
        imageViewModel.imageUseCase.downloadFile(url, true)
            .doOnSubscribe { SavingStateSetter(imageViewModel)(it) }
            .doFinally { imageViewModel.savingState.postValue(false) }
            .subscribe({ FileResultHandler(imageViewModel)(it) }, { ErrorResultHandler(imageViewModel)(it) })
            .addToViewModelComposite(imageViewModel)
    }

    /** Opens the avatar screen, as [Companion.start] does. */
    object Launcher {
        fun start(context: BaseActivity, url: String) = Companion.start(context, url)
    }
}
