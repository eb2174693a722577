/*
 * Feeds a RecyclerView with section headers and contacts, one view type and holder per kind.
 * Callers write items and keyword directly and must then call notifyDataSetChanged, since binding
 * reads both on every pass. Contact rows load the avatar with Glide and highlight the keyword
 * inside the nickname. Each row sends debounced taps to onItemClickListener, passing whichever
 * contact the recycled holder currently shows.
 */
package sharecontact

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.action.addToActivityComposite
import app.action.debounceOneSecond
import app.action.getThemeColor
import app.action.setVisibleOrGone
import app.binding.ContactItemBinding
import app.binding.ItemHeaderBinding
import com.bumptech.glide.Glide
import contacts.HeaderItem
import id.co.velrotro.app.R
import app.base.BaseActivity
import java.util.Locale
import android.widget.ImageView
import android.widget.TextView
import app.model.Contact
import app.model.ContactListItem
import org.koin.core.component.KoinComponent

class ContactListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    KoinComponent {

    /**
     * Each entry must be a HeaderItem or a Contact, or getItemViewType throws.
     */
    val items = ArrayList<ContactListItem>()
    /**
     * Read only for nickname highlighting; when it is empty, every nickname is drawn plainly in
     * black01.
     */
    var keyword = ""
    /**
     * Defaults to a listener that ignores contacts, so taps before a real listener is set do
     * nothing and need no null check.
     */
    var onItemClickListener: (Contact) -> Unit = NoOpItemClickListener

    private object NoOpItemClickListener : (Contact) -> Unit {

        override fun invoke(contact: Contact) {
            // do nothing
        }
    }

    /**
     * HeaderItem maps to 1 and Contact to 2; any other item class throws.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is HeaderItem -> VIEW_TYPE_HEADER
        is Contact -> VIEW_TYPE_CONTACT
        else -> throw IllegalArgumentException("undefined view type")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_HEADER -> HeaderViewHolder(
                ItemHeaderBinding.inflate(
                    inflater,
                    parent
                )
            )
            VIEW_TYPE_CONTACT -> ContactViewHolder(
                ContactItemBinding.inflate(
                    inflater,
                    parent
                )
            )
            else -> throw IllegalArgumentException("undefined view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        if (holder is HeaderViewHolder) {
            if (item is HeaderItem) {
                holder.binding.titleText.text = item.text
            }
        } else if (holder is ContactViewHolder) {
            if (item is Contact) {
                Glide
                    .with(holder.itemView.context)
                    .load(item.avatarUrl)
                    .apply(u6.h_2.K(R.drawable.ic_avatar_placeholder))
                    .apply(u6.h_2.J()).into(holder.binding.avatarImage as ImageView)

                holder.binding.oaMarkIcon.setVisibleOrGone(item.isActiveUser())

                val keyword = this.keyword
                // Case-insensitive match range: nickname "Alice" with keyword "li" gives
                // startIndex 1 and endIndex 3. An empty keyword gives 0 and 0, so the highlight
                // spans cover nothing.
                val startIndex = item.nickname.lowercase(Locale.getDefault()).indexOf(keyword.lowercase(Locale.getDefault()))
                val endIndex = startIndex + keyword.length

                val nicknameSpanned = SpannableString(item.nickname).also {
                    it.setSpan(
                        TypefaceSpan("sans-serif"),
                        0,
                        item.nickname.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Unmatched text turns grey01 while a keyword is active, so only the match
                    // stands out.
                    val defaultTextColor = if (keyword.isEmpty()) getThemeColor(
                        holder.itemView.context,
                        R.attr.black01
                    ) else getThemeColor(holder.itemView.context, R.attr.grey01)
                    it.setSpan(
                        ForegroundColorSpan(defaultTextColor),
                        0,
                        item.nickname.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // With "Alice" and "li", only "li" gets black01 and the medium typeface
                    // against grey.
                    val highlightTextColor = getThemeColor(holder.itemView.context, R.attr.black01)
                    it.setSpan(
                        ForegroundColorSpan(highlightTextColor),
                        startIndex,
                        endIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    it.setSpan(
                        TypefaceSpan("sans-serif-medium"),
                        startIndex,
                        endIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                (holder.binding.displayNameText as TextView).text = nicknameSpanned

                // Updated on every bind so the single subscription made for this holder reports
                // the contact it shows after recycling.
                holder.contact = item
                // Subscribes once per holder; without the flag each rebind would add a
                // subscription, and one tap would fire the listener several times.
                if (!holder.clickSubscribed) {
                    holder.clickSubscribed = true
                    val disposable = aj.a_2.a(holder.itemView)
                        .debounceOneSecond()
                        .subscribe {
                            // The listener is read when the tap arrives, so one set after binding
                            // still receives it.
                            holder.contact?.let { onItemClickListener.invoke(it) }
                        }
                    // Disposal is tied to the host activity, so the context must be a BaseActivity
                    // or the cast throws.
                    disposable.addToActivityComposite(holder.itemView.context as BaseActivity)
                }
            }
        }
    }

    override fun getItemCount() = items.size

    class HeaderViewHolder(val binding: ItemHeaderBinding) : RecyclerView.ViewHolder(binding.rootLayout)
    class ContactViewHolder(val binding: ContactItemBinding) : RecyclerView.ViewHolder(binding.rootView) {
        var contact: Contact? = null
        var clickSubscribed = false
    }

    companion object {
        private const val VIEW_TYPE_HEADER = 1
        private const val VIEW_TYPE_CONTACT = 2
    }
}
