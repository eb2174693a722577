package lifestyle.notification

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.r_2
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.action.debounceOneSecond
import app.action.setHiddenOrInvisible
import app.action.setVisibleOrGone
import app.action.show
import app.model.LifeStyleNotification
import com.bumptech.glide.Glide
import com.google.android.gms.internal.measurement.c2_2
import id.co.velrotro.app.R
import app.image.GlideOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import paging.MessageSendingUpdateAdapter
import disposable.DisposableBag
import resources.getContextColor
import io.reactivex.android.schedulers.AndroidSchedulers as Schedulers
import androidx.core.text.parseAsHtml as fromHtml
import com.jakewharton.rxbinding3.view.clicks

/**
 * RecyclerView adapter for displaying life-style post notifications in paged lists.
 *
 * Binds [LifeStyleNotification] items to views, including avatar, image/video
 * preview (via Glide), and a localized subtitle based on the notification
 * message type. Provides click handling and diff logic for efficient updates.
 */
internal class LifeStyleNotificationAdapter : MessageSendingUpdateAdapter<LifeStyleNotification>(diffCallback) {

    // Default click listener that does nothing (can be replaced)
    var onItemClicked: (LifeStyleNotification) -> Unit = NoOpItemClickListener.NO_OP

    // Holds the subscriptions of the item click streams
    internal val compositeDisposable = DisposableBag()
    /** Each row's click subscription, for the item it shows now; it joins [compositeDisposable]. */
    private val rowClicks = HashMap<RecyclerView.ViewHolder, DisposableBag>()

    /**
     * Creates and inflates the item layout for a notification.
     *
     * @param parent parent ViewGroup
     * @param viewType view type (not used, single type)
     * @return custom ViewHolder with inflated views
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        NotificationViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_life_style_notification, parent, false)
        )

    /**
     * Binds notification data to the item views.
     *
     * Sets avatar, nickname, localized message subtitle, timestamp, image/video preview, read/unread indicator, and click handler.
     *
     * @param holder the ViewHolder instance
     * @param position adapter position
     */
    /** A row that leaves the list drops its click, whether the pool keeps it or lets it go. */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        rowClicks.remove(holder)?.let(compositeDisposable::remove)
    }

    @SuppressLint("DefaultLocale")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as NotificationViewHolder).run {
            // getItem may return null; then nothing is bound and the recycled holder keeps its
            // previous contents. The listener is captured here, so assigning onItemClicked later
            // affects only rows bound afterwards. Subtitles pass an empty string as the format
            // argument and convert the HTML result to String, dropping styling; a message key
            // outside the five listed throws during binding.
            getItem(position)?.also { notification ->
                val clickListener = onItemClicked
                // A rebound row drops the click subscription of the item it showed before.
                val clicks = rowClicks.getOrPut(holder) { DisposableBag().also(compositeDisposable::add) }.apply { clear() }
                // Show unread background only for unread items
                viewBackground.setVisibleOrGone(!notification.isRead)
                // Set user nickname
                textNickName.text = notification.nickname
                // Format human-readable date
                textDate.text = r_2.x(notification.createdAt)

                // Subtitle depends on the message type; unknown types are rejected
                textSubtitle.text = when (notification.message) {
                    "SysMsg_PN_Lifestyle_SharePost" -> String.format(
                        itemView.context.getString(R.string.SysMsg_PN_Lifestyle_SharePost), ""
                    ).fromHtml().toString()

                    "SysMsg_PN_Liked" -> String.format(
                        itemView.context.getString(R.string.SysMsg_PN_Liked), ""
                    ).fromHtml().toString()

                    "SysMsg_PN_MentionedComment" -> String.format(
                        itemView.context.getString(R.string.SysMsg_PN_MentionedComment), ""
                    ).fromHtml().toString()

                    "SysMsg_PN_Mentioned" -> String.format(
                        itemView.context.getString(R.string.SysMsg_PN_Mentioned), ""
                    ).fromHtml().toString()

                    "SysMsg_PN_Commented" -> String.format(
                        itemView.context.getString(R.string.SysMsg_PN_Commented), ""
                    ).fromHtml().toString()

                    else -> throw IllegalArgumentException("No This key ${notification.message}")
                }

                // Load avatar with Glide (with placeholder)
                Glide
                    .with(holder.itemView.context)
                    .load(notification.avatarUrl)
                    .apply(GlideOptions.baseOptions())
                    .apply(GlideOptions.placeholderOf(R.drawable.ic_avatar_placeholder))
                    .into(imageAvatar)

                // The image url takes priority and the video url is loaded only when the image url
                // is empty. With both empty, no Glide load is made for imagePost.
                when {
                    // Hide image view if no image/video available
                    notification.imageUrl.isEmpty() && notification.videoUrl.isEmpty() ->
                        imagePost.setHiddenOrInvisible(false)

                    else -> {
                        // Needed because a recycled holder may still carry the state set by the
                        // first branch.
                        imagePost.show()
                        // Load the image preview, falling back to the video url
                        Glide
                            .with(holder.itemView.context)
                            .load(notification.imageUrl.ifEmpty { notification.videoUrl })
                            .apply(GlideOptions.baseOptions())
                            .transform(
                                CenterCrop(),
                                RoundedCorners(itemView.context.getContextColor(2))
                            )
                            .into(imagePost)
                    }
                }

                // Debounced item click
                c2_2.g(
                    itemView.clicks().debounceOneSecond()
                        .subscribeOn(Schedulers.mainThread())
                        .subscribe { clickListener(notification) },
                    clicks
                )
            }
        }
    }

    /**
     * Custom ViewHolder for notification items.
     *
     * Holds references to background indicator, avatar, texts (nickname/subtitle/date), and preview image.
     */
    internal class NotificationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once per holder, not on every bind. Each id must exist in
         * item_life_style_notification, otherwise the lookup yields null.
         */
        val viewBackground = itemView.findViewById<View>(R.id.viewBackground)
        val imageAvatar = itemView.findViewById<AppCompatImageView>(R.id.imageAvatar)
        val textNickName = itemView.findViewById<AppCompatTextView>(R.id.textNickName)
        val textSubtitle = itemView.findViewById<AppCompatTextView>(R.id.textSubtitle)
        val textDate = itemView.findViewById<AppCompatTextView>(R.id.textDate)
        val imagePost = itemView.findViewById<AppCompatImageView>(R.id.imagePost)
    }

    /** Singleton empty click handler (used as default) */
    private class NoOpItemClickListener : (LifeStyleNotification) -> Unit {
        companion object {
            /** Reusable instance to avoid allocations */
            val NO_OP = NoOpItemClickListener()
        }

        /** Does nothing on click */
        override fun invoke(notification: LifeStyleNotification) {
        }
    }

    /**
     * Kept in the companion because it is passed to the superclass constructor, which runs before
     * any instance member exists.
     */
    companion object {
        /** Diff callback for efficient list updates (ID + full equals) */
        private val diffCallback = object : DiffUtil.ItemCallback<LifeStyleNotification>() {
            // Identity is the notificationId alone; two items with the same id are treated as one
            // row whose contents may have changed.
            override fun areItemsTheSame(oldItem: LifeStyleNotification, newItem: LifeStyleNotification): Boolean =
                oldItem.notificationId == newItem.notificationId

            // Decided by LifeStyleNotification.equals; a false result rebinds the row through
            // onBindViewHolder.
            override fun areContentsTheSame(oldItem: LifeStyleNotification, newItem: LifeStyleNotification): Boolean =
                oldItem == newItem
        }
    }
}
