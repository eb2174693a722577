/*
 * Shows a list of photos passed in through the launching Intent as a horizontal pager that snaps
 * one page at a time, starting at the given index. onCreate attaches a PagerSnapHelper and a
 * horizontal LinearLayoutManager to the RecyclerView, fills PreviewPhotoAdapter with the photos,
 * and updates the "n/total" title each time scrolling comes to rest. The snapped view, not a
 * stored index, gives currentPosition, which save, share and the permission result all use to pick
 * a photo. Results come back through the view model's LiveData: noNetwork goes to
 * SaveResultToastHandler, saveErrors goes to ErrorToastHandler, and file is passed to shareFile.
 * Launcher.start writes the position and list into the extras that position and photos read lazily
 * here.
 */
package id.co.velrotro.app.page.main.lifestyle.photo

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.base.BaseActivity
import app.base.BaseViewModel
import app.binding.ActivityPreviewLifeStylePhotoBinding
import app.selection.AlertDialog2
import app.action.addToActivityComposite
import app.action.debounceOneSecond
import app.action.setHiddenOrInvisible
import app.utils.shareFile
import id.co.velrotro.app.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.preview.callbacks.AlertDialogConfigurer
import preview.ErrorToastHandler
import app.preview.callbacks.ImageUrlViewModel
import app.preview.callbacks.SaveResultToastHandler
import app.preview.callbacks.ThrowableLoggerOne
import app.preview.callbacks.ThrowableLoggerTwo
import app.preview.callbacks.ToggleToolbarAction

class PreviewLifeStylePhotoActivity : BaseActivity() {

    internal val viewModel: ImageUrlViewModel by viewModel()

    override fun getMainViewModel(): ImageUrlViewModel = viewModel

    internal val adapter: PreviewPhotoAdapter by inject()

    /**
     * Read once on first access; it is DEFAULT_POSITION (-1) when the extra is absent.
     */
    private val position by lazy {
        intent.getIntExtra(PREVIEW_POSITION, DEFAULT_POSITION)
    }

    /**
     * Reads whichever child the snap helper has settled on, so it follows the page on screen; it
     * is RecyclerView.NO_POSITION when no child is attached, for example before the first layout.
     */
    internal val currentPosition: Int
        get() {
            val view = snapHelper.findSnapView(layoutManager)
            return if (view != null) layoutManager.getPosition(view) else RecyclerView.NO_POSITION
        }

    private val photos by lazy {
        // The cast is unchecked and expects the ArrayList that Launcher.start put under
        // PREVIEW_PHOTO.
        intent.getSerializableExtra(PREVIEW_PHOTO) as ArrayList<PreviewPhoto>
    }

    private lateinit var snapHelper: PagerSnapHelper

    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Lazy, so setContentView and every later view access share this one inflated instance.
     */
    val binding by lazy {
        ActivityPreviewLifeStylePhotoBinding.inflate(layoutInflater, null, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Black status bar with default system UI flags
        if (Build.VERSION.SDK_INT >= 23) {
            window.decorView.systemUiVisibility = 0
        }
        window.statusBarColor = Color.BLACK
        setContentView(binding.root)
        // snapHelper and layoutManager must be assigned here before anything reads
        // currentPosition, which both dereference.
        snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.recyclerViewPhoto)
        layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewPhoto.layoutManager = layoutManager
        binding.recyclerViewPhoto.addOnScrollListener(scrollListener)
        binding.recyclerViewPhoto.adapter = adapter
        // The title shows the index plus one: position 2 with 5 photos gives "3/5".
        showPageIndicator(position)
        // Cleared first so the adapter holds exactly the intent's list, with no entries left over.
        adapter.items.clear()
        adapter.items += photos
        adapter.notifyDataSetChanged()
        // Runs after the data is set and the adapter notified, so the target index exists in the
        // list.
        layoutManager.scrollToPosition(position)
        // Only the first photo's type decides whether both buttons get
        // setHiddenOrInvisible(false), and the decision covers every page.
        val photo = photos.firstOrNull()
        if (photo is PreviewPhoto.ImageFile) {
            binding.imageSave.setHiddenOrInvisible(false)
            binding.imageShare.setHiddenOrInvisible(false)
        }
        aj.a_2.a(binding.imageBack).debounceOneSecond().subscribe { finish() }
            .addToActivityComposite(this)
        // Save indexes the intent list, while share below indexes adapter.items; both hold the
        // same photos because the adapter was filled from photos.
        aj.a_2.a(binding.imageSave).debounceOneSecond().subscribe(
            { viewModel.saveImage(photos[currentPosition]) },
            ThrowableLoggerOne
        ).addToActivityComposite(this)
        aj.a_2.a(binding.imageShare).debounceOneSecond().subscribe(
            {
                val photo = adapter.items[currentPosition]
                // Share acts only on URL photos; for a file-backed page the tap does nothing.
                if (photo is PreviewPhoto.ImageUrl) {
                    viewModel.shareImage(photo.url)
                }
            },
            ThrowableLoggerTwo
        )
            .addToActivityComposite(this)
        // The adapter calls this whenever a page is tapped.
        adapter.onPhotoClick = ToggleToolbarAction(this)
        viewModel.noNetwork
            .observe(this, SaveResultToastHandler(this))
        viewModel.saveErrors.observe(this, ErrorToastHandler(this))
        viewModel.file.observe(this) { shareFile(it) }
    }

    /**
     * A property initializer runs during construction, before the framework calls onCreate, so the
     * listener exists when onCreate adds it.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(
            recyclerView: RecyclerView,
            newState: Int
        ) {
            // Acting only on IDLE updates the title once per settled swipe rather than on every
            // scroll frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                showPageIndicator(currentPosition)
            }
        }
    }

    private fun showPageIndicator(position: Int) {
        val text = "${position + 1}/${photos.size}"
        binding.textTitle.setText(text)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 5998 is handled here; other codes get only the superclass handling.
        when (requestCode) {
            // Storage permission request
            5998 -> {
                // An empty result, as from an interrupted request, counts as not granted.
                if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    // On a grant, the current page is looked up again and loadImage runs only when
                    // that page is a URL photo.
                    val photo = ArrayList(adapter.items)[currentPosition]
                    if (photo is PreviewPhoto.ImageUrl) {
                        viewModel.loadImage(photo.url)
                    }
                } else {
                    // If any permission was refused, a dialog shows the denied-storage message
                    // instead.
                    val message = getString(R.string.AlertsContent_StorageUsageAfterDenied)
                    val alertDialogConfig = AlertDialogConfigurer(message, this)
                    AlertDialog2(this, alertDialogConfig).show()
                }
            }
        }
    }

    companion object Launcher {

        /**
         * The caller's index and list go into the extras read by position and photos; a missing
         * position falls back to DEFAULT_POSITION.
         */
        fun start(
            activity: FragmentActivity,
            position: Int,
            photos: ArrayList<PreviewPhoto>
        ) {
            Intent(activity, PreviewLifeStylePhotoActivity::class.java)
                .apply {
                    putExtra(PREVIEW_POSITION, position)
                    putExtra(PREVIEW_PHOTO, photos)
                }
                .also { activity.startActivity(it) }
        }

        private const val PREVIEW_POSITION = "key_position"
        private const val PREVIEW_PHOTO = "key_preview_photo"
        private const val DEFAULT_POSITION = -1
    }

    /** The screen's view model under the name outside callers read. */
    @get:JvmName("mainViewModelValue") val mainViewModel get() = viewModel
}
