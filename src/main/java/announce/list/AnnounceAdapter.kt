/*
 * Shows announcement notifications from paged data as list rows. onCreateViewHolder inflates the
 * row layout and builds a RowLayoutBinding from its required child views. onBindViewHolder fills a
 * row from one VoAnnounceNotification and subscribes to its clicks, and onViewRecycled clears that
 * subscription. The only state a row keeps across binds is its holder's converter container, which
 * binding fills and recycling empties. DIFF_CALLBACK tells the paging adapter which items match
 * across page updates.
 */
package announce.list

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.r_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBindings
import app.action.debounceOneSecond
import app.action.getThemeColor
import app.action.setHiddenOrInvisible
import app.action.show
import app.binding.RowLayoutBinding
import com.jakewharton.rxbinding3.view.clicks
import id.co.velrotro.app.R
import io.reactivex.rxkotlin.addTo

class AnnounceAdapter :
    PagingDataAdapter<VoAnnounceNotification, AnnounceViewHolder>(DIFF_CALLBACK) {

    /**
     * Looks up each required child in a fixed order and sets missingId just before each lookup, so
     * only the first absent view is reported; if both image_arrow and textDate are missing, only
     * image_arrow is named.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): AnnounceViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_announce_notification_list, parent, false)
        // Tracks the first required child view that could not be found
        var missingId = R.id.image_arrow
        val imageArrow = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.image_arrow)
        if (imageArrow != null) {
            missingId = R.id.textContent
            val textContent = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.textContent)
            if (textContent != null) {
                missingId = R.id.textDate
                val textDate = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.textDate)
                if (textDate != null) {
                    missingId = R.id.textPublisher
                    val textPublisher = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.textPublisher)
                    if (textPublisher != null) {
                        missingId = R.id.textTitle
                        val textTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.textTitle)
                        if (textTitle != null) {
                            return AnnounceViewHolder(
                                RowLayoutBinding(
                                    view as ConstraintLayout,
                                    imageArrow,
                                    textContent,
                                    textDate,
                                    textPublisher,
                                    textTitle,
                                    1
                                )
                            )
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup above returned null; getResourceName gives the full
        // package:id/name form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Does nothing when getItem returns null for this position, which PagingDataAdapter does for
     * placeholders.
     */
    override fun onBindViewHolder(holder: AnnounceViewHolder, position: Int) {
        getItem(position)?.let { item ->
            val context = holder.itemView
            val notification=item.notification
            // Every branch sets the badge, because a recycled holder still carries the badge state
            // of the row it showed before; types 1 and 2 show it with their own label, and every
            // other type, including 0 and 3, goes through setHiddenOrInvisible(false).
            when (notification.notifyType) {
                1 -> {
                    holder.binding.badge.show()
                    (holder.binding.badge as AppCompatTextView).apply {
                        text =context.context.getString(R.string.String_YearlyAnnouncement)
                        setTextColor(
                            context.context.getThemeColor(
                                androidx.appcompat.R.attr.colorPrimary
                            )
                        )
                        background = ContextCompat.getDrawable(context.context, R.drawable.shape_sid9_red_light)
                    }
                }

                2 -> {
                    holder.binding.badge .show()
                    (holder.binding.badge as AppCompatTextView).apply {
                        text =context.context.getString(R.string.String_MonthlyAnnouncement)
                        setTextColor(
                            context.context.getThemeColor(
                                androidx.appcompat.R.attr.colorPrimary
                            )
                        )
                        background = ContextCompat.getDrawable(context.context, R.drawable.shape_sid9_red_light)
                    }
                }

                3 -> {
                    holder.binding.badge .setHiddenOrInvisible(false)
                }

                0 -> {
                    holder.binding.badge .setHiddenOrInvisible(false)
                }

                else -> {
                    holder.binding.badge .setHiddenOrInvisible(false)
                }
            }

            (holder.binding.action as AppCompatTextView).text =notification.title
            (holder.binding.value as AppCompatTextView).text =notification.content
            (holder.binding.divider as AppCompatTextView).text= notification.doneAt?.let{ date ->
                StringBuilder()
                    .append(r_2.x(date))
                    .append("  ")
                    .append(
                        if (DateFormat.is24HourFormat(item.koinLazy.value as Context)){
                            // Chosen by the 24-hour setting, read with item.koinLazy.value as the
                            // context; the result follows r_2.x(date) and two spaces, and a null
                            // doneAt sets empty text so a reused row drops its old date.
                            r_2.t(date)
                        }else{
                            r_2.y(date)
                        }
                    )
                    .toString()
            }?:""

            // The subscription goes into holder.converter.value so onViewRecycled can dispose it;
            // clicks inside the debounce window collapse into one onClick call with this item's
            // notification.
            context.clicks()
                .debounceOneSecond()
                .subscribe { item.onClick(item.notification) }
                .addTo(holder.converter.value)
        }
    }

    /**
     * Clearing here stops a reused holder from calling onClick for the item it showed before.
     */
    override fun onViewRecycled(holder: AnnounceViewHolder) {
        holder.converter.value.clear()
    }

    companion object {
        val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<VoAnnounceNotification>() {
                override fun areItemsTheSame(
                    oldItem: VoAnnounceNotification,
                    newItem: VoAnnounceNotification,
                ): Boolean {
                    // Items match by notification.id, so an item that keeps its id but changes its
                    // title counts as the same row with new contents and is rebound in place.
                    return oldItem.notification.id == newItem.notification.id
                }

                override fun areContentsTheSame(
                    oldItem: VoAnnounceNotification,
                    newItem: VoAnnounceNotification,
                ): Boolean {
                    // Compares with equals on VoAnnounceNotification, so what counts as changed
                    // depends on that type's equality.
                    return oldItem == newItem
                }
            }
    }
}
