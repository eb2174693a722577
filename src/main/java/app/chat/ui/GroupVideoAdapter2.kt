/*
 * Shows group video items in a RecyclerView, each row bound to a thumbnail, a formatted duration
 * and a click stream. Callers fill the public items list directly, and the adapter reads it in
 * getItemCount and onBindViewHolder. Nothing here calls notify, so callers must do so after
 * changing the list. Click subscriptions go into the injected CompositeDisposable, so their
 * lifetime follows that composite rather than the rows.
 */
package app.chat.ui

import app.imageload.configured
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.action.debounceOneSecond
import app.action.setHiddenOrInvisible
import app.action.show
import app.chat.holder.ReplyItemClickListener
import asset.AssetUrlResolver
import chat.ui.model.ViewItemGroupVideo
import com.bumptech.glide.Glide
import com.google.android.gms.internal.measurement.c2_2
import id.co.velrotro.app.R
import app.layout.LayoutInflaterUtil
import app.action.getThemeColor as resolveAttrColor
import sd.ListUtils.formatDuration

class GroupVideoAdapter2(
    private val compositeDisposable: io.reactivex.rxjava3.disposables.CompositeDisposable,
    private val selectionCallback: ReplyItemClickListener
) : RecyclerView.Adapter<GroupVideoAdapter2.GroupVideoViewHolder>() {

    /**
     * Indexed directly by adapter position, so it must match what the RecyclerView was last told
     * about.
     */
    val items = ArrayList<ViewItemGroupVideo>()

    /**
     * Looks up each child view once per inflated row, so later binds reuse the same references.
     */
    class GroupVideoViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val imagePreview = itemView.findViewById<AppCompatImageView>(R.id.imagePreview)
        val imageCancel = itemView.findViewById<AppCompatImageView>(R.id.imageCancel)
        val imageResend = itemView.findViewById<AppCompatImageView>(R.id.imageResend)
        val progress = itemView.findViewById<ProgressBar>(R.id.progress)
        val videoDuration: AppCompatTextView = itemView.findViewById(R.id.textVideoDuration)
        val imagePlay: AppCompatImageView = itemView.findViewById(R.id.imagePlay)
        val imageExpired: AppCompatImageView = itemView.findViewById(R.id.imageExpired)
        val viewMask: View = itemView.findViewById(R.id.viewMask)

        companion object {
            const val UNSET = 0
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GroupVideoViewHolder {
        // Passes false for attaching, because RecyclerView adds the row to the parent itself.
        val view = LayoutInflaterUtil.inflate(
            "parent",
            parent,
            R.layout.item_group_video,
            parent,
            false
        )
        return GroupVideoViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(
        holder: GroupVideoViewHolder,
        position: Int
    ) {
        // Holders are recycled, so every view's visibility is set again below. Without that, an
        // expired icon or a progress bar from the row's previous item could remain.
        val item = items[position]

        // hidden by default
        holder.imageCancel.setHiddenOrInvisible(false)
        holder.imageResend.setHiddenOrInvisible(false)
        holder.progress.setHiddenOrInvisible(false)
        holder.imageExpired.setHiddenOrInvisible(false)

        // always show these views
        holder.imagePlay.show()
        holder.videoDuration.show()
        holder.imagePreview.show()
        holder.viewMask.show()

        // resolve asset URLs
        val assetUrlResolver = AssetUrlResolver
        // copy builds new metadata with only the two URLs resolved, leaving the item's own
        // videoMetadata unchanged.
        val updatedVideoModel = item.videoMetadata.copy(
            thumbUrl = assetUrlResolver.resolveAssetUrl(item.videoMetadata.thumbUrl),
            url = assetUrlResolver.resolveAssetUrl(item.videoMetadata.url)
        )

        // setup Data
        holder.videoDuration.text = formatDuration(updatedVideoModel.videoLength)

        // When the resolved thumbnail URL is empty, the video URL is loaded instead. A
        // ColorDrawable in the theme's disableGrey colour is passed to v.
        Glide.with(holder.itemView.context)
            .load(updatedVideoModel.thumbUrl.ifEmpty { updatedVideoModel.url })
            .v(
                ColorDrawable(
                    holder.itemView.context.resolveAttrColor(R.attr.disableGrey)
                )
            )
            .apply(app.imageload.ImageLoadOptions().configured())
            .into(holder.imagePreview)

        // setup listener
        if (!item.isExpired) {
            // Each bind of a non-expired item adds another subscription to compositeDisposable,
            // and these are released only when that composite is cleared or disposed. The callback
            // receives the holder, not the item, so the listener must look up what was tapped.
            c2_2.g(
                aj.a_2.a(holder.imagePreview)
                    .debounceOneSecond()
                    .subscribe {
                        selectionCallback.onItemClick(holder)
                    },
                compositeDisposable
            )
        } else {
            // Expired items show the expired icon and drop any click listener left on the preview
            // by an earlier bind.
            holder.imageExpired.show()
            holder.imagePreview.setOnClickListener(null)
        }
    }
}
