/*
 * Lets the user edit an existing lifestyle post's text, location and mentioned contacts, with its
 * photos shown in a grid and its first video as a preview. The post arrives as the "key_post"
 * extra and fills the fields; a shortened post, or one with more than two mentions, is fetched in
 * full and its content replaces the text. Every change to text, photos, mentions or location ends
 * in updateSubmitButton, which asks postUseCase.canPost and writes the view model's canPost, and
 * that enables the share button. Sharing calls editPost, and once updatedPostId holds an id other
 * than -1 the id is returned as the result and the screen closes. A place is picked in
 * SearchPoiActivity through poiLauncher, after a location permission request with code 6005 when
 * the permissions are missing.
 */
package id.co.velrotro.app.page.main.lifestyle.edit

import app.lifestyle.post.HashtagAdapter
import app.lifestyle.post.MentionAdapter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding2.widget.RxTextView
import app.model.Contact
import app.binding.ActivityEditLifeStylePostBinding
import app.selection.AlertDialog2
import app.action.addToActivityComposite
import app.action.addToViewModelComposite
import app.action.getThemeColor
import app.action.isVisible
import app.action.setHiddenOrInvisible
import app.action.setVisibleOrGone
import app.action.show
import app.action.throttleClicksInActivityDefault
import id.co.velrotro.app.R
import app.view.ViewLifeStylePost
import id.co.velrotro.app.page.main.lifestyle.poi.search.SearchPoiActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import app.lifestyle.Poi
import app.lifestyle.wiring.EditLifeStylePostViewModel
import app.lifestyle.wiring.EditPostPhotoAdapter
import app.lifestyle.wiring.HashtagSpacingDecoration
import app.lifestyle.wiring.VoEditPostPhoto as PhotoItem
import app.lifestyle.wiring.PhotoSpacingDecoration
import app.media.isImage
import app.media.isVideo
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import asset.PermissionGroups
import app.util.DimensionUtils.hasPermissions as checkHasPermission

class EditLifeStylePostActivity : BaseActivity() {

    public override fun getMainViewModel() = mainViewModel

    /**
     * Renames the property's JVM getter, which would otherwise be getMainViewModel() and clash
     * with the overriding function above.
     */
    @get:JvmName("mainViewModelValue")
    val mainViewModel: EditLifeStylePostViewModel by viewModel()

    /**
     * Inflated on first access; setContentView in onCreate is the first use, so every later
     * binding read sees the same views.
     */
    internal val binding: ActivityEditLifeStylePostBinding by lazy {
        ActivityEditLifeStylePostBinding.inflate(layoutInflater)
    }

    /**
     * The caller must put a ViewLifeStylePost under "key_post"; the non-null cast throws if the
     * extra is missing or of another type.
     */
    private val post: ViewLifeStylePost by lazy {
        intent.getSerializableExtra("key_post") as ViewLifeStylePost
    }
    /**
     * The place currently chosen, null for none; compared with post.poi on back and passed to
     * canPost and editPost.
     */
    private var location: Poi? = null
    internal val photoAdapter: EditPostPhotoAdapter by inject()
    internal val mentionAdapter: MentionAdapter by inject()
    /**
     * Registered as the activity is constructed, as the Activity Result API requires. Cancelled
     * results and data without a Poi under "key_poi" leave the location unchanged.
     */
    private val poiLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != RESULT_OK) return@registerForActivityResult
        result.data?.let {
            val poi = it.getSerializableExtra("key_poi") as? Poi ?: return@let
            setLocation(poi)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.apply {
            recyclerViewPhoto.layoutManager = GridLayoutManager(this@EditLifeStylePostActivity, 3)
            recyclerViewPhoto.adapter = photoAdapter
            recyclerViewPhoto.addItemDecoration(PhotoSpacingDecoration(this@EditLifeStylePostActivity))
            // Returning true consumes only ACTION_MOVE events, so drags never reach the text field
            // while taps and other events still do.
            editPostContent.setOnTouchListener { _, event -> event.action == MotionEvent.ACTION_MOVE }

            recyclerViewMention.layoutManager = GridLayoutManager(this@EditLifeStylePostActivity, 5)
            recyclerViewMention.adapter = mentionAdapter
            recyclerViewMention.addItemDecoration(HashtagSpacingDecoration(this@EditLifeStylePostActivity))

            // The abstract text is preferred whenever it is non-empty, otherwise the full content
            // is used.
            val content = if (post.abstractText.isNotEmpty()) post.abstractText else post.content
            val isShowMore = post.isShowMore
            val imageUrls = post.mediaList.filter { it.isImage() }.map { it.url }
            val videoUrls = post.mediaList.filter { it.isVideo() }.map { it.url }
            // For a shortened post the text is not set here; it is filled later by the postDetail
            // observer once the full post arrives.
            if (!isShowMore && content.isNotEmpty()) {
                editPostContent.setText(content)
            }
            // With 0 mentions nothing is loaded, with 1 or 2 they are loaded by id and the icon
            // turns active, and with 3 or more the full post is fetched instead and no mentions
            // are loaded here.
            if (!isShowMore && post.mentionCount <= 2) {
                if (post.mentionCount in 1..2) {
                    updateMentionIcon(true)
                    mainViewModel.loadMentionsByIds(post.mentionIds)
                }
            } else {
                // Only a shortened post is at hand, so the full post is fetched
                val viewModel = mainViewModel
                // The subscription is held in the view model's composite, and isLoading is true
                // from subscription until success or failure.
                viewModel.postUseCase.getPostDetail(post.postId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { viewModel.isLoading.value = true }
                    .doFinally { viewModel.isLoading.value = false }
                    .subscribe({ viewModel.postDetail.value = it }, { viewModel.errorMessage.value = it.message })
                    .addToViewModelComposite(viewModel)
            }
            if (imageUrls.isNotEmpty()) {
                val viewModel = mainViewModel
                // Each photo item carries this callback, so removing a photo re-checks whether the
                // post can be shared.
                val onPhotoRemoved = { updateSubmitButton() }
                val items = imageUrls.map { PhotoItem(it, onPhotoRemoved) }
                if (items.isNotEmpty()) {
                    viewModel.photos.value = items
                }
            }
            if (videoUrls.isNotEmpty()) {
                // Only the first video is previewed; Glide loads a still image from the video URL
                // into the preview.
                val videoUrl = videoUrls.first()
                recyclerViewPhoto.setHiddenOrInvisible(false)
                layoutVideoPreview.show()
                Glide.with(this@EditLifeStylePostActivity)
                    .load(videoUrl)
                    .into(imageVideoPreview)
            }
            // Runs even when the post has no place, since setLocation also wires the location
            // row's clicks and the share button state.
            setLocation(post.poi)

            imageBack.throttleClicksInActivityDefault(this@EditLifeStylePostActivity) {
                onBackPressed()
            }
            textShare.throttleClicksInActivityDefault(this@EditLifeStylePostActivity) {
                // Sends the trimmed text, the current place and the user ids of the mentioned
                // contacts in adapter order.
                mainViewModel.editPost(
                    post.postId,
                    editPostContent.text.toString().trim(),
                    location,
                    mentionAdapter.contacts.map { it.userId }
                )
            }
            viewForeground.throttleClicksInActivityDefault(this@EditLifeStylePostActivity) {
                groupHashtag.setVisibleOrGone(false)
            }
            layoutVideoPreview.throttleClicksInActivityDefault(this@EditLifeStylePostActivity) {
                val videoUrl = post.mediaList.firstOrNull { it.isVideo() }?.url
                    ?: return@throttleClicksInActivityDefault
                startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(videoUrl), "video/*"))
            }
            RxTextView.textChanges(editPostContent)
                .map { it.length }
                .subscribe { count ->
                    textPostTextCount.text = count.toString()
                    // The counter shows the untrimmed length, while canPost gets trimmed text; "hi
                    // " shows 3 but is checked as "hi".
                    updateSubmitButton()
                }
                .addToActivityComposite(this@EditLifeStylePostActivity)
        }

        mainViewModel.mentions.observe(this) {
            mentionAdapter.updateContacts(it)
            updateMentionIcon(it.isNotEmpty())
            updateSubmitButton()
        }
        // Replaces the whole field, so anything typed before the fetch completes is overwritten.
        mainViewModel.postDetail.observe(this) {
            binding.editPostContent.setText(it.content)
        }
        mainViewModel.isLoading.observe(this) {
            // The hashtag progress group also serves as the loading indicator for the post detail
            // fetch.
            binding.groupProgressBarHashtag.setVisibleOrGone(it)
        }
        mainViewModel.photos.observe(this) {
            photoAdapter.submitList(it)
            updateSubmitButton()
        }

        // Hashtag suggestions for the text being typed
        RxTextView.textChanges(binding.editPostContent)
            .debounce(300, TimeUnit.MILLISECONDS)
            .map { it.toString() }
            .switchMap { query ->
                mainViewModel.searchHashtags(query)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { mainViewModel.errorMessage.value = it.message }
                    .onErrorReturnItem(Pair(null, null))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                mainViewModel.hashtags.value = result.second.orEmpty()
            }, {
                // Search failures were already turned into Pair(null, null) inside switchMap,
                // which gives an empty list and hides the group; this handler only sees errors
                // from elsewhere in the chain. The 300 ms debounce and switchMap drop the results
                // of older queries.
                mainViewModel.errorMessage.value = it.message
            })
            .addToActivityComposite(this)

        // A picked hashtag's name is appended at the end of the text, not at the cursor, and that
        // change starts another search.
        val hashtagAdapter = HashtagAdapter { hashtag ->
            binding.editPostContent.append(hashtag.name)
        }
        binding.recyclerViewHashtagList.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewHashtagList.adapter = hashtagAdapter
        binding.recyclerViewHashtagList.itemAnimator = null
        // Posted to run after the view is laid out, so the hashtag group starts hidden until the
        // observer below shows it.
        binding.groupHashtag.post {
            binding.groupHashtag.setVisibleOrGone(false)
        }
        mainViewModel.hashtags.observe(this) {
            hashtagAdapter.submitList(it)
            // The list is shown only while it has suggestions.
            binding.groupHashtag.setVisibleOrGone(it.isNotEmpty())
        }
        mainViewModel.errorMessage.observe(this) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
        mainViewModel.canPost.observe(this) {
            binding.textShare.isEnabled = it
        }
        // An edited post goes back to the screen that opened the editor, which reloads it.
        mainViewModel.updatedPostId.observe(this) { postId ->
            if (postId != -1) {
                // The opening screen reads the edited post's id from "key_post_id".
                setResult(RESULT_OK, Intent().putExtra("key_post_id", postId))
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Contacts picked to be mentioned in the post
        if (resultCode == RESULT_OK && requestCode == 2001) {
            // Contacts picked under request code 2001 come under "key_contact"; a null list is
            // ignored, and an empty list clears the mentions and greys the icon.
            data?.let {
                @Suppress("UNCHECKED_CAST")
                val contacts = it.getSerializableExtra("key_contact") as ArrayList<Contact>?
                contacts?.let { list ->
                    val isActive = list.isNotEmpty()
                    mentionAdapter.updateContacts(list)
                    updateMentionIcon(isActive)
                    updateSubmitButton()
                }
            }
        }
    }

    override fun onBackPressed() {
        // Text is compared with post.content, not the abstract. Mention ids are compared as
        // ordered lists, so [5, 7] against [7, 5] counts as a change and shows the discard dialog,
        // whose callback finishes the screen.
        val isTextChanged = binding.editPostContent.text.toString().trim() != post.content
        val isLocationChanged = location != post.poi
        val postMentions = mentionAdapter.contacts.map { it.userId }
        val isMentionChanged = postMentions != post.mentionIds
        if (!isTextChanged && !isLocationChanged && !isMentionChanged) {
            finish()
            return
        }
        AlertDialog2(this) { finish() }.show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 6005 is the request made from the location row; the place search opens once that
        // request returns.
        if (requestCode == 6005) {
            poiLauncher.launch(Intent(this, SearchPoiActivity::class.java))
        }
    }

    private fun updateMentionIcon(isActive: Boolean) {
        // Active mentions use the grapefruit color and red icon, inactive ones the black01 color
        // and black icon.
        val color = getThemeColor(
            this,
            when {
                isActive -> R.attr.grapefruit
                else -> R.attr.black01
            }
        )
        binding.textMention.setTextColor(color)
        binding.imageMention.setImageResource(
            when {
                isActive -> R.drawable.ic_mention_red
                else -> R.drawable.ic_mention_black
            }
        )
    }

    /**
     * Each call rewires both click targets so they match the state. With no place, the row asks
     * for location permissions when needed and the action icon opens the search directly. With a
     * place, the action icon clears it through setLocation(null) and the row does nothing.
     */
    fun setLocation(poi: Poi?) {
        location = poi
        if (poi == null) {
            binding.imageLocation.setImageResource(R.drawable.ic_location_black)
            binding.textLocationTitle.setText(R.string.String_Location)
            binding.textLocationSubtitle.setHiddenOrInvisible(false)
            binding.imageLocationAction.setImageResource(R.drawable.ic_arrow_forward_ios)

            binding.viewLocationAction.throttleClicksInActivityDefault(this) {
                poiLauncher.launch(Intent(this, SearchPoiActivity::class.java))
            }

            binding.layoutLocation.throttleClicksInActivityDefault(this) {
                val permissions = PermissionGroups.LOCATION
                if (checkHasPermission(this, *permissions)) {
                    poiLauncher.launch(Intent(this, SearchPoiActivity::class.java))
                } else {
                    ActivityCompat.requestPermissions(this, permissions, 6005)
                }
            }
        } else {
            binding.imageLocation.setImageResource(R.drawable.ic_location_red)
            binding.textLocationTitle.text = poi.name
            // The subtitle is shown only when the place has a non-empty address.
            binding.textLocationSubtitle.setVisibleOrGone(poi.address.isNotEmpty())
            binding.textLocationSubtitle.text = poi.address
            binding.imageLocationAction.setImageResource(R.drawable.ic_delete_rounded_corner)

            binding.viewLocationAction.throttleClicksInActivityDefault(this) {
                setLocation(null)
            }

            binding.layoutLocation.throttleClicksInActivityDefault(this) {}
        }
        updateSubmitButton()
    }

    /**
     * Gathers the current inputs for postUseCase.canPost; a video counts as present while its
     * preview layout is visible, and the mention count comes from the mention adapter's
     * photoCount().
     */
    private fun updateSubmitButton() {
        val viewModel = mainViewModel
        val content = binding.editPostContent.text.toString().trim()
        val photoCount = photoAdapter.photoCount()
        val hasVideo = binding.layoutVideoPreview.isVisible()
        val hasLocation = location != null
        val mentionCount = mentionAdapter.photoCount()
        val canPost = viewModel.postUseCase.canPost(photoCount, mentionCount, content, hasVideo, hasLocation)
        viewModel.canPost.value = canPost
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

    /** The screen's view model, as the edit screen's observers name it. */
    internal val viewModel: EditLifeStylePostViewModel get() = mainViewModel

    /** Re-checks whether the post can be shared after its text, media or mentions changed. */
    internal fun updatePostButton() = updateSubmitButton()

    /** Shows or hides the list of the users mentioned in the post. */
    internal fun setMentionListVisible(visible: Boolean) = binding.recyclerViewMention.setVisibleOrGone(visible)

    /** The post being edited, as the post button's update reads it. */
    internal val postData: ViewLifeStylePost get() = post

    /** The place chosen for the post, or null. */
    internal val poi: Poi? get() = location
}
