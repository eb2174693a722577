/*
 * Shows a group of images being sent in a chat as a RecyclerView list, with one row per image
 * holding a preview, cancel, resend and progress controls. submitList diffs the new items against
 * the held ones, then replaces them. onBindViewHolder loads the thumbnail, then chooses the
 * controls from the image's sending state. It wires their debounced clicks to the shared callback.
 * Each row's disposables are cleared on every bind, so click and upload subscriptions last only
 * while the row shows one item.
 */
package app.chat.ui

import app.koin2.registry
import app.koin2.get
import androidx.lifecycle.k
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.action.ChatActionConsumer
import app.action.DispatchingConsumer
import app.action.ListActionConsumer
import app.action.debounceOneSecond
import app.action.getThemeColor
import app.action.setHiddenOrInvisible
import app.action.show
import app.chat.holder.ChatActionCallbackAdapter
import app.chat.holder.GroupImageViewHolder2.GroupImageCallback
import app.repository.CacheStore
import asset.AssetUrlResolver
import chat.message.SortOrder
import chat.ui.model.ViewItemGroupImage
import com.bumptech.glide.Glide
import com.google.android.gms.internal.measurement.c2_2
import id.co.velrotro.app.R
import org.koin.core.component.KoinComponent
import io.reactivex.disposables.CompositeDisposable

class ImageGroupAdapter(
    val adapterDisposable: CompositeDisposable,
    callbackAdapter: ChatActionCallbackAdapter,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the views of one item_group_image row plus the per-row disposables that
     * onBindViewHolder clears and refills.
     */
    class ImageViewHolder(
        view: View,
    ) : RecyclerView.ViewHolder(view), KoinComponent {
        companion object {
            const val DEFAULT_STATE = 0
        }
        val imagePreview = itemView.findViewById<AppCompatImageView>(R.id.imagePreview)
        val imageCancel = itemView.findViewById<AppCompatImageView>(R.id.imageCancel)
        val imageResend = itemView.findViewById<AppCompatImageView>(R.id.imageResend)
        val progress = itemView.findViewById<ProgressBar>(R.id.progress)
        val progressProcessing: ProgressBar = itemView.findViewById(R.id.progressProcessing)
        /**
         * Resolved once, on first use, under a lock. Only the uploading branch reads it, so rows
         * that never show an upload never resolve the CacheStore.
         */
        val resolvedDependency: Lazy<CacheStore> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            val component: KoinComponent = this
            // Resolve from the component's own scope if it has one, else from the root scope
            val scope = if (component is org.koin.core.component.KoinScopeComponent) component.scope
            else component.getKoin().registry.rootScope
            scope.get(null, CacheStore::class, null)
        }
        val disposables = CompositeDisposable()
    }

    /**
     * Every click subscription in onBindViewHolder reports to this one callback, passing an action
     * number and either the resolved image or the holder.
     */
    val callback: GroupImageCallback = callbackAdapter

    /**
     * The list the adapter shows. submitList replaces its contents in place, so the reference
     * never changes.
     */
    val items = ArrayList<ViewItemGroupImage>()
    override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // Inflated with attachToRoot false, since RecyclerView attaches item views itself.
        val v = LayoutInflater.from(group.context).inflate(R.layout.item_group_image, group, false)
        val holder = ImageViewHolder(v)
        c2_2.g(holder.disposables, adapterDisposable)
        return holder
    }

    /**
     * The argument must be an ArrayList, or the cast throws. calculateDiff runs synchronously
     * before the clear, so the diff sees the old contents. dispatchUpdatesTo runs after the copy,
     * so getItemCount already reports the new size when RecyclerView is notified.
     */
    fun submitList(list: List<ViewItemGroupImage>) {
        val oldItems = items
        val newItems = list as ArrayList<ViewItemGroupImage>
        val result = DiffUtil.calculateDiff(
            MessageDiffCallback(oldItems, newItems),
        )
        oldItems.clear()
        oldItems.addAll(newItems)
        result.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val holder = viewHolder as ImageViewHolder
        val vItem = items[i]
        val image = vItem.imageMetadata
        val resolvedUrl = AssetUrlResolver
        // Both the thumbnail and the full URL go through AssetUrlResolver. This copy is what the
        // clicks pass on, while the upload progress below is keyed by image.url as it came in.
        val resolved = image.copy(
            resolvedUrl.resolveAssetUrl(image.thumbUrl),
            resolvedUrl.resolveAssetUrl(image.url),
        )
        Glide.with(holder.itemView.context).load(resolved.thumbUrl).v(
            ColorDrawable(
                getThemeColor(holder.itemView.context, R.attr.disableGrey),
            ),
        ).into(holder.imagePreview)
        // Maps the raw state: -1 to Less, 0 to Equal and 1 to Greater. Any other value, such as 2,
        // throws IllegalArgumentException.
        val sendingState = when (resolved.sendingState) {
            -1 -> SortOrder.Less
            0 -> SortOrder.Equal
            1 -> SortOrder.Greater
            else -> throw IllegalArgumentException("Unknown SendingState")
        }
        val d = holder.disposables
        // A recycled holder drops the clicks and upload progress of the item it showed before.
        d.clear()
        val resend = holder.imageResend
        val progress = holder.progress
        val cancel = holder.imageCancel
        when (sendingState) {
            // For state -1, only the resend button is shown. Its debounced click sends action 1
            // with the resolved image through ListActionConsumer.
            SortOrder.Less -> {
                cancel.setHiddenOrInvisible(isInvisible = false)
                progress.setHiddenOrInvisible(isInvisible = false)
                resend.show()
                holder.progressProcessing.setHiddenOrInvisible(isInvisible = false)
                holder.imagePreview.setOnClickListener(null)
                cancel.setOnClickListener(null)
                progress.setOnClickListener(null)
                c2_2.g(
                    aj.a_2.a(resend).debounceOneSecond()
                        .subscribe(ListActionConsumer(callback, 1, resolved)),
                    d,
                )
            }
            // For state 1, cancel, progress and the processing bar are shown and resend is hidden.
            // Cancel and progress clicks go out through CallbackDispatcher and ActionDispatcher
            // with 0, and processing clicks go through DispatchingConsumer with 1.
            SortOrder.Greater -> {
                cancel.show()
                progress.show()
                resend.setHiddenOrInvisible(isInvisible = false)
                holder.progressProcessing.show()
                holder.imagePreview.setOnClickListener(null)
                resend.setOnClickListener(null)
                val cache = holder.resolvedDependency.value
                // Progress for image.url comes from the CacheStore and is paired with an
                // UploadProgressUpdater for this row, which moves the bar only on positive values.
                val uploadProgress = cache.observeCacheProgress(image.url)
                    .observeOn(fv.a_2.a())
                c2_2.g(aw.d_2.k(uploadProgress, UploadErrorLogger, UploadProgressUpdater(holder), 2), d)
                c2_2.g(
                    aj.a_2.a(cancel).debounceOneSecond()
                        .subscribe(CallbackDispatcher(callback, 0, resolved)),
                    d,
                )
                c2_2.g(
                    aj.a_2.a(progress).debounceOneSecond()
                        .subscribe(ActionDispatcher(callback, 0, resolved)),
                    d,
                )
                c2_2.g(
                    aj.a_2.a(holder.progressProcessing).debounceOneSecond()
                        .subscribe(DispatchingConsumer(callback, 1, resolved)),
                    d,
                )
            }
            // For state 0, every control gets setHiddenOrInvisible and loses its listener. The
            // preview becomes clickable, sending action 2 with the holder, only when vItem reports
            // that all images are uploaded.
            SortOrder.Equal -> {
                cancel.setHiddenOrInvisible(isInvisible = false)
                progress.setHiddenOrInvisible(isInvisible = false)
                resend.setHiddenOrInvisible(isInvisible = false)
                cancel.setOnClickListener(null)
                progress.setOnClickListener(null)
                resend.setOnClickListener(null)
                holder.progressProcessing.setHiddenOrInvisible(isInvisible = false)
                holder.imagePreview.setOnClickListener(null)
                if (vItem.isAllImagesUploaded) {
                    c2_2.g(
                        aj.a_2.a(holder.imagePreview).debounceOneSecond()
                            .subscribe(ChatActionConsumer(callback, 2, holder)),
                        d,
                    )
                }
            }
        }
    }
}
