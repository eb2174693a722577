/*
 * Performs one of several chat-screen actions when an RxJava Consumer fires, chosen by the integer
 * type; the value passed to accept is ignored and only the two constructor arguments matter. Each
 * branch casts firstArgs and secondArgs to the pair of types it expects, so a mismatched pair
 * throws ClassCastException when the consumer runs, not when it is built. Most branches forward to
 * a callback or adapter lambda. Type 1 logs an analytics event and opens an info screen, and type
 * 4 shows a delete dialog.
 */
package app.action

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.holder.GroupImageViewHolder2
import app.chat.holder.VideoMessageViewHolder
import app.chat.holder.VideoMessageViewHolder2
import app.chat.holder.DeleteImageDialogBuilder
import app.chat.message.LifeStylePost
import app.chat.message.VideoMetadata
import app.chat.ui.ImageGroupAdapter
import app.feed.ui.LifestylePostViewHolder
import app.lifestyle.post.LifestylePostPhotoAdapter
import app.model.ChannelDetailType
import app.model.Distinct
import app.model.GroupChannelType
import app.model.Message2
import app.model.Contact
import app.search.SearchAdapter
import app.view.ViewLifeStylePost
import app.selection.AlertDialog2
import contacts.ContactAdapter
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.info.OfficialAccountChatInfoActivity
import id.co.velrotro.app.page.chat.view.ChatActivity
import id.co.velrotro.app.page.chat.view.ChatViewHost
import id.co.velrotro.app.page.group.list.GroupMemberListActivity
import id.co.velrotro.app.page.profile.view.UserProfileActivity
import io.reactivex.functions.Consumer as Consumer2

// Runs the action selected by [type], using [firstArgs] as target and [secondArgs] as its argument.
class ChatActionConsumer (
    val firstArgs: Any?,
    val type: Int,
    val secondArgs: Any?
): Consumer2<Any?> {
    override fun accept(t: Any?) {

        when(type) {
            0 -> {
                val fn = firstArgs as (View) -> Unit
                val args = secondArgs as View

                fn.invoke(args)
            }
            1 -> {
                val channel = firstArgs as ChannelDetailType
                val activity = secondArgs as ChatActivity
                // Channels that are neither Distinct nor GroupChannelType fall to the empty else
                // branch and do nothing.
                when (channel) {
                    is Distinct -> {
                        val contact = channel.contact
                        // A contact that is not approved gets no analytics event and no screen;
                        // only approved contacts proceed.
                        if (!contact.isNotApproved()) {

                            val tracker = activity.analytics2.tracker()
                            val params = android.support.v4.media.session.a_2.b("item type", "group")
                            tracker.analytics.logEvent("chats_room_btn_info", params)

                            // Both screens here receive the channel id under key_channel_id, and
                            // every launch in this branch uses request code 1008, so results from
                            // all three screens arrive with the same request code.
                            if(contact.isRegularUser()) {
                                val channelId = activity.chatRoomInfo.channelId
                                val intent = Intent(activity, OfficialAccountChatInfoActivity::class.java)
                                intent.putExtra("key_channel_id", channelId)
                                activity.startActivityForResult(intent, 1008)
                            }else{
                                val channelId = activity.chatRoomInfo.channelId
                                val intent = Intent(activity, UserProfileActivity::class.java)
                                intent.putExtra("key_channel_id", channelId)
                                activity.startActivityForResult(intent, 1008)
                            }
                        }
                    }
                    is GroupChannelType -> {
                        val tracker = activity.analytics2.tracker()
                        val params = android.support.v4.media.session.a_2.b("item type", "1 to 1")
                        tracker.analytics.logEvent("chats_room_btn_info", params)

                        val channelId = activity.chatRoomInfo.channelId
                        val intent = Intent(activity, GroupMemberListActivity::class.java)
                        // The group member list gets the channel id under the key channel_id,
                        // unlike the key_channel_id used by the two screens above.
                        intent.putExtra("channel_id", channelId)
                        activity.startActivityForResult(intent, 1008)
                    }
                    else -> {}
                }
            }
            2 -> {
                val fn = firstArgs as GroupImageViewHolder2.GroupImageCallback
                val holder = secondArgs as ImageGroupAdapter.ImageViewHolder

                // adapterPosition is RecyclerView.NO_POSITION (-1) when the holder is not bound,
                // and that value is passed on unchanged.
                fn.onItemClicked(holder.adapterPosition)
            }
            3 -> {
                val fn = firstArgs as VideoMessageViewHolder.MessageActionCallback
                val vid = secondArgs as VideoMetadata

                fn.onVideoRetry(vid)
            }
            4 -> {
                val holder = firstArgs as VideoMessageViewHolder2
                val msg = secondArgs as Message2

                val context = holder.itemView.context
                // Only the message's channelId and clientMessageId are handed to the dialog
                // builder, along with the holder whose itemView supplies the context.
                AlertDialog2(
                    context,
                    DeleteImageDialogBuilder(
                        holder,
                        msg.channelId,
                        msg.clientMessageId
                    )
                ).show()
            }
            5 -> {
                val fn = firstArgs as ChatViewHost.ChatCallback
                val post = secondArgs as LifeStylePost

                fn.openLifeStylePost(post.postId, nickname = post.nickname)
            }
            6 -> {
                val fn = firstArgs as ContactAdapter
                val contact = secondArgs as Contact

                fn.onUserClicked.invoke(contact)
            }

            7 -> {
                val holder = firstArgs as LifestylePostViewHolder
                val post = secondArgs as ViewLifeStylePost

                // The tag is set before showDeleteMenu runs, so code reading R.id.long_click on
                // textArticle during or after the menu sees true.
                holder.textArticle.setTag(R.id.long_click,true)

                holder.showDeleteMenu(post)
            }

            8 -> {
                val adapter = firstArgs as LifestylePostPhotoAdapter
                val viewHolder = secondArgs as RecyclerView.ViewHolder
                // The generic ViewHolder is cast to PhotoViewHolder, so a holder of another type
                // throws. The photo index comes from absoluteAdapterPosition rather than
                // adapterPosition.
                adapter.onPhotoClick.invoke((viewHolder as LifestylePostPhotoAdapter.PhotoViewHolder).absoluteAdapterPosition)
            }
            else -> {
                // Every type outside 0 to 8, negatives included, lands here and is treated as a
                // search contact click.
                val fn = firstArgs as SearchAdapter
                val contact = secondArgs as Contact
                fn.onContactClick.invoke(contact)
            }
        }
    }

}
