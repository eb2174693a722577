/*
 * Forwards a view click to an owner-specific action, where kind fixes which types first and second
 * must have. Each branch casts both values to the pair its kind expects, so a mismatched pair
 * fails with ClassCastException only when the view is clicked, not at construction. The clicked
 * view argument is never read. Positions are read from the list or view holder at click time,
 * never stored at construction.
 */
package app.chat.ui

import android.view.View
import app.feed.ui.PostViewHolder
import app.group.members.MemberListAdapter
import app.location.option.LocationOptionAdapter
import app.location.option.PoiOption
import app.model.Message2
import app.openhour.VoOpenHour as OpenHourItem
import app.openhour.OpenHourViewHolder
import app.sticker.adapter.RankStickerAdapter
import app.sticker3.StickerPack
import app.view.ViewMember
import id.co.velrotro.app.page.chat.view.ChatViewHost

/**
 * Click listener that forwards a click to one of several owners,
 * selected by [kind]. [first] is the owner, [second] the clicked item.
 */
class ClickDispatcher(
    val first: Any,
    val kind: Int,
    val second: Any,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val adapter = first as ChatListAdapter
                val msg = second as Message2
                // The index is looked up with indexOf when the click happens; if msg is no longer
                // in items, the pair carries -1.
                adapter.onForwardTapped(adapter.items.indexOf(msg).let { Pair(msg, it) })
            }
            1 -> {
                val callback = first as ChatViewHost.ChatCallback
                val msg = second as Message2
                callback.onMessageClick(msg)
            }
            2 -> {
                val adapter = first as MemberListAdapter
                val member = second as ViewMember
                val cb = adapter.listener
                cb.onPositionChanged(member.memberId)
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val onItemClick = first as (Int) -> Unit
                val holder = second as PostViewHolder
                // layoutPosition is read at click time, so it reflects where the holder sits in
                // the current layout, not where it was when the listener was set.
                onItemClick.invoke(holder.layoutPosition)
            }
            4 -> {
                val adapter = first as LocationOptionAdapter
                val option = second as PoiOption
                adapter.callback.onItemSelected(option)
            }
            5 -> {
                val item = first as OpenHourItem
                val holder = second as OpenHourViewHolder
                // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) when the holder is not
                // bound to an adapter, and that value is passed on unchanged.
                item.onClick(holder.bindingAdapterPosition)
            }
            else -> {
                val adapter = first as RankStickerAdapter
                val pack = second as StickerPack
                adapter.onItemClick(pack.id)
            }
        }
    }
}
