/*
 * Runs the screen for writing a lifestyle post made of text, a photo grid or a single video, an
 * optional place and mentioned contacts. onCreate inflates the binding, wires the adapters and
 * throttled click handlers, starts two Rx streams on the text box, and registers LiveData
 * observers built with this activity. showMedia, setLocation and the contact result all end in
 * updateSubmitState, which recomputes from the current screen state whether posting is allowed.
 * The camera, gallery and place search all start through two activity-result launchers. Edited
 * media and picked contacts come back through onActivityResult, and permission results choose
 * between the camera, the gallery chooser and place search.
 */
package id.co.velrotro.app.page.main.lifestyle.post

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.gms.internal.measurement.c2_2
import com.google.android.material.button.MaterialButton
import analytics.EventScreenTracker
import asset.PermissionGroups
import app.base.BaseActivity
import app.items.PermissionRequester
import app.binding.ActivityAddLifeStylePostBinding
import app.selection.AlertDialog2
import app.action.addToActivityComposite
import app.action.addToViewModelComposite
import app.action.getImagePickIntent as createImagePickIntent
import app.action.getVideoPickIntent as createVideoPickIntent
import app.action.getMimeType
import app.action.getThemeColor
import app.action.hide
import androidx.core.view.isVisible
import app.action.setVisibleOrGone
import app.action.show
import app.action.throttleClicksInActivityDefault
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.GalleryChooserDialog
import id.co.velrotro.app.page.main.lifestyle.capture.CameraCaptureActivity
import id.co.velrotro.app.page.main.lifestyle.capture.CameraCaptureEvent
import id.co.velrotro.app.page.main.lifestyle.poi.search.SearchPoiActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import app.lifestyle.Poi
import app.lifestyle.post.AddLifeStylePostViewModel
import app.lifestyle.post.CharCountUpdater
import app.lifestyle.post.BackPressHandler as CloseActivityHandler
import app.lifestyle.post.TrimText as ContentTextMapper
import app.lifestyle.post.EditMediaClickHandler
import app.lifestyle.post.EditMediaHandler
import lifestylepost.ForegroundClickHandler
import app.lifestyle.post.GridSpacingDecoration
import app.lifestyle.post.HashtagAdapter
import app.lifestyle.post.HashtagInserter
import app.lifestyle.post.HashtagListObserver
import app.lifestyle.post.ProgressBarObserver as HashtagLoadingObserver
import app.lifestyle.post.HashtagSearchAction as HashtagQueryMapper
import app.lifestyle.post.HashtagSearchResultHandler as HashtagSearchAction
import lifestylepost.HashtagSearchErrorHandler
import app.lifestyle.post.ApplyHashtagsHandler as HashtagSearchResultHandler
import app.lifestyle.post.ErrorHandler as ImportErrorHandler
import app.lifestyle.post.UploadResultHandler as ImportedMediaHandler
import app.lifestyle.post.LifestylePostPhotoAdapter
import app.lifestyle.post.ListSpacingDecoration
import app.lifestyle.post.MediaListUpdater
import app.lifestyle.post.MediaSelectionHandler
import app.lifestyle.post.MentionAdapter
import app.lifestyle.post.MentionClickHandler
import app.lifestyle.post.PermissionDialogBuilder
import app.lifestyle.post.OpenPhotoPreviewHandler as PhotoClickHandler
import app.lifestyle.post.RetryPostAction as PhotoRemovedHandler
import app.lifestyle.post.PostButtonToggler
import app.lifestyle.post.PostDataBinder
import app.lifestyle.post.PostItemDiffCallback
import app.lifestyle.post.ProgressBarObserver
import app.lifestyle.post.SavedToastFinisher
import app.lifestyle.post.PickMediaAction as SelectPhotoClickHandler
import app.lifestyle.post.SharePostClickHandler
import app.lifestyle.post.ShowErrorHandler
import app.lifestyle.post.OpenCameraAction as TakePhotoClickHandler
import lifestylepost.UploadStartedHandler as UploadResultHandler
import lifestylepost.ValidationResultMapper
import app.lifestyle.post.HidePreviewHandler as VideoCancelClickHandler
import app.lifestyle.post.VideoPreviewClickHandler
import listeners.EditTextTouchListener
import ly.img.android.lannovo.backend.model.EditorSDKResult
import media.MediaSource
import app.model.ValidImageResult
import app.model.ValidResult
import app.model.ValidVideoResult
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.view.ViewPostPhoto
import results.MediaResultCallback
import results.PoiResultCallback
import com.jakewharton.rxbinding3.widget.textChangeEvents
import com.jakewharton.rxbinding3.widget.textChanges
import app.util.DimensionUtils.hasPermissions
import java.util.concurrent.TimeUnit
import analytics.logEvent
import analytics.tracker
import androidx.core.app.ActivityCompat
import lifestylepost.getDraft
import lifestylepost.hasFilter
import lifestylepost.repository
import lifestylepost.resultStatus
import lifestylepost.validate

/**
 * Screen state shared between the methods lives in selectedLocation, selectedVideo, photoCount and
 * the two adapters, and updateSubmitState reads all of these except photoCount and selectedVideo.
 */
class AddLifeStylePostActivity : BaseActivity() {

    companion object {
        /**
         * Request code matched in onRequestPermissionsResult, where a full grant opens the camera
         * capture screen.
         */
        private const val requestPermission = 1222
        const val defaultIndex = 0

        /** The intent that opens the post composer. */
        fun newInstance(context: android.content.Context): Intent =
            Intent(context, AddLifeStylePostActivity::class.java)
    }

    /**
     * Koin-provided view model, and mainViewModel and getMainViewModel both hand out this same
     * instance.
     */
    val viewModel by viewModel<AddLifeStylePostViewModel>()

    /**
     * Koin-injected grid adapter. Its photos list size decides the camera mode and feeds the
     * submit check.
     */
    val photoAdapter by inject<LifestylePostPhotoAdapter>()

    /**
     * Adapter for recyclerViewMention that receives contacts from the 2001 result. Its itemCount
     * is the mention count passed to hasFilter.
     */
    val hashtagAdapter by inject<MentionAdapter>()

    val analytics by inject<EventScreenTracker>()

    /**
     * Overrides the base class hook and returns the same instance as viewModel.
     */
    public override fun getMainViewModel() = mainViewModel

    /**
     * The JVM getter of a property named mainViewModel would be getMainViewModel(), which clashes
     * with the override above, so the getter is renamed.
     */
    @get:JvmName("mainViewModelValue")
    val mainViewModel: AddLifeStylePostViewModel
        get() = viewModel

    /**
     * Holds the most recently created chooser, so openGallery can refuse to show a second one
     * while it is visible.
     */
    var galleryChooser: GalleryChooserDialog? = null
    /**
     * Set by showMedia to the first video when the media list has no images.
     */
    var selectedVideo: ValidVideoResult? = null
    /**
     * Written only by setLocation. A non-null value counts as hasLocation in the submit check.
     */
    var selectedLocation: Poi? = null
    /**
     * Count of image results from the last showMedia call, so it drops to 0 whenever a call brings
     * no images.
     */
    var photoCount = 0

    /**
     * Registered as a property initializer, so it exists before the activity starts, which
     * registerForActivityResult requires. Place search results go to PoiResultCallback.
     */
    val locationLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PoiResultCallback(22, this)
    )
    /**
     * One launcher serves the camera and both gallery pickers, so a single MediaResultCallback
     * handles every media result.
     */
    val mediaLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        MediaResultCallback(20, this)
    )

    // Inflates the layout and binds every required child view.
    val binding: ActivityAddLifeStylePostBinding by lazy {
        // Inflated without a parent, and the root becomes the content view in onCreate.
        val rootView = layoutInflater.inflate(R.layout.activity_add_life_style_post, null, false)
        // Updated before each lookup, so when a lookup breaks out this still names the first
        // absent view.
        var missingId = R.id.barrier
        // The do-while(false) runs once: any missing view breaks to the throw below, and success
        // leaves through return@lazy.
        bind@ do {
            missingId = R.id.barrier
            // Lookups whose result is discarded are presence checks only. Those views are required
            // in the layout but not passed to the binding.
            ViewBindings.findChildViewById<Barrier>(rootView, R.id.barrier) ?: break@bind
            missingId = R.id.barrier2
            ViewBindings.findChildViewById<Barrier>(rootView, R.id.barrier2) ?: break@bind
            missingId = R.id.buttonVideoEdit
            val buttonVideoEdit = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.buttonVideoEdit)
                ?: break@bind
            missingId = R.id.editPostContent
            val editPostContent = ViewBindings.findChildViewById<AppCompatEditText>(rootView, R.id.editPostContent)
                ?: break@bind
            missingId = R.id.groupHashtag
            val groupHashtag = ViewBindings.findChildViewById<Group>(rootView, R.id.groupHashtag) ?: break@bind
            missingId = R.id.groupProgressBarHashtag
            val groupProgressBarHashtag = ViewBindings.findChildViewById<Group>(rootView, R.id.groupProgressBarHashtag)
                ?: break@bind
            missingId = R.id.guideline5
            ViewBindings.findChildViewById<Guideline>(rootView, R.id.guideline5) ?: break@bind
            missingId = R.id.guidelineHashtagTop
            val guidelineHashtagTop = ViewBindings.findChildViewById<Guideline>(rootView, R.id.guidelineHashtagTop)
                ?: break@bind
            missingId = R.id.imageBack
            val imageBack = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.imageBack) ?: break@bind
            missingId = R.id.imageLocation
            val imageLocation = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.imageLocation)
                ?: break@bind
            missingId = R.id.imageLocationAction
            val imageLocationAction = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.imageLocationAction)
                ?: break@bind
            missingId = R.id.imageMention
            val imageMention = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.imageMention)
                ?: break@bind
            missingId = R.id.imageMentionAction
            ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.imageMentionAction) ?: break@bind
            missingId = R.id.imageVideoCancel
            val imageVideoCancel = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.imageVideoCancel)
                ?: break@bind
            missingId = R.id.imageVideoPlay
            ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.imageVideoPlay) ?: break@bind
            missingId = R.id.imageVideoPreview
            val imageVideoPreview = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.imageVideoPreview)
                ?: break@bind
            missingId = R.id.layoutActionBar
            ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.layoutActionBar) ?: break@bind
            missingId = R.id.layoutLocation
            val layoutLocation = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.layoutLocation)
                ?: break@bind
            missingId = R.id.layoutMention
            ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.layoutMention) ?: break@bind
            missingId = R.id.layoutVideoPreview
            val layoutVideoPreview = ViewBindings.findChildViewById<RelativeLayout>(rootView, R.id.layoutVideoPreview)
                ?: break@bind
            missingId = R.id.nestedScrollView
            val nestedScrollView = ViewBindings.findChildViewById<NestedScrollView>(rootView, R.id.nestedScrollView)
                ?: break@bind
            missingId = R.id.progressBarHashtag
            ViewBindings.findChildViewById<ProgressBar>(rootView, R.id.progressBarHashtag) ?: break@bind
            missingId = R.id.recyclerViewHashtagList
            val recyclerViewHashtagList = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.recyclerViewHashtagList)
                ?: break@bind
            missingId = R.id.recyclerViewMention
            val recyclerViewMention = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.recyclerViewMention)
                ?: break@bind
            missingId = R.id.recyclerViewPhoto
            val recyclerViewPhoto = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.recyclerViewPhoto)
                ?: break@bind
            missingId = R.id.textLocationSubtitle
            val textLocationSubtitle = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.textLocationSubtitle)
                ?: break@bind
            missingId = R.id.textLocationTitle
            val textLocationTitle = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.textLocationTitle)
                ?: break@bind
            missingId = R.id.textMention
            val textMention = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.textMention)
                ?: break@bind
            missingId = R.id.textNewGroup
            ViewBindings.findChildViewById<TextView>(rootView, R.id.textNewGroup) ?: break@bind
            missingId = R.id.textPostTextCount
            val textPostTextCount = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.textPostTextCount)
                ?: break@bind
            missingId = R.id.textShare
            val textShare = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.textShare) ?: break@bind
            missingId = R.id.viewForeground
            val viewForeground = ViewBindings.findChildViewById<View>(rootView, R.id.viewForeground) ?: break@bind
            missingId = R.id.viewHashtagListBottom
            ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.viewHashtagListBottom) ?: break@bind
            missingId = R.id.viewHashtagListTop
            ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.viewHashtagListTop) ?: break@bind
            missingId = R.id.viewLocationAction
            val viewLocationAction = ViewBindings.findChildViewById<View>(rootView, R.id.viewLocationAction)
                ?: break@bind
            missingId = R.id.viewMentionAction
            val viewMentionAction = ViewBindings.findChildViewById<View>(rootView, R.id.viewMentionAction)
                ?: break@bind
            missingId = R.id.viewProgressBarHashtagBackground
            val viewProgressBarHashtagBackground =
                ViewBindings.findChildViewById<View>(rootView, R.id.viewProgressBarHashtagBackground) ?: break@bind
            missingId = R.id.viewUnderLive
            val viewUnderLive = ViewBindings.findChildViewById<View>(rootView, R.id.viewUnderLive) ?: break@bind
            // The arguments must follow the binding constructor's parameter order, and the cast
            // requires the layout root to be a ConstraintLayout.
            return@lazy ActivityAddLifeStylePostBinding(
                rootView as ConstraintLayout,
                buttonVideoEdit, editPostContent, groupHashtag, groupProgressBarHashtag, guidelineHashtagTop,
                imageBack, imageLocation, imageLocationAction, imageMention, imageVideoCancel,
                imageVideoPreview, layoutLocation, layoutVideoPreview, nestedScrollView, recyclerViewHashtagList,
                recyclerViewMention, recyclerViewPhoto, textLocationSubtitle, textLocationTitle, textMention,
                textPostTextCount, textShare, viewForeground, viewLocationAction, viewMentionAction,
                viewProgressBarHashtagBackground, viewUnderLive
            )
        } while (false)
        // Turns the numeric id into its resource name so the exception names the missing view.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // First access to binding happens here, so inflation and the view checks run before
        // anything else touches the views.
        setContentView(binding.root)

        analytics.tracker.logEvent("Lifestyle_AddPost_PageView")

        // Three-column grid for the photo tiles, spaced by GridSpacingDecoration.
        binding.recyclerViewPhoto.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerViewPhoto.adapter = photoAdapter
        binding.recyclerViewPhoto.addItemDecoration(GridSpacingDecoration(this))
        binding.editPostContent.setOnTouchListener(EditTextTouchListener(1))

        // The mentioned contacts are shown five per row.
        binding.recyclerViewMention.layoutManager = GridLayoutManager(this, 5)
        binding.recyclerViewMention.adapter = hashtagAdapter
        binding.recyclerViewMention.addItemDecoration(ListSpacingDecoration(this))

        // Sets up the empty-location look and clicks, and also runs the first updateSubmitState.
        setLocation(null)

        // A launching data URI with a default-content query parameter prefills the text. For
        // example, default-content=Hello puts Hello in the box, while a missing parameter leaves
        // the text alone.
        val intentData = intent.data
        val defaultContent = intentData?.getQueryParameter("default-content")
        showMedia(defaultContent, emptyList())

        // Seeds the view model with the draft the repository has saved.
        viewModel.draftLive.setValue(viewModel.postUseCase.repository.getDraft())

        // Each button goes through throttleClicksInActivityDefault, which takes this activity and
        // a handler built with it.
        binding.imageBack.throttleClicksInActivityDefault(this, CloseActivityHandler(this))
        binding.textShare.throttleClicksInActivityDefault(this, SharePostClickHandler(this))
        binding.viewForeground.throttleClicksInActivityDefault(this, ForegroundClickHandler(this))
        binding.imageVideoCancel.throttleClicksInActivityDefault(this, VideoCancelClickHandler(this))
        binding.imageVideoPreview.throttleClicksInActivityDefault(this, VideoPreviewClickHandler(this))
        binding.buttonVideoEdit.throttleClicksInActivityDefault(this, EditMediaClickHandler(this))

        // The adapter's tile callbacks all receive handler objects built with this activity.
        photoAdapter.onTakePhotoClick = TakePhotoClickHandler(this)
        photoAdapter.onSelectPhotoClick = SelectPhotoClickHandler(this)
        photoAdapter.onMentionClick = MentionClickHandler(this)
        // Must follow the assignment above, since it reads onMentionClick at this moment and
        // shares that same handler with the mention row.
        binding.viewMentionAction.throttleClicksInActivityDefault(this, photoAdapter.onMentionClick)
        photoAdapter.onPhotoRemoved = PhotoRemovedHandler(this)
        photoAdapter.onPhotoClick = PhotoClickHandler(this)
        photoAdapter.onEditPhotoClick = EditMediaHandler(this)

        // Every text change is mapped by ContentTextMapper and passed to CharCountUpdater. The
        // subscription is registered with the activity's composite.
        binding.editPostContent.textChanges()
            .map(ContentTextMapper)
            .subscribe(CharCountUpdater(this))
            .addToActivityComposite(this)

        // All of these observers are bound to this activity's lifecycle and built with either the
        // activity or the view model.
        viewModel.submitting.observe(this, PostButtonToggler(this))
        viewModel.loading.observe(this, ProgressBarObserver(this))
        viewModel.errorMessage.observe(this, ShowErrorHandler(viewModel))
        viewModel.postSaved.observe(this, SavedToastFinisher(this))
        viewModel.draft.observe(this, PostDataBinder(this))
        viewModel.mediaSelection.observe(this, MediaSelectionHandler(this))
        viewModel.mediaResults.observe(this, MediaListUpdater(this))
        viewModel.uploadResult.observe(this, UploadResultHandler(this))

        // Debounce waits 300 ms, so a burst of typing yields one query, and switchMap drops a
        // search still running when newer text arrives. An upstream error becomes one Pair(null,
        // null), after which this stream completes.
        binding.editPostContent.textChangeEvents()
            .debounce(300, TimeUnit.MILLISECONDS)
            .map(HashtagQueryMapper(this))
            .switchMap(HashtagSearchAction(this)::invoke)
            .onErrorReturnItem(Pair(null, null)).cast(Pair::class.java)
            .subscribe(HashtagSearchResultHandler(this), HashtagSearchErrorHandler(this))
            .addToActivityComposite(this)

        // Picking a suggestion goes through HashtagInserter. With the item animator removed, list
        // updates show without change animations.
        val hashtagListAdapter = HashtagAdapter(HashtagInserter(this))
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerViewHashtagList.layoutManager = layoutManager
        binding.recyclerViewHashtagList.adapter = hashtagListAdapter
        binding.recyclerViewHashtagList.itemAnimator = null
        // The guideline is set inside post so that top and height are read after layout. For
        // example, a scroll top of 56, a text top of 16 and a height of 120 give guideBegin 192
        // px.
        binding.guidelineHashtagTop.post {
            // The hashtag list's top sits at the bottom of the post text: scroll top plus text top plus text height.
            val params = binding.guidelineHashtagTop.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
            params.guideBegin = binding.nestedScrollView.top + binding.editPostContent.top + binding.editPostContent.height
            binding.guidelineHashtagTop.layoutParams = params
        }
        // Suggestions and their loading state come from separate view model LiveData.
        viewModel.hashtags.observe(this, HashtagListObserver(this, hashtagListAdapter))
        viewModel.hashtagLoading.observe(this, HashtagLoadingObserver(this))
    }

    /**
     * When submitting is true, asks whether to save the post as a draft or discard it. Otherwise
     * it clears the view model values and closes the screen. submitting must hold a value here,
     * because the !! throws on null.
     */
    override fun onBackPressed() {
        if (viewModel.submitting.value!!) {
            AlertDialog2(this) {
                message = getString(R.string.AlertsContent_SaveDraft)
                positiveText = getString(R.string.AlertsBtn_SaveDraft)
                onPositive = SaveDraftAction(this@AddLifeStylePostActivity)
                negativeText = getString(R.string.Btn_Discard)
                onNegative = DiscardDraftAction(this@AddLifeStylePostActivity)
            }.show()
        } else {
            viewModel.resetValue()
            super.onBackPressed()
        }
    }

    /**
     * A relaunch into this instance reapplies default-content. It also calls showMedia with an
     * empty list, which replaces the photos with an empty list.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent != null) {
            val intentData = intent.data
            val defaultContent = intentData?.getQueryParameter("default-content")
            showMedia(defaultContent, emptyList())
        }
    }

    /**
     * Only RESULT_OK is handled: codes 1004 and 1005 carry an EditorSDKResult, and 2001 carries
     * picked contacts.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == 1004 || requestCode == 1005) {
                data?.let {
                    val result = EditorSDKResult(it)
                    val status = result.resultStatus
                    // Continues only when the export finished and both the source and result URIs
                    // are present, so the !! below cannot throw.
                    if (status == EditorSDKResult.ResultStatus.EXPORT_DONE && result.sourceUri != null && result.resultUri != null) {
                        val sourceUri = result.sourceUri!!
                        val resultUrl = result.resultUri!!

                        // The source is classified by its MIME type and handed to
                        // ImportedMediaHandler as is, without validation.
                        val sourcePath = sourceUri.toString()
                        val sourceMimeType = getMimeType(sourceUri)
                        // The first check gives Image and the second gives Video. A MIME type that
                        // matches neither becomes MediaSource.Unknown.
                        val source = if (c2_2.B(sourceMimeType)) {
                            MediaSource.Image(sourcePath)
                        } else if (c2_2.D(sourceMimeType)) {
                            MediaSource.Video(sourcePath)
                        } else {
                            MediaSource.Unknown
                        }

                        // The edited file is classified the same way, and this is the item that
                        // gets validated.
                        val resultPath = resultUrl.toString()
                        val resultMimeType = getMimeType(resultUrl)
                        val edited = if (c2_2.B(resultMimeType)) {
                            MediaSource.Image(resultPath)
                        } else if (c2_2.D(resultMimeType)) {
                            MediaSource.Video(resultPath)
                        } else {
                            MediaSource.Unknown
                        }

                        // The validation result is mapped, then delivered on the main thread to
                        // the handlers. The subscription is kept in the view model's composite
                        // rather than the activity's.
                        viewModel.mediaValidator.validate(listOf(edited))
                            .map(ValidationResultMapper)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ImportedMediaHandler(viewModel, source), ImportErrorHandler(viewModel))
                            .addToViewModelComposite(viewModel)
                    }
                }
            } else if (requestCode == 2001 && data != null) {
                // The key_contact extra is cast to ArrayList<*>, so any other serializable type
                // throws ClassCastException.
                val contact = data.getSerializableExtra("key_contact")
                if (contact != null) {
                    val contacts = contact as ArrayList<*>
                    hashtagAdapter.updateContacts(contacts)
                    updateSubmitState()
                    updateMentionIcon(contacts.isNotEmpty())
                }
            }
        }
    }

    /**
     * Permission results are routed by request code, and codes not listed here do nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            requestPermission -> {
                // An empty grantResults (an interrupted request) does not count as granted here.
                val isGranted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
                if (isGranted) {
                    // The mode extra is CameraCaptureCancelled when the grid already has photos,
                    // and CameraCaptureClosed otherwise.
                    val mode = if (photoAdapter.photos.isNotEmpty()) CameraCaptureEvent.CameraCaptureCancelled else CameraCaptureEvent.CameraCaptureClosed
                    val intent = Intent(this, CameraCaptureActivity::class.java)
                    intent.putExtra("key_mode", mode)
                    // The camera screen is opened with editing allowed, and its result comes back
                    // through mediaLauncher.
                    intent.putExtra("key_allow_edit", true)
                    mediaLauncher.launch(intent)
                } else {
                    // A denial shows a dialog built by PermissionDialogBuilder with the
                    // storage-denied message.
                    val message = getString(R.string.AlertsContent_StorageUsageAfterDenied)
                    AlertDialog2(this, PermissionDialogBuilder(message, this)).show()
                }
            }
            // Opens the gallery chooser.
            5998 -> openGallery()
            // Matches the location permission request made from the location row in setLocation,
            // and continues to place search.
            6005 -> {
                val intent = Intent(this, SearchPoiActivity::class.java)
                locationLauncher.launch(intent)
            }
        }
    }

    /**
     * With hasContact true, both the label and icon switch to the grapefruit theme color and
     * ic_mention_red, and with false to black01 and ic_mention_black.
     */
    fun updateMentionIcon(hasContact: Boolean) {
        val color = if (hasContact) R.attr.grapefruit else R.attr.black01
        val themeColor = getThemeColor(color)
        binding.textMention.setTextColor(themeColor)
        val image = if (hasContact) R.drawable.ic_mention_red else R.drawable.ic_mention_black
        binding.imageMention.setImageResource(image)
    }

    /**
     * Collects the screen state and lets postUseCase.hasFilter decide, then writes the answer to
     * submitEnabled.
     */
    fun updateSubmitState() {
        val viewModel = mainViewModel
        // Trimmed, so text made only of spaces reaches hasFilter as an empty string.
        val content = binding.editPostContent.text.toString().trim().toString()
        val photoSize = photoAdapter.photos.size
        // A video counts as present only while its preview layout is visible.
        val hasVideo = binding.layoutVideoPreview.isVisible
        val hasLocation = selectedLocation != null
        val mentionCount = hashtagAdapter.itemCount
        val canSubmit = viewModel.postUseCase.hasFilter(
            photoSize,
            mentionCount,
            content,
            hasVideo,
            hasLocation
        )
        viewModel.submitEnabled.value = canSubmit
    }

    /**
     * Stores the place and redraws the location row. A null place restores the default row, and a
     * non-null place shows its name and address.
     */
    fun setLocation(poi: Poi?) {
        selectedLocation = poi
        if (poi == null) {
            binding.imageLocation.setImageResource(R.drawable.ic_location_black)
            binding.textLocationTitle.setText(R.string.String_Location)
            // With no place, the row shows the default icon, title and forward arrow, and the
            // subtitle is hidden.
            binding.textLocationSubtitle.hide(false)
            binding.imageLocationAction.setImageResource(R.drawable.ic_arrow_forward_ios)
            // Tapping the action view starts place search without checking permissions. Tapping
            // the rest of the row first checks location permissions and otherwise requests them
            // with code 6005.
            binding.viewLocationAction.throttleClicksInActivityDefault(this) {
                locationLauncher.launch(Intent(this, SearchPoiActivity::class.java))
            }
            binding.layoutLocation.throttleClicksInActivityDefault(this) {
                val permissions = PermissionGroups.LOCATION
                if (hasPermissions(this, *permissions)) {
                    val intent = Intent(this, SearchPoiActivity::class.java)
                    locationLauncher.launch(intent)
                } else {
                    ActivityCompat.requestPermissions(this, permissions, 6005)
                }
            }
        } else {
            // With a place, the subtitle shows only when the address is non-empty.
            binding.imageLocation.setImageResource(R.drawable.ic_location_red)
            binding.textLocationTitle.text = poi.name
            binding.textLocationSubtitle.setVisibleOrGone(poi.address.isNotEmpty())
            binding.textLocationSubtitle.text = poi.address
            binding.imageLocationAction.setImageResource(R.drawable.ic_delete_rounded_corner)
            // The action icon becomes a delete button that clears the place through
            // setLocation(null). The row's own click is replaced with a handler that does nothing.
            binding.viewLocationAction.throttleClicksInActivityDefault(this) { setLocation(null) }
            binding.layoutLocation.throttleClicksInActivityDefault(this) {
                // disable clicks if location is selected
            }
        }
        // The place counts toward the submit check, so it is recomputed on every change.
        updateSubmitState()
    }

    /**
     * Non-empty default content replaces the text, and null or empty keeps it. Images take
     * priority over videos: a list of two images and one video shows a grid of two and ignores the
     * video.
     */
    fun showMedia(defaultContent: String?, media: List<ValidResult>) {
        if (!defaultContent.isNullOrEmpty()) {
            binding.editPostContent.setText(defaultContent)
        }
        // Items that are neither ValidImageResult nor ValidVideoResult drop out of both lists.
        val photos = media.filterIsInstance<ValidImageResult>()
        val videos = media.filterIsInstance<ValidVideoResult>()

        photoCount = photos.size
        if (photos.isNotEmpty()) {
            binding.recyclerViewPhoto.show()
            binding.layoutVideoPreview.hide(false)
            photoAdapter.photos = photos.map { ViewPostPhoto(it.file) }
        } else if (videos.isNotEmpty()) {
            binding.recyclerViewPhoto.hide(false)
            binding.layoutVideoPreview.show()
            // Restores full opacity to the preview layout.
            binding.layoutVideoPreview.alpha = 1F
            // Only the first video is used when several arrive.
            selectedVideo = videos.first()
            val adapter = photoAdapter
            val items = adapter.items
            // The replacement list holds just the take-photo and select-photo buttons.
            val newItems = items.toMutableList().apply {
                clear()
                add(LifestylePostPhotoAdapter.TakePhotoButtonItem())
                add(LifestylePostPhotoAdapter.SelectPhotoButtonItem())
            }
            // calculateDiff runs before items is cleared, because it must compare the old contents
            // with newItems. Mutating items first would leave it nothing to diff.
            val diffResult = DiffUtil.calculateDiff(PostItemDiffCallback(items, newItems))
            items.clear()
            items.addAll(newItems)
            diffResult.dispatchUpdatesTo(adapter)
            // The preview frame skips the memory cache and caches only the decoded resource on
            // disk.
            Glide.with(this)
                .load(videos.first().file)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(binding.imageVideoPreview)
        } else {
            // With no media, the grid is shown with an empty photo list.
            binding.recyclerViewPhoto.show()
            photoAdapter.photos = emptyList()
        }

        // Media changes affect the photo count and video visibility used by the submit check.
        updateSubmitState()
    }

    // region Gallery Photo

    fun openGallery() {
        // Don't open gallery twice.
        if (galleryChooser?.isVisible == true) return

        // A new dialog and options object are created on every call.
        val options = GalleryChooserDialog.Options()
        val chooser = GalleryChooserDialog()
        chooser.options = options
        galleryChooser = chooser
        // Both picker intents start through mediaLauncher, so an image or video choice returns
        // through the same MediaResultCallback.
        chooser.onImageClick = {
            mediaLauncher.launch(createImagePickIntent(true))
        }
        galleryChooser?.onVideoClick = {
            mediaLauncher.launch(createVideoPickIntent(false))
        }
        // Shown on the support fragment manager with the tag GalleryChooser.
        galleryChooser?.show(supportFragmentManager, "GalleryChooser")
    }

    // endregion

}
