package app.chat.ui

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.Message2
import app.model.User
import app.selection.PrefetchConfig
import id.co.velrotro.app.R

/**
 * The messages that a chat search found, each with its sender and the keyword in bold. A tap
 * hands the message and its position to [onPairSelected]; showing the last rows asks [prefetch]
 * for the next page, from the number of messages already listed.
 */
class ChatListAdapter(
    private val prefetch: PrefetchConfig,
    private val keyword: String,
    private val user: User,
) : RecyclerView.Adapter<ChatListAdapter.HitHolder>() {

    val items: MutableList<Any?> = ArrayList()

    /** The same rows, under the name the search screen adds pages to. */
    val messages: MutableList<Any?> get() = items

    var onPairSelected: (Pair<Message2, Int>) -> Unit = {}

    fun onForwardTapped(pair: Pair<Message2, Int>) = onPairSelected(pair)

    fun notifyDataChanged() = notifyDataSetChanged()

    override fun getItemCount(): Int = items.size

    /** The first page is asked for once the list shows the adapter. */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        if (items.isEmpty()) prefetch.onPageRequest(prefetch.initialCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HitHolder =
        HitHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_chat_search_hit, parent, false))

    override fun onBindViewHolder(holder: HitHolder, position: Int) {
        val message = items[position] as Message2
        holder.name.text = if (message.senderId == user.id) holder.itemView.context.getString(R.string.String_You)
        else message.sender?.nickname.orEmpty()
        holder.text.text = highlight(message.message)
        holder.itemView.setOnClickListener(ClickDispatcher(this, 0, message))
        if (position >= itemCount - 1 - prefetch.prefetchDistance) prefetch.onPageRequest(itemCount)
    }

    private fun highlight(text: String): CharSequence {
        val start = if (keyword.isEmpty()) -1 else text.indexOf(keyword, ignoreCase = true)
        if (start < 0) return text
        return SpannableString(text).apply {
            setSpan(StyleSpan(Typeface.BOLD), start, start + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    class HitHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.textSenderName)
        val text: TextView = view.findViewById(R.id.textMessage)
    }
}
