package app.chatlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.chat2.ChatListInteractor
import app.model.ChannelDetail
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import id.co.velrotro.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

/**
 * The chat list: one [ChatViewHolder] row a channel, keyed by channel id. Each bound row follows
 * its channel's last message, typing state and mention of the user through [interactor]; a tap
 * goes to [onItemClick], and rows in [selectionTracker]'s selection show as activated.
 */
class ChatListAdapter(private val interactor: ChatListInteractor) :
    ListAdapter<ChannelDetail, ChatViewHolder>(DIFF) {

    /** Released by the screen that owns the adapter when it is destroyed. */
    val disposables = CompositeDisposable()
    var onItemClick: ((ChannelDetail) -> Unit)? = null

    /** Off while the channel action mode is open: a tap then selects instead of opening. */
    var clickable = true
    var selectionTracker: SelectionTracker<String>? = null

    /** The same tracker under the name the chat-request screen gives it. */
    var selectedIds: SelectionTracker<String>?
        get() = selectionTracker
        set(value) { selectionTracker = value }

    /** The channels shown, in order. */
    val items: List<ChannelDetail> get() = currentList

    override fun getItemId(position: Int): Long = getItem(position).channelId.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ChatViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_chat_list, parent, false))

    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        val channel = getItem(position)
        val context = holder.itemView.context
        holder.disposables.clear()
        holder.item = channel
        holder.nameView.text = channel.getDisplayName(
            interactor.phoneNumberMasker, context.getString(R.string.display_phone_number_format),
        )
        Glide.with(holder.avatarView).load(channel.getDisplayAvatar())
            .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.ic_avatar_placeholder))
            .into(holder.avatarView)
        holder.unreadView.text = channel.tempUnreadCount.toString()
        holder.unreadView.visibility = if (channel.tempUnreadCount > 0) android.view.View.VISIBLE else android.view.View.GONE
        holder.muteView.visibility = if (channel.isMuted) android.view.View.VISIBLE else android.view.View.GONE
        holder.itemView.isActivated = selectionTracker?.isSelected(channel.channelId.toString()) == true
        holder.itemView.setOnClickListener { if (clickable) onItemClick?.invoke(channel) }

        val updateSubtitle = MessageSubtitleUpdater(holder, channel)
        interactor.lastMessage(channel.channelId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ updateSubtitle(it) }, { updateSubtitle(Pair(null, false)) })
            .addTo(holder.disposables)
        val updateMention = MentionedMaxLinesLambda(holder)
        interactor.isMentionedMe(channel.channelId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ updateMention(it) }, { updateMention(false) })
            .addTo(holder.disposables)
        holder.disposables.addTo(disposables)
    }

    override fun onViewRecycled(holder: ChatViewHolder) {
        holder.disposables.clear()
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<ChannelDetail>() {
            override fun areItemsTheSame(old: ChannelDetail, new: ChannelDetail) = old.channelId == new.channelId
            override fun areContentsTheSame(old: ChannelDetail, new: ChannelDetail) = old == new
        }
    }

    /** [clickable] under the name the request list's action mode sets. */
    @set:JvmName("setIsClickable")
    var isClickable: Boolean
        get() = clickable
        set(value) {
            clickable = value
        }
}
