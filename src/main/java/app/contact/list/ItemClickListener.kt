/*
 * Dispatches clicks for five adapters, chosen by type. 0 toggles a forward channel's selection and
 * mirrors it onto its twin entry. 1 to 3 pass the payload to the chat list, hashtag and
 * report-option click callbacks. Any other value passes the sticker pack id to
 * RankStickerAdapter2. holder and payload must match the types cast in that branch, or a
 * ClassCastException is thrown.
 */
package app.contact.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chatlist.ChatListAdapter
import app.lifestyle.LifestyleHashtag
import app.lifestyle.post.HashtagAdapter
import app.report.callback.ReportOptionAdapter
import app.report.callback.ReportOptionItem
import app.sticker.adapter.RankStickerAdapter2
import app.sticker3.StickerPack
import app.model.ChannelDetail
import app.model.Distinct
import app.model.GroupChannelType
import app.view.ViewSelectableForwardChannel

// Shared click handler for several adapters; [type] selects how [holder] and [payload] are used.
internal class ItemClickListener(
    private val holder: RecyclerView.Adapter<*>,
    private val payload: Any,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val adapter = holder as ForwardChannelAdapter
                val selected = payload as ViewSelectableForwardChannel
                // Toggles the clicked entry first; the twin search and selectedChannels both use
                // this new state.
                selected.isSelected = !selected.isSelected
                // channelKey gives the id used both to find the twin and to key selectedChannels.
                val channelId = ForwardChannelAdapter.channelKey(selected)

                // One chat can be listed twice: as a recent-channel entry and as a bare contact or
                // group entry. Both must show the same selection. Without recentChannel, a group
                // matches a recent entry by channelId and a contact matches a Distinct by
                // userId; with recentChannel, a group type matches a bare group entry, otherwise a
                // bare contact entry.
                var target: ViewSelectableForwardChannel? = null
                // Only the first matching entry is updated; the loop stops at it.
                for (ch in adapter.forwardChannels) {
                    val matches = if (selected.recentChannel == null) {
                        when {
                            selected.group != null -> {
                                ch.recentChannel?.channelId == channelId
                            }

                            else -> {
                                ch.recentChannel?.channelDetailType?.let {
                                    it is Distinct && it.contact.userId == channelId
                                } == true
                            }
                        }
                    } else {
                        when (selected.recentChannel?.channelDetailType) {
                            is GroupChannelType -> {
                                ch.contact == null && ch.recentChannel == null && ch.group?.channelId == channelId
                            }

                            else -> {
                                ch.contact != null && ch.recentChannel == null && ch.group == null && ch.contact?.userId == channelId
                            }
                        }
                    }

                    if (matches) {
                        target = ch
                        break
                    }
                }

                // If no twin is listed, only the clicked entry changes.
                target?.isSelected = selected.isSelected

                if (selected.isSelected) {
                    // Keyed by channelId, so a chat selected through either entry is stored under
                    // one key, holding the clicked object.
                    adapter.selectedChannels[channelId] = selected
                } else {
                    adapter.selectedChannels.remove(channelId)
                }

                // Listeners get the full current selection, not just the change.
                adapter.onSelectionChanged(adapter.selectedChannels.values.toList())
                // Redraws every row so both the clicked entry and its twin show the new state.
                adapter.notifyDataSetChanged()
            }

            1 -> {
                val adapter = holder as ChatListAdapter
                val channelDetail = payload as ChannelDetail
                // onItemClick is nullable; with no listener set the click is ignored.
                adapter.onItemClick?.invoke(channelDetail)
            }

            2 -> {
                val adapter = holder as HashtagAdapter
                val itemHashtag = payload as LifestyleHashtag
                adapter.onItemClick.onItemClick(itemHashtag)
            }

            3 -> {
                val adapter = holder as ReportOptionAdapter
                val option = payload as ReportOptionItem
                // Only the option's optionValue is passed on, not the item.
                adapter.optionClickListener(option.optionValue)
            }

            else -> {
                // Reached for any type other than 0 to 3.
                val adapter = holder as RankStickerAdapter2
                val pack = payload as StickerPack
                adapter.onItemClick(pack.id)
            }
        }
    }

}
