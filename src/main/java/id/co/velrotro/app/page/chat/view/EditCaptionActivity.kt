/*
 * Shows the picked media as a horizontally snapping preview pager with a thumbnail strip and a
 * caption field, and hands send, add-media and edit actions to EditCaptionViewModel. The media
 * list is read from the saved bundle when the activity is recreated and from the launching intent
 * otherwise, and is written back under the same key when state is saved. View-model LiveData for
 * merged items, previews, selected index and loading state drive the UI through observer classes,
 * while thumbnail taps write the selected index back. Rx subscriptions are registered with
 * activity, view-model or disposables containers. Media returned from the editor is checked again
 * through the view model's precondition use case.
 */
package id.co.velrotro.app.page.chat.view

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.lifecycle.i
import androidx.lifecycle.toPublisher
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import caption.ChannelResultSelector
import app.callbacks2.ChatReloadHandler
import caption.EditCaptionViewModel
import app.callbacks2.HandleErrorFunction
import app.callbacks2.ResultConsumer
import app.callbacks2.RunnableDispatcher
import caption.SystemCallback
import app.chat.ui.CaptionListObserver
import app.chat.ui.CaptionPageChangeListener
import app.chat.ui.CaptionTitleUpdater
import app.chat.ui.CaptionTouchListener
import app.chat.ui.EditCaptionListener
import app.chat.ui.EditCaptionMediaLauncher
import app.chat.ui.KeyboardVisibilityListener
import app.chat.ui.LogErrorHandler
import app.chat.ui.MediaPreviewAdapter
import app.chat.ui.ShowProcessingDialogAction
import clicks.AddMediaClickHandler
import clicks.SendClickHandler
import com.google.android.gms.internal.measurement.c2_2
import databinding.ActivityEditCaptionBinding
import app.action.addToActivityComposite
import app.action.addToViewModelComposite
import app.action.debounceOneSecond
import app.action.getMimeType
import app.action.throttleClicksInActivityDefault
import id.co.velrotro.app.R
import id.co.velrotro.domain.model.ValidMediaResult
import app.scan.KeyboardHeightPopup
import ly.img.android.lannovo.backend.model.EditorSDKResult
import media.MediaSource
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.snap.SnapOnScrollStateChangedListener as SnapOnScrollListener
import app.snap.attachSnapHelperWithListener
import result.MediaEditResultCallback
import app.analytics2.ChatInfoTracker
import java.util.concurrent.TimeUnit
import androidx.recyclerview.widget.PagerSnapHelper
import io.reactivex.internal.operators.single.SingleFlatMapMaybe
import io.reactivex.internal.operators.flowable.FlowableFromPublisher
import io.reactivex.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.internal.operators.single.SingleDoFinally

/**
 * Implements ThumbnailAdapter.ThumbnailCallback so that taps in the thumbnail strip reach
 * onThumbnailClick.
 */
class EditCaptionActivity : BaseActivity(), ThumbnailAdapter.ThumbnailCallback {

    lateinit var binding: ActivityEditCaptionBinding
    private val viewModel: EditCaptionViewModel by viewModel()
    var presenter: EditCaptionPresenter? = null
    /**
     * Koin builds the adapter with the activity's disposables passed in as a parameter.
     */
    val previewAdapter: MediaPreviewAdapter by inject { parametersOf(disposables) }
    val thumbnailAdapter: ThumbnailAdapter by inject { parametersOf(this) }
    var captionDialog: AlertDialog? = null
    var isReady = true
    val service: ChatInfoTracker by inject()
    private var mediaPopup: KeyboardHeightPopup? = null
    /**
     * Registered while the activity is being constructed, because activity-result launchers have
     * to be registered before the activity starts.
     */
    val mediaEditLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(e.c_2(), MediaEditResultCallback(17, this))

    override fun getThemeMode(): Int {
        return 22000
    }

    /**
     * JvmName keeps this getter from clashing on the JVM with the getMainViewModel override, which
     * has the same signature.
     */
    @get:JvmName("mainViewModelValue")
    val mainViewModel: EditCaptionViewModel get() = viewModel

    override fun getMainViewModel(): EditCaptionViewModel {
        return viewModel
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        binding = ActivityEditCaptionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.statusBarColor = Color.BLACK

        // A non-null bundle means the activity is being recreated, so the list saved in
        // onSaveInstanceState takes precedence over the intent extra. Either source must hold a
        // list under this key for the non-null cast to succeed.
        if (bundle != null) {
            getMainViewModel().mediaList.i(bundle.getSerializable("key_media_data_list") as List<ValidMediaResult>)
        } else {
            getMainViewModel().mediaList.i(intent.getSerializableExtra("key_media_data_list") as List<ValidMediaResult>)
        }

        // Loads the members of the channel whose id comes from the intent (-1 when the extra is
        // absent), maps the result with ChannelResultSelector and passes it to
        // CaptionTitleUpdater.
        addToActivityComposite(
            SingleFlatMapMaybe(
                getMainViewModel().chatUseCase.getChannelMembers(intent.getIntExtra("key_channel_id", -1)),
                ChannelResultSelector
            )
                .observeOn(fv.a_2.a())
                .subscribe(CaptionTitleUpdater(this), jv.a_2.e, jv.a_2.c),
            this
        )

        // Puts the toolbar in place as the action bar and enables its up arrow.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            show()
        }

        // Sets up the thumbnail strip as a horizontal list with a custom divider; the !! requires
        // the divider drawable resource to resolve.
        binding.recyclerViewThumbnailImage.apply {
            val thumbnailLayoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            layoutManager = thumbnailLayoutManager
            addItemDecoration(
                DividerItemDecoration(this@EditCaptionActivity, thumbnailLayoutManager.orientation).apply {
                    setDrawable(
                        ContextCompat.getDrawable(
                            this@EditCaptionActivity,
                            R.drawable.divider_edit_caption_thumbnail
                        )!!
                    )
                }
            )
            adapter = thumbnailAdapter
        }

        getMainViewModel().mergedItems.observe(this, MergedItemsObserver(this))
        // PagerSnapHelper makes the preview list settle on one item at a time. The listener fires
        // only once scrolling goes idle, so it sees the settled page and not every scroll step.
        attachSnapHelperWithListener(
            binding.recyclerViewPreviewMedia,
            PagerSnapHelper(),
            SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE,
            CaptionPageChangeListener(this)
        )

        binding.recyclerViewPreviewMedia.apply {
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            adapter = previewAdapter
        }

        // Preview items are pushed to the UI through CaptionListObserver whenever the previews
        // LiveData changes.
        getMainViewModel().previews.observe(this, CaptionListObserver(this))

        // Follows the selected index through a Flowable built from the LiveData
        addToActivityComposite(
            aw.d_2.k(
                FlowableFromPublisher(getMainViewModel().selectedIndex.toPublisher(this)).debounce(
                    1, TimeUnit.MILLISECONDS,
                    bw.a_2.b
                ).distinctUntilChanged().observeOn(fv.a_2.a()),
                LogErrorHandler,
                EditCaptionListener(this),
                2
            ),
            this
        )

        // Both buttons pass through debounceOneSecond, so a burst of taps triggers a single
        // action. The send subscription goes straight into disposables, while add-media is
        // registered with the activity composite.
        c2_2.g(debounceOneSecond(aj.a_2.a(binding.buttonSend)).subscribe(SendClickHandler(1, this)), disposables)
        addToActivityComposite(
            debounceOneSecond(aj.a_2.a(binding.imageAddMedia)).subscribe(AddMediaClickHandler(2, this)),
            this
        )
        binding.recyclerViewPreviewMedia.addOnItemTouchListener(CaptionTouchListener(this))
        // Shows or hides the processing dialog as loadingState3 changes.
        getMainViewModel().loadingState3.observe(this, ShowProcessingDialogAction(this))

        // Throttled clicks on the edit-media label launch the editor through
        // EditCaptionMediaLauncher.
        binding.textEditMedia
            .throttleClicksInActivityDefault(this, EditCaptionMediaLauncher(this))

        // Created last in onCreate and dismissed in onDestroy; it stays null if onCreate does not
        // reach this line.
        mediaPopup = KeyboardHeightPopup(this, KeyboardVisibilityListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPopup?.dismiss()
    }

    override fun onStop() {
        super.onStop()
        // The caption is pushed to the view model on every stop, so text typed before leaving the
        // screen or rotating is kept there.
        getMainViewModel().updateCaption(binding.editTextCaption.text.toString())
    }

    override fun onThumbnailClick(index: Int) {
        // Because the selected-index Flowable uses distinctUntilChanged, tapping the thumbnail
        // that is already selected does not notify EditCaptionListener again.
        getMainViewModel().selectedIndex.i(index)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Copied into an ArrayList because the Bundle needs a Serializable value and the List
        // interface is not one. The !! relies on mediaList having been set in onCreate.
        outState.putSerializable(
            "key_media_data_list",
            ArrayList(getMainViewModel().mediaList.value!!)
        )
        super.onSaveInstanceState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Edited media coming back from the editor
        if (resultCode == -1 && (requestCode == 1002 || requestCode == 1003) && data != null) {
            val result = EditorSDKResult(data)
            // Equal source and result URIs mean the editor produced no new file, so nothing is
            // processed again.
            if (result.sourceUri != result.resultUri) {
                result.resultUri?.let {
                    val viewModel = getMainViewModel()
                    val path = it.toString()
                    val mimeType = getMimeType(it)
                    // The mime type picks the source kind. A type that matches neither check
                    // becomes MediaSource.Unknown and is still sent for processing.
                    val source = when {
                        c2_2.B(mimeType) -> MediaSource.Image(path)
                        c2_2.D(mimeType) -> MediaSource.Video(path)
                        else -> MediaSource.Unknown
                    }
                    // The single-item list goes through processMedia. ChatReloadHandler runs on
                    // subscribe, and RunnableDispatcher runs in the finally step, so it runs on
                    // both success and error. Failures go to HandleErrorFunction, results go to
                    // ResultConsumer, and the subscription belongs to the view model's composite
                    // rather than the activity's.
                    addToViewModelComposite(
                        aw.d_2.e(
                            rv.s_2(
                                SingleDoFinally(
                                    SingleDoOnSubscribe(
                                        viewModel.checkMediaPreconditionUseCase.processMedia(listOf(source))
                                            .observeOn(fv.a_2.a()),
                                        ChatReloadHandler(viewModel)
                                    ),
                                    RunnableDispatcher(viewModel, 0)
                                ),
                                SystemCallback as (Any) -> Result<app.model.ValidResult>
                            ),
                            HandleErrorFunction(viewModel),
                            ResultConsumer(viewModel)
                        ),
                        viewModel
                    )
                } ?: run {
                    // A changed but null result URI counts as an error: the view model shows its
                    // unknown-error state, and the exception is logged and also recorded in
                    // Crashlytics.
                    getMainViewModel().showUnknownError()
                    val exception = Exception("no resultUri!")
                    g50.a_2.a.e(exception)
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(exception)
                }
            }
        }
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
