/*
 * Fills the group member list screen from a ChannelDetail: member count, avatar, the name followed
 * by an edit icon, mute state and the admin flags. It then subscribes to the local channel record
 * and rebuilds the member list whenever the channel's member ids change. That subscription is
 * added to the view model's composite. Each call starts another such subscription, so binding a
 * second ChannelDetail adds a second stream alongside the first.
 */
package app.chat.groupmember

import android.text.SpannableString
import android.text.Spanned
import androidx.core.content.ContextCompat
import app.action.addToViewModelComposite
import app.chat2.ChannelIdsExtractor
import app.chat2.ListDelegateMapper
import app.model.ChannelDetail
import app.selection.DrawableSpan
import com.google.common.base.Strings as StringUtils
import app.chat.groupmember.BuildMemberListLambda as ContactsUpdateHandler
import app.chat.groupmember.LogFailureLambda as ContactsErrorHandler
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import id.co.velrotro.app.R
import id.co.velrotro.app.page.group.list.GroupMemberListActivity

class GroupInfoBinder(private val activity: GroupMemberListActivity) : ((ChannelDetail) -> Unit) {

    override fun invoke(channel: ChannelDetail) {
        val binding = activity.binding
        binding.viewModel = channel
        // Example: five user ids give "5 " followed by the localized members word, and the same
        // text goes to both the subtitle and the description.
        val memberCountText = "${channel.userIds.size} ${activity.getString(R.string.String_Members)}"
        binding.subtitleText.text = memberCountText
        binding.descriptionText.text = memberCountText
        // The avatar is loaded only when it is non-empty; otherwise the icon is left as it was.
        // While loading, the group placeholder is shown, and the final image is cropped to a
        // circle.
        if (!StringUtils.isNullOrEmpty(channel.getDisplayAvatar())) {
            Glide.with(activity)
                    .load(channel.getDisplayAvatar())
                    .apply(RequestOptions.placeholderOf(R.drawable.ic_profile_group_placeholder))
                    .apply(RequestOptions.circleCropTransform())
                    .into(binding.iconOne)
        }
        val editIcon = ContextCompat.getDrawable(activity, R.drawable.ic_edit)
        // A drawable draws nothing until its bounds are set, so here the bounds are set to the
        // drawable's own intrinsic size.
        editIcon?.setBounds(0, 0, editIcon.intrinsicWidth, editIcon.intrinsicHeight)
        val span = editIcon?.let { DrawableSpan(it) }
        // The trailing space is replaced by the edit icon
        val actionText = "${channel.name} "
        val spannable = SpannableString(actionText)
        // The span covers only the last character. Example: the name "Team" gives "Team ", which
        // has length 5, so the span runs from index 4 to 5.
        spannable.setSpan(span, spannable.length - 1, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.actionText.text = spannable
        // The button gets the plain string, with the trailing space but without the icon span.
        binding.buttonText.text = actionText
        GroupMemberListActivity.updateMuteState(activity, channel.isMuted)
        val viewModel = activity.viewModel
        val chatInteractor = viewModel.userInfoUseCase
        // The group's admins: the member rows' options, the add row and View all's edit screen read them.
        val isAdmin = chatInteractor.getCurrentUser().id in channel.adminUserIds
        // Publishes the admin flag together with the full list of admin ids, and then posts the
        // flag on its own to isAdmin.
        PostValueLambda(viewModel)(app.model.GroupAdmins(isAdmin, channel.adminUserIds))
        viewModel.isAdmin.postValue(isAdmin)
        // Each channel emission is reduced to its member ids, and repeats are skipped, so other
        // channel changes do not look up contacts again. switchMap drops the previous contact
        // lookup whenever the ids change.
        val contacts = chatInteractor.channelDao.observeChannel(channel.id)
                .map(ChannelIdsExtractor::invoke)
                .distinctUntilChanged()
                .switchMap(ListDelegateMapper(chatInteractor)::invoke)
        // New member lists go to BuildMemberListLambda. A failure goes to LogFailureLambda and
        // ends this subscription, so later channel changes are no longer observed.
        contacts.subscribe(ContactsUpdateHandler(viewModel)::invoke, ContactsErrorHandler::invoke)
                .addToViewModelComposite(viewModel)
    }
}
