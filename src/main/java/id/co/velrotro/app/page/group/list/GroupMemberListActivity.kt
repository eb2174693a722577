/*
 * Runs a group chat's info screen: a collapsing header, the member list, a four-column shared
 * media grid, leaving the group and changing its photo. onCreate binds the layout, observes the
 * LiveData of ChannelMediaViewModel and starts the Rx loads of the channel, its members and its
 * shared media. The Rx subscriptions are added to the view model's or the activity's composite.
 * Taps reach the activity through memberActionListener and sharedMediaClickHandler, which open
 * other screens. A photo change passes through onRequestPermissionsResult, then onActivityResult
 * for the pick, a UCrop crop and the upload, all keyed by channelId.
 */
package id.co.velrotro.app.page.group.list

import androidx.lifecycle.d
import androidx.lifecycle.i
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.signup2.AvatarChooserSheet
import aw.d
import aw.h
import app.base.BaseActivity
import app.call.ui.ActionConsumer
import app.call.ui.groupRepository
import app.searchphone.i
import app.searchphone.k
import callbacks.ActionDispatcher
import app.call.ui.ClickDispatcher
import com.google.android.material.appbar.AppBarLayout
import com.yalantis.ucrop.UCrop
import app.view.ViewMember
import app.binding.MainScreenBinding
import app.binding.TextItemBinding
import app.selection.AlertDialog2
import app.action.addToActivityComposite
import app.action.addToViewModelComposite
import app.action.setVisibleOrInvisible
import app.action.throttleClicks
import app.action.throttleClicksInActivityDefault
import app.chat.groupmember.ChannelMediaViewModel
import app.chat.groupmember.CloseActivityClick
import groupmember.EditableObserver
import app.chat.groupmember.UpdateEditableLambda
import groupmember.GroupAdminsObserver
import app.chat.groupmember.FinishAfterLeaveHandler
import app.chat.groupmember.GroupMemberErrorHandler
import app.chat.groupmember.PopupClickListener
import app.chat.groupmember.FirstItemLambda
import app.chat.groupmember.LogErrorLambda
import app.chat.groupmember.GroupInfoBinder
import app.chat.groupmember.ViewModelRefreshRunnable
import app.chat.groupmember.ShowLoadErrorLambda
import app.chat.groupmember.LeaveGroupSuccessAction
import app.chat.groupmember.ShowErrorLambda
import app.chat.groupmember.MemberSpanSizeLookup
import app.chat.groupmember.UpdateListLambda
import app.chat.groupmember.RemoveMemberFilterHandler
import app.chat.groupmember.OpenSharedMediaLambda
import app.chat.groupmember.SetChatLambda
import app.chat.groupmember.LogUnignoredErrorLambda as SharedMediaErrorLambda
import app.chat.groupmember.SubmitListLambda
import app.chat.groupmember.ChangePhotoAnalyticsAction as UploadPhotoCompleteLambda
import app.chat.groupmember.ErrorDisplayHandler as UploadPhotoErrorLambda
import app.chat.groupmember.UploadErrorAlertHandler as UploadPhotoErrorObserver
import app.chat.groupmember.ViewModelRefreshRunnable as UploadPhotoFinallyAction
import app.chat.groupmember.ReloadOnRetryHandler as UploadPhotoStartLambda
import id.co.velrotro.app.R
import id.co.velrotro.app.page.contact.ContactInfoV2Activity
import id.co.velrotro.app.page.group.editmembers.EditMembersActivity
import id.co.velrotro.app.page.preview.v2.PreviewMediaMessageActivity
import id.co.velrotro.app.page.shared_media.SharedMediaActivity
import id.co.velrotro.app.page.shared_media.SharedMediaItem
import java.io.File
import kotlin.math.abs
import kotlinx.coroutines.launch
import announce.list.ActionDispatcher as ClickActionConsumer
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.data.sharedmedia.GridSpacingDecoration
import app.data.sharedmedia.SharedMediaAdapter
import app.analytics2.ChatInfoTracker
import app.util.dpToPx
import io.reactivex.internal.operators.completable.CompletableDoFinally

class GroupMemberListActivity : BaseActivity(), AppBarLayout.OnOffsetChangedListener {
    /**
     * Every method below reads the view model through this override rather than the field, so both
     * names give the same Koin-provided instance.
     */
    override fun getMainViewModel(): ChannelMediaViewModel = viewModel

    /**
     * Read lazily because the intent exists only after the activity is created. A missing extra
     * gives -1, and that -1 is then passed to every load and launch that uses channelId.
     */
    val channelId by lazy { intent.getIntExtra("channel_id", -1) }

    val viewModel: ChannelMediaViewModel by viewModel()

    /**
     * The parameters lambda runs only on first access, in onCreate. By then memberActionListener,
     * which is declared further down, has been initialized.
     */
    val memberAdapter: MemberListAdapter by inject(parameters = { parametersOf(memberActionListener) })

    /**
     * Kept as a Lazy rather than a delegate and read through .value in onCreate, so
     * sharedMediaClickHandler, declared below, is set before the adapter is built.
     */
    val mediaAdapter: Lazy<SharedMediaAdapter> = inject(parameters = { parametersOf(sharedMediaClickHandler) })

    private val analytics: ChatInfoTracker by inject()
    lateinit var binding: MainScreenBinding
    /**
     * Only ever read with safe calls, so onResume and the permission branch do nothing with it
     * while it is null.
     */
    var bottomSheet: AvatarChooserSheet? = null
    private val memberActionListener = object : MemberListAdapter.MemberItemClickListener {
        override fun onMemberClick(userId: Int) {
            ContactInfoV2Activity.IntentLauncher.startWithUserId(this@GroupMemberListActivity, userId)
        }

        // andThen subscribes removeMembers only after joinChannel completes, so a failure in the
        // first call skips the removal and goes straight to ShowErrorLambda. The finish is driven
        // from onCreate, where leaveSuccess is observed by FinishAfterLeaveHandler.
        override fun onLeaveGroupClick() = AlertDialog2(this@GroupMemberListActivity) {
            message = getString(R.string.AlertsContent_LeaveConfirm)
            positiveText = getString(R.string.Btn_Leave)
            onPositive = {
                // Leave the group once the user confirms: the server is told, and removing the current user from the
                // channel deletes the channel on this device.
                val leaveViewModel = getMainViewModel()
                leaveViewModel.chatUseCase.joinChannel(channelId, emptyList(), true)
                    .andThen(leaveViewModel.chatUseCase.removeMembers(channelId, listOf(leaveViewModel.userInfoUseCase.getCurrentUser().id)))
                    .observeOn(fv.a_2.a())
                    .subscribe(LeaveGroupSuccessAction(leaveViewModel), ShowErrorLambda(leaveViewModel))
                    .addToViewModelComposite(leaveViewModel)
            }
        }.show()

        override fun onViewAllClick() {
            // Both checks must hold for all { it } to pass: for example, an empty member list or a
            // null selectedChat makes the tap do nothing. The !! reads below depend on this check.
            if (booleanArrayOf(
                    !getMainViewModel().members.value.isNullOrEmpty(),
                    getMainViewModel().selectedChat.value != null
                ).all { it }
            ) {
                // ArrayList(...) copies the current members into a concrete list type for
                // putExtra.
                val members = ArrayList(getMainViewModel().members.value!!)
                val groupAdmins = getMainViewModel().selectedChat.value!!
                val intent = Intent(this@GroupMemberListActivity, EditMembersActivity::class.java)
                intent.putExtra("key_members", members)
                intent.putExtra("key_channel_id", channelId)
                // The extra named key_group_admin carries the selectedChat value read above.
                intent.putExtra("key_group_admin", groupAdmins)
                startActivity(intent)
            }
        }

        // A new popup is built on each tap and anchored to the tapped options view. Its single
        // text item is handled by PopupClickListener with this popup and the member.
        override fun onMemberOptionsClick(anchorView: View, member: ViewMember) {
            PopupWindow(this@GroupMemberListActivity).apply {
                width = WindowManager.LayoutParams.WRAP_CONTENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                // Outside touch plus focus lets a tap outside the popup dismiss it. The background
                // drawable set below is also needed for that on older platform versions.
                isOutsideTouchable = true
                isFocusable = true
                setBackgroundDrawable(
                    o2.ResourceUtils.Drawables.getDrawable(
                        this@GroupMemberListActivity,
                        R.drawable.background_window_unblock
                    )
                )
                elevation = this@GroupMemberListActivity.dpToPx(8).toFloat()

                val binding = TextItemBinding.inflateMember(layoutInflater)
                contentView = binding.root

                binding.textView.setOnClickListener(
                    PopupClickListener(0, this, this@GroupMemberListActivity, member)
                )

                // Measuring with UNSPECIFIED fills measuredWidth with the anchor's wanted width.
                // For example, a 48dp wide anchor gives offsetX = 24dp - 48dp = -24dp, shifting
                // the popup left. offsetY of -6dp lifts it to overlap the anchor slightly.
                anchorView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                val offsetX = anchorView.context.dpToPx(24) - anchorView.measuredWidth
                val offsetY = anchorView.context.dpToPx(-6)
                // PopupWindowCompat applies the TOP|START gravity, so the popup's start edge lines
                // up with the anchor's start edge plus offsetX.
                androidx.core.widget.PopupWindowCompat.showAsDropDown(this, anchorView, offsetX, offsetY, Gravity.TOP or Gravity.START)
            }
        }
    }

    /**
     * verticalOffset runs from 0 (expanded) to -totalScrollRange (collapsed), so offset runs from
     * 0 to 1. With a range of 300, an offset of -150 gives 0.5: the content is at half alpha and
     * the toolbar content stays invisible. Only at exactly -300 does offset equal 1f and the
     * toolbar content show.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val appBarHeight = binding.appBar.totalScrollRange
        val offset = abs(verticalOffset).toFloat() / appBarHeight

        binding.contentLayout.alpha = 1 - offset
        binding.toolbarContent.setVisibleOrInvisible(offset == 1f)
    }

    /**
     * The click event is always logged first, whatever the item type, and only then is the item
     * dispatched to a screen. Types outside the listed ones are logged but otherwise ignored.
     */
    private val sharedMediaClickHandler: (SharedMediaItem) -> Unit = { item ->
        val tracker = analytics
        val params = LinkedHashMap<String, Any>()
        val channel = tracker.findChannel(channelId)
        if (channel != null) {
            // Both parameters are optional: a missing channel or a null detail type leaves
            // chat_room_type out, and the event is still logged with whatever params hold.
            val type = channel.detailType
            if (type != null) {
                params["chat_room_type"] = ChatInfoTracker.roomTypeOf(type)
            }
        }
        if (channel != null) {
            val account = channel.getOfficialAccount()
            if (account != null) {
                androidx.lifecycle.r0.f(account, params, "is_official_account")
            }
        }
        tracker.analyticsClient.logEvent("Chat_Info_clickSharedMedia", params)
        when (item) {
            is SharedMediaItem.ImageItem -> PreviewMediaMessageActivity.Launcher.start(
                this@GroupMemberListActivity,
                PreviewMediaMessageActivity.MediaParams(
                    item.message.id!!,
                    channelId,
                    item.image.getThumbnail()
                )
            )

            is SharedMediaItem.VideoItem -> PreviewMediaMessageActivity.Launcher.start(
                this@GroupMemberListActivity,
                PreviewMediaMessageActivity.MediaParams(
                    item.message.id!!,
                    channelId,
                    item.video.getThumbnail()
                )
            )

            is SharedMediaItem.EmptyItem -> {
                // EmptyItem and LoadingItem both open SharedMediaActivity for this channel. The
                // EmptyItem path goes through lifecycleScope, which is cancelled when the activity
                // is destroyed.
                lifecycleScope.launch {
                    SharedMediaActivity.Launcher.start(this@GroupMemberListActivity, channelId)
                }
            }

            is SharedMediaItem.LoadingItem -> {
                SharedMediaActivity.Launcher.start(this@GroupMemberListActivity, channelId)
            }

            // The error row retries: it stays a moment, then the shared media load again.
            is SharedMediaItem.ErrorItem -> {
                lifecycleScope.launch { groupMemberListClickCoroutine() }
            }

            else -> {}
        }
    }

    /**
     * Each result is first handed to f50.b_2.b with this callback object, and the when below then
     * checks the same result again by code. The callback's d override starts the crop, and b and c
     * only show toasts.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        f50.b_2.b(requestCode, resultCode, data, this, object : f50.a_2() {
            override fun d(file: File) {
                // The crop shows a circular dimmed overlay and saves JPEG at quality 80.
                UCrop.Options().run {
                    setCircleDimmedLayer(true)
                    setCompressionQuality(80)
                    setCompressionFormat(Bitmap.CompressFormat.JPEG)

                    val uri = Uri.fromFile(file)
                    val outUri = Uri.fromFile(a7.b_2.c(file))
                    // A 1:1 aspect ratio and a 480×480 limit make the result square and at most
                    // 480 px a side. REQUEST_CROP brings the cropped result back to this method's
                    // REQUEST_CROP branch.
                    UCrop.of(uri, outUri)
                        .withAspectRatio(1f, 1f)
                        .withMaxResultSize(480, 480)
                        .withOptions(this)
                        .start(this@GroupMemberListActivity, UCrop.REQUEST_CROP)
                }
            }

            override fun b() {
                showToast(this@GroupMemberListActivity, "Canceled!")
            }

            override fun c() {
                showToast(this@GroupMemberListActivity, "Pick photo failed.")
            }
        })

        // Only RESULT_OK and crop error results are acted on here. Canceled results are ignored.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    // Any OK result with code 1001 closes the screen.
                    1001 -> finish()
                    UCrop.REQUEST_CROP -> {
                        // Nothing is uploaded when data, the UCrop output or its path is null.
                        // Inside run, `this` is the cropped file's path string.
                        data?.let {
                            it.let {
                                UCrop.getOutput(it)?.path?.run {
                                    // Upload the cropped photo as the group picture
                                    val uploadViewModel = getMainViewModel()
                                    val upload = uploadViewModel.groupRepository.uploadGroupPhoto(channelId, this)
                                        .k(fv.a_2.a())
                                        .i(UploadPhotoStartLambda(uploadViewModel))
                                    // CompletableDoFinally runs UploadPhotoFinallyAction once the
                                    // upload completes, fails or is disposed, so it follows either
                                    // outcome.
                                    CompletableDoFinally(upload, UploadPhotoFinallyAction(uploadViewModel, 0))
                                        .d(UploadPhotoErrorLambda(uploadViewModel), UploadPhotoCompleteLambda(uploadViewModel))
                                        .addToViewModelComposite(uploadViewModel)
                                }
                            }
                        }
                    }
                }
            }
            // The crop error is read from data and handed to g50.a_2.a.e. A null data does
            // nothing.
            UCrop.RESULT_ERROR -> {
                data?.let {
                    g50.a_2.a.e(UCrop.getError(it))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_group_member_list)
        // Registers this activity so onOffsetChanged is called on every app bar scroll.
        binding.appBar.addOnOffsetChangedListener(this)

        // These two values are what onViewAllClick later reads before opening EditMembersActivity.
        getMainViewModel().members.observe(this, Observer(UpdateListLambda(this)))
        getMainViewModel().selectedChat.observe(this, Observer(SetChatLambda(this)))

        binding.listView.adapter = memberAdapter
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        // Each header view's clicks are throttled before reaching its dispatcher, which gets a
        // number and this activity. divider and footerDivider both pass 7 but to different
        // dispatcher classes.
        aj.a_2.a(binding.actionText).throttleClicksInActivityDefault()
            .subscribe(ClickActionConsumer(4, this)).addToActivityComposite(this)
        aj.a_2.a(binding.iconOne).throttleClicksInActivityDefault()
            .subscribe(ActionDispatcher(2, this)).addToActivityComposite(this)
        aj.a_2.a(binding.divider).throttleClicksInActivityDefault()
            .subscribe(ActionConsumer(7, this)).addToActivityComposite(this)
        aj.a_2.a(binding.footerDivider).throttleClicksInActivityDefault()
            .subscribe(ClickDispatcher(7, this)).addToActivityComposite(this)
        binding.layoutSearch.throttleClicks(this, CloseActivityClick(this))

        // Load the group: the channel's details come first and GroupInfoBinder then binds the
        // header and loads its members.
        val membersViewModel = getMainViewModel()
        membersViewModel.chatUseCase.getChannelMembers(channelId)
            .observeOn(fv.a_2.a())
            .subscribe(FirstItemLambda(membersViewModel), LogErrorLambda)
            .addToViewModelComposite(membersViewModel)
        // Observed after the request is subscribed. LiveData hands the latest value to an observer
        // once it becomes active, so a result posted earlier still reaches GroupInfoBinder.
        getMainViewModel().firstItem.observe(this, Observer(GroupInfoBinder(this)))

        // Completes the leave flow started in onLeaveGroupClick.
        getMainViewModel().leaveSuccess.observe(this, Observer(FinishAfterLeaveHandler(this)))

        // Refresh the group chat from the server; the stored channel then updates the screen.
        val chatViewModel = getMainViewModel()
        chatViewModel.chatUseCase.getChannel(channelId)
            .observeOn(fv.a_2.a())
            .subscribe(ViewModelRefreshRunnable(chatViewModel, 0), ShowLoadErrorLambda(chatViewModel))
            .addToViewModelComposite(chatViewModel)
        // And its members (GET /v1/channels/{id}/members): those who are not friends are stored too, so each is listed.
        chatViewModel.chatUseCase.refreshChannelMembers(channelId)
            .subscribe({ }, { LogErrorLambda(it) })
            .addToViewModelComposite(chatViewModel)

        getMainViewModel().flag.observe(this, Observer(UpdateEditableLambda(this)))
        getMainViewModel().uploadPhotoError.observe(this, Observer(UploadPhotoErrorObserver(this)))
        getMainViewModel().mediaCount.observe(this, Observer(RemoveMemberFilterHandler(this)))
        getMainViewModel().groupAdmins.observe(this, Observer(GroupAdminsObserver(this)))
        getMainViewModel().editable.observe(this, Observer(EditableObserver(this)))

        // Load the shared media of the group
        val mediaViewModel = getMainViewModel()
        val useCase = mediaViewModel.sharedMediaUseCase
        // Called before loadMedia below is subscribed.
        useCase.cursor.n(-1L)
        useCase.mediaSource.loadMedia(channelId).h(SharedMediaErrorLambda)
            .addToViewModelComposite(mediaViewModel)

        // Four columns, with MemberSpanSizeLookup choosing how many columns each position spans.
        binding.viewSharedMediaAbstract.recyclerView.layoutManager = GridLayoutManager(this, 4).apply {
            spanSizeLookup = MemberSpanSizeLookup(this@GroupMemberListActivity)
        }
        binding.viewSharedMediaAbstract.recyclerView.adapter = mediaAdapter.value
        // The decoration's first argument matches the grid's 4 columns.
        binding.viewSharedMediaAbstract.recyclerView.addItemDecoration(
            GridSpacingDecoration(4, dpToPx(1), dpToPx(8))
        )

        getMainViewModel().sharedMediaItems.observe(this, Observer(SubmitListLambda(this)))
        binding.viewSharedMediaAbstract.textTitle.throttleClicks(this, OpenSharedMediaLambda(this))
        getMainViewModel().error.observe(this, Observer(GroupMemberErrorHandler(this)))
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy, while the adapter is still in place.
        memberAdapter.asyncDiffer.dispose()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when {
            // A mixed result, for example [GRANTED, DENIED], fails all { } and shows the toast
            // instead.
            requestCode == 100 -> {
                // An empty grantResults, as after an interrupted request, counts as not granted.
                if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
                        setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                    }
                    // 7458 matches neither code in onActivityResult's when, so only the callback
                    // handed to f50.b_2.b sees this pick.
                    startActivityForResult(intent, 7458)
                    bottomSheet?.x()
                } else {
                    Toast.makeText(
                        this@GroupMemberListActivity, "Need camera permission to take picture", Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // Same all-granted rule as above; on success, f50.b_2.f is called with this activity
            // and 1000.
            requestCode == 200 -> {
                if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    f50.b_2.f(this, 1000)
                } else {
                    Toast.makeText(
                        this@GroupMemberListActivity, "Need storage permission to choose file", Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the shared media reload again after returning from
        // SharedMediaActivity or a preview.
        bottomSheet?.x()
        getMainViewModel().loadSharedMedia(channelId)
    }

    companion object {
        const val NO_FLAGS = 0
        /**
         * Static so it can be called with an activity from outside. It needs binding, so it must
         * run after onCreate. A muted chat shows the Unmute label with the volume-off icon, and an
         * unmuted one shows Mute with volume-up.
         */
        @JvmStatic
        fun updateMuteState(activity: GroupMemberListActivity, isMute: Boolean) {
            if (isMute) {
                activity.binding.titleText.text = activity.getString(R.string.Btn_Unmute)
                activity.binding.iconThree.setImageDrawable(
                    o2.ResourceUtils.Drawables.getDrawable(activity, R.drawable.ic_volume_off_black)
                )
            } else {
                activity.binding.titleText.text = activity.getString(R.string.Btn_Mute)
                activity.binding.iconThree.setImageDrawable(
                    o2.ResourceUtils.Drawables.getDrawable(activity, R.drawable.ic_volume_up)
                )
            }
        }
    }

    /** The screen's view model under the name its coroutines read it by. */
    @get:JvmName("mainViewModelValue")
    val mainViewModel: ChannelMediaViewModel get() = viewModel
}
