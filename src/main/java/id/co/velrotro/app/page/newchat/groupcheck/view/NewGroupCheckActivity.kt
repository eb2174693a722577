/*
 * Lets the user name a new group and pick its avatar before creating it, listing the contacts
 * passed in through the intent as its members. The avatar follows a chain of steps. The chooser
 * sheet asks for camera or storage permission when needed, and onRequestPermissionsResult opens
 * the picker once the permission is granted. onActivityResult then sends the picked file to UCrop,
 * and a second onActivityResult stores the cropped path in photoPath. The name and avatar are
 * saved as a JSON draft when back is pressed and read again at the end of onCreate, so leaving and
 * reopening the screen share the same draft store.
 */
package id.co.velrotro.app.page.newchat.groupcheck.view

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.action.addToActivityComposite
import app.action.debounceOneSecond
import app.action.getThemeColor
import app.action.getThemeResourceId
import app.analytics.AnalyticsProvider
import asset.PermissionGroups
import app.base.BaseActivity
import app.base.BaseViewModel
import app.call.ui.ActionConsumer
import app.call.ui.ActionDispatcher
import app.call.ui.ClickDispatcher
import app.callback.CallbackDispatcher2
import app.chat.ui.EventDispatcher
import ui.chatgroup.NewGroupViewModel
import app.newgroup.groupDraftStore
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.yalantis.ucrop.UCrop
import files.FileUtils
import app.groupcheck.ContactListAdapter
import app.groupcheck.GroupCheckCallback
import id.co.velrotro.app.R
import id.co.velrotro.app.databinding.ActivityNewGroupCheckBinding
import id.co.velrotro.app.extension.toJson2
import app.model.Contact
import io.reactivex.android.schedulers.AndroidSchedulers
import app.log.Logger
import app.model.GroupInfo
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import picker.PickResultCallback
import picker.ToastUtils
import app.scan.KeyboardDismisser
import app.signup2.AvatarChooserSheet
import app.util.DimensionUtils
import java.io.File
import java.util.concurrent.TimeUnit

class NewGroupCheckActivity : BaseActivity() {

    private val viewModel: NewGroupViewModel by viewModel()

    val dependency: AnalyticsProvider by inject()

    /**
     * Read once, on first access in onCreate, from the intent's "key_list_contact" extra; the same
     * list fills the adapter and sets the member count.
     */
    val contacts: ArrayList<Contact> by lazy {
        intent.getSerializableExtra("key_list_contact") as ArrayList<Contact>
    }

    private val membersAdapter: ContactListAdapter by inject()

    val binding: ActivityNewGroupCheckBinding by lazy {
        ActivityNewGroupCheckBinding.inflate(layoutInflater)
    }

    /**
     * Created on the first chooser request and reused after that, so its camera and gallery
     * handlers are set up only once.
     */
    private var chooserSheet: AvatarChooserSheet? = null
    /**
     * Path of the cropped avatar; empty means none has been chosen, and the draft restore treats
     * an empty saved path the same way.
     */
    var photoPath = ""

    override fun getMainViewModel(): BaseViewModel = viewModel

    /**
     * true colours the name underline grapefruit, false colours it grey01.
     */
    fun updateHeaderColor(headerColor: Boolean) {
        val color = if (headerColor) {
            getThemeColor(R.attr.grapefruit)
        } else {
            getThemeColor(R.attr.grey01)
        }
        binding.viewUnderLine.setBackgroundColor(color)
    }

    fun showImageChooser() {
        // Returns early while the sheet is on screen, so a repeated tap does not show the same
        // fragment a second time.
        if (chooserSheet?.isVisible == true) return
        if (chooserSheet == null) {
            chooserSheet = AvatarChooserSheet().apply {
                onCameraClick = {
                    if (DimensionUtils.hasPermissions(this@NewGroupCheckActivity, *PermissionGroups.CAMERA_PERMISSIONS)) {
                        ToastUtils.openCamera(this@NewGroupCheckActivity, 20001)
                    } else {
                        ActivityCompat.requestPermissions(
                            this@NewGroupCheckActivity,
                            PermissionGroups.CAMERA_PERMISSIONS,
                            1001
                        )
                    }
                }
                onGalleryClick = {
                    if (DimensionUtils.hasPermissions(this@NewGroupCheckActivity, *PermissionGroups.STORAGE_PERMISSIONS)) {
                        ToastUtils.openGallery(this@NewGroupCheckActivity, 10001)
                    } else {
                        ActivityCompat.requestPermissions(
                            this@NewGroupCheckActivity,
                            PermissionGroups.STORAGE_PERMISSIONS,
                            2001
                        )
                    }
                }
            }
        }
        chooserSheet?.show(supportFragmentManager, "Chooser")
    }

    fun loadAvatar(path: String) {
        // Shows the group placeholder until the image loads and crops the result to a circle; it
        // is used both for a fresh crop and for a restored draft path.
        Glide.with(this)
            .load(path)
            .apply(RequestOptions.placeholderOf(R.drawable.ic_profile_group_placeholder))
            .apply(RequestOptions.circleCropTransform())
            .into(binding.imageAvatarGroup)
    }

    fun updateSaveButton() {
        val text = binding.editGroupName.text.toString()
        // Because of the trim, a name made only of spaces, such as "   ", still counts as empty
        // and gets the disabled grey tint.
        val color = getThemeResourceId(if (text.trim().isNotEmpty()) R.attr.grapefruit else R.attr.disableGrey)
        binding.buttonNewGroupCheck.supportBackgroundTintList = ContextCompat.getColorStateList(this, color)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to the picker helper first; a picked photo comes back through
        // onPicked, and a cancel or failure comes back through the other callbacks as a toast.
        ToastUtils.handleActivityResult(
            requestCode,
            resultCode,
            data,
            this,
            object : PickResultCallback {
                override fun onCancel() {
                    showToast(this@NewGroupCheckActivity, "Canceled!")
                }

                override fun onPicked(photoFile: File) {
                    val options = UCrop.Options()
                    options.setCircleDimmedLayer(true)
                    options.setCompressionQuality(80)
                    options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
                    val photoUri = Uri.fromFile(photoFile)
                    // The crop is written to a new cache file made from the picked file, so the
                    // source photo is not overwritten.
                    val cropFile = Uri.fromFile(FileUtils.createCacheFile(photoFile))
                    // Forces a square crop of at most 480 by 480 pixels, saved as JPEG at quality
                    // 80; its result comes back into onActivityResult with UCrop.REQUEST_CROP.
                    UCrop.of(photoUri, cropFile)
                        .withAspectRatio(1f, 1f)
                        .withMaxResultSize(480, 480)
                        .withOptions(options)
                        .start(this@NewGroupCheckActivity, UCrop.REQUEST_CROP)
                }

                override fun onFailed() {
                    showToast(this@NewGroupCheckActivity, "Pick photo failed.")
                }
            }
        )

        when (resultCode) {
            Activity.RESULT_OK -> {
                // Only an OK result carrying UCrop.REQUEST_CROP sets the avatar; if the output has
                // no path, photoPath stays unchanged.
                if (requestCode == UCrop.REQUEST_CROP && data != null) {
                    UCrop.getOutput(data)?.path?.let { path ->
                        photoPath = path
                        loadAvatar(path)
                    }
                }
            }
            UCrop.RESULT_ERROR -> {
                data?.let {
                    // A failed crop is only logged; photoPath and the shown avatar keep their
                    // previous values.
                    Logger.error(UCrop.getError(it))
                }
            }
        }
    }

    override fun onBackPressed() {
        // The draft is saved before super.onBackPressed, so the current name and photoPath are
        // captured while the views are still in place; an untouched screen saves an empty name and
        // path.
        val groupInfo = GroupInfo(avatarPath = photoPath, groupName = binding.editGroupName.text.toString())
        viewModel.chatUseCase.groupDraftStore.saveDraft(groupInfo.toJson2())
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.recyclerViewMembers.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewMembers.adapter = membersAdapter
        // Clearing first makes the list match contacts exactly, even if the injected adapter
        // already holds items.
        membersAdapter.items.clear()
        membersAdapter.items.addAll(contacts)
        membersAdapter.notifyDataSetChanged()
        // For example, three contacts give "3 " followed by the members string.
        binding.textMemberCount.text = "${contacts.size} ${getString(R.string.String_Members)}"
        RxTextView.textChanges(binding.editGroupName)
            .debounce(0L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // remaining characters of the 35-character group name
                val length = 35 - it.length
                // A four-letter name such as "Team" shows 31 here.
                binding.textCharCount.text = length.toString()
                // Running on every text change keeps the button tint in step with the name,
                // including text set by the draft restore below.
                updateSaveButton()
            }
            .addToActivityComposite(this)
        KeyboardDismisser(binding.root).setListener(GroupCheckCallback(this))
        RxView.clicks(binding.buttonNewGroupCheck)
            .debounceOneSecond()
            .subscribe(ActionDispatcher(19, this))
            .addToActivityComposite(this)
        RxView.clicks(binding.imageAvatarGroup)
            .debounceOneSecond()
            .subscribe(ActionConsumer(18, this))
            .addToActivityComposite(this)
        RxView.clicks(binding.imageCamera)
            .debounceOneSecond()
            .subscribe(ClickDispatcher(23, this))
            .addToActivityComposite(this)
        RxView.clicks(binding.imageBack)
            .debounceOneSecond()
            .subscribe(EventDispatcher(12, this))
            .addToActivityComposite(this)
        binding.editGroupName.requestFocus()
        // Sets the starting tint for the empty field before any text change arrives.
        updateSaveButton()
        viewModel.chatResultLiveData.observe(this, CallbackDispatcher2(2, this))
        // restore the draft saved when the screen was left with back
        val draft = viewModel.chatUseCase.groupDraftStore.loadDraft()
        if (draft != null) {
            // Empty values in the draft are skipped, so the field keeps its current text and the
            // avatar keeps its placeholder.
            if (draft.groupName.isNotEmpty()) {
                binding.editGroupName.setText(draft.groupName)
            }
            if (draft.avatarPath.isNotEmpty()) {
                photoPath = draft.avatarPath
                loadAvatar(photoPath)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            1001 -> { // Camera permissions returned
                // An empty grantResults, as when the request is interrupted, counts as denied, so
                // the camera opens only if every requested permission was granted.
                if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    ToastUtils.openCamera(this@NewGroupCheckActivity, 20001)
                } else {
                    Toast.makeText(this@NewGroupCheckActivity, "Need camera permission to take picture", Toast.LENGTH_SHORT).show()
                }
            }
            2001 -> { // Storage permissions returned
                // Same rule as for the camera: the gallery opens only when grantResults is
                // non-empty and every entry is granted; otherwise a toast explains the refusal.
                if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    ToastUtils.openGallery(this@NewGroupCheckActivity, 10001)
                } else {
                    Toast.makeText(this@NewGroupCheckActivity, "Need storage permission to choose file", Toast.LENGTH_SHORT).show()
                }
            }

        }
    }

    override fun onResume() {
        super.onResume()
        chooserSheet?.x()
    }
}
