/*
 * Shows a full-screen preview of an image whose URL comes from the intent. On creation it checks
 * connectivity, then downloads and decodes the image on an IO thread and hands the bitmap to the
 * zoomable subsampling image view on the main thread. A progress bar and loading text are shown
 * while the chain runs and hidden when it ends either way. Failures show a generic error toast and
 * are logged.
 */
package id.co.velrotro.app.page.scannedfile

import app.analytics.AnalyticsProvider
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.base.BaseActivity
import app.base.BaseViewModel
import com.davemorrissey.labs.subscaleview.ImageSource
import databinding.ActivityScannedFileBinding
import app.action.addToActivityComposite
import app.action.show
import id.co.velrotro.app.R
import id.co.velrotro.domain.model.exception.NoNetworkException
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.net.URL
import ui.media.MediaViewModel
import org.koin.android.ext.android.get
import timber.log.Timber

class ScannedFileActivity : BaseActivity() {

    private val scanViewModel: MediaViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    private val eventTracking: AnalyticsProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    /**
     * Read lazily on first use, and null if the intent carries no KEY_IMAGE_URL extra.
     */
    private val imageUrl: String? by lazy { intent.getStringExtra(KEY_IMAGE_URL) }

    val binding: ActivityScannedFileBinding by lazy {
        ActivityScannedFileBinding.inflate(layoutInflater)
    }

    override fun getMainViewModel(): BaseViewModel = scanViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.show()
        }

        scanViewModel.networkUseCase.networkRepository.isConnected()
            .flatMap { isConnected ->
                if (!isConnected) {
                    // An exception thrown inside flatMap becomes an error signal, so a missing
                    // connection skips the download and goes straight to the error callback and
                    // its toast.
                    throw NoNetworkException()
                }
                // Loads the image behind imageUrl into a bitmap
                Single.create<Bitmap> { emitter ->
                    val bitmap = URL(imageUrl).openStream().use { BitmapFactory.decodeStream(it) }
                    emitter.onSuccess(bitmap)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Runs on the subscribing thread, here the main thread in onCreate, before any IO
                // work starts.
                binding.progress.show()
                binding.textLoading.show()
            }
            .doFinally {
                // doFinally also runs when the subscription is disposed, so the indicators are
                // hidden whether the chain succeeds, fails or is cancelled.
                binding.progress.visibility = View.GONE
                binding.textLoading.visibility = View.GONE
            }
            .subscribe({ bitmap ->
                eventTracking.trackerComposite.trackEvent("SID9_ScannedFile_process_success")
                binding.imagePreviewPhoto.show()
                binding.imagePreviewPhoto.setImage(ImageSource.bitmap(bitmap))
            }, { error ->
                Toast.makeText(
                    this@ScannedFileActivity,
                    getString(R.string.Toast_ErrorUnknown),
                    Toast.LENGTH_SHORT
                ).show()
                Timber.e(error)
            })
            .addToActivityComposite(this)
    }

    companion object {
        const val KEY_IMAGE_URL = "key_image_url"
    }
}
