/*
 * Lists a post's chosen photos in a RecyclerView, followed by a take-photo and a select-photo
 * button while fewer than 9 photos are listed. Every row lives in the one mixed items list.
 * Assigning photos replaces that list and setItems appends to it, and both diff old against new
 * with PostItemDiffCallback before dispatching. getItemViewType maps each item class to 1000, 1001
 * or 1002, which onCreateViewHolder inflates. Bound rows turn debounced clicks into calls to the
 * on* callbacks the owner assigns.
 */
package app.lifestyle.post

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentHostBinding
import app.binding.OpeningHourBinding
import app.binding.PostPhotoPreviewBinding
import views.ViewFinder as ViewLookup
import app.action.debounceOneSecond
import disposable.DisposableBag
import com.jakewharton.rxbinding3.view.clicks
import app.view.ViewPostPhoto
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.gms.internal.measurement.c2_2
import id.co.velrotro.app.R

class LifestylePostPhotoAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Marker for rows. ViewPostPhoto must implement it, since the photos setter copies a
     * List<ViewPostPhoto> into an ArrayList<ListItem>.
     */
    interface ListItem

    class PhotoViewHolder(val binding: PostPhotoPreviewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Holds no state. The diff matches button items by class, so a fresh instance on each update
     * still counts as the same row.
     */
    class TakePhotoButtonItem : ListItem

    class TakePhotoButtonViewHolder(val binding: FragmentHostBinding) :
        RecyclerView.ViewHolder(binding.container)

    class SelectPhotoButtonItem : ListItem

    class SelectPhotoButtonViewHolder(val binding: OpeningHourBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Photos come first, then Take and Select when present, with Select last; setItems relies on
     * that order to strip the buttons.
     */
    internal val items = ArrayList<ListItem>()

    private val disposables = DisposableBag()

    /**
     * The getter returns a new list of only the ViewPostPhoto entries in order, so buttons never
     * appear in photos.
     */
    var photos: List<ViewPostPhoto>
        get() = items.filterIsInstanceTo<ViewPostPhoto, ArrayList<ViewPostPhoto>>(ArrayList())
        // Replaces the photos; the take and select buttons follow them while fewer than 9 are shown.
        set(value) {
            /**
             * Example: 3 photos give 5 items with both buttons, while 9 photos give 9 items and no
             * buttons.
             */
            val newItems = ArrayList<ListItem>(value)
            if (value.size < 9) {
                newItems.add(TakePhotoButtonItem())
                newItems.add(SelectPhotoButtonItem())
            }
            /**
             * The callback keeps the live items list as its old side, so the diff must finish
             * before items is cleared below.
             */
            val diffResult = DiffUtil.calculateDiff(PostItemDiffCallback(items, newItems))
            items.clear()
            items.addAll(newItems)
            diffResult.dispatchUpdatesTo(this)
        }

    var onPhotoRemoved: () -> Unit = {}

    /**
     * Receives the adapter position of the tapped photo, which equals its index in photos because
     * photos come first.
     */
    var onPhotoClick: (Int) -> Unit = {}

    /** Opens the mention picker; set by the composer. */
    var onMentionClick: (View) -> Unit = {}

    var onTakePhotoClick: () -> Unit = {}

    var onSelectPhotoClick: () -> Unit = {}

    var onEditPhotoClick: (ViewPostPhoto) -> Unit = {}

    /**
     * Button rows are bound by hand. imageCamera must exist in the inflated layout, or a
     * NullPointerException names the missing id.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1002 -> {
                val view = inflater.inflate(R.layout.item_select_photo_button, parent, false)
                val imageCamera = ViewLookup.findChildViewById(view, R.id.imageCamera) as AppCompatImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.imageCamera)
                    )
                val binding = OpeningHourBinding(view as ConstraintLayout, imageCamera, 3)
                SelectPhotoButtonViewHolder(binding)
            }
            1001 -> {
                val view = inflater.inflate(R.layout.item_take_photo_button, parent, false)
                val imageCamera = ViewLookup.findChildViewById(view, R.id.imageCamera) as AppCompatImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.imageCamera)
                    )
                val binding = FragmentHostBinding(2, imageCamera, view as ConstraintLayout)
                TakePhotoButtonViewHolder(binding)
            }
            1000 -> {
                val binding =
                    PostPhotoPreviewBinding.inflate(inflater, parent)
                PhotoViewHolder(binding)
            }
            else -> throw IllegalArgumentException("undefined view type")
        }
    }

    /**
     * oldList is a copy of items taken before items is mutated below. The diff is computed against
     * the resulting items.
     */
    fun setItems(newItems: List<ListItem>) {
        val oldList = ArrayList(items)

        // Drop the trailing take/select photo buttons before appending
        if (oldList.isNotEmpty() && oldList.last() is SelectPhotoButtonItem) {
            // There are two removals because the buttons are always added as a pair.
            items.removeLast()
            items.removeLast()
        }
        if (newItems.isNotEmpty()) {
            items.addAll(newItems)
        }
        // Example: old [p1, Take, Select] plus [p2] gives [p1, p2], so p1 is kept, both buttons
        // are dispatched as removed and p2 as inserted.
        val diffResult = DiffUtil.calculateDiff(
            PostItemDiffCallback(oldList = oldList, newList = ArrayList(items))
        )
        diffResult.dispatchUpdatesTo(this)

        // The buttons are added again after dispatching, so this change is announced with
        // notifyDataSetChanged; at 9 or more photos none are added.
        if (items.size < 9) {
            items.add(TakePhotoButtonItem())
            items.add(SelectPhotoButtonItem())
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Must stay in step with the branches of onCreateViewHolder; any other ListItem throws.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is ViewPostPhoto -> 1000
            is TakePhotoButtonItem -> 1001
            is SelectPhotoButtonItem -> 1002
            else -> throw IllegalArgumentException("undefined view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PhotoViewHolder) {
            val postPhoto = items[position] as ViewPostPhoto
            with(holder.binding) {
                // Memory and disk caches are skipped, so each bind decodes the file again and a
                // file changed in place shows as it now is.
                Glide.with(root.context)
                    .load(postPhoto.file)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(photoView as AppCompatImageView)

                // Each click stream is debounced and handed with disposables to c2_2.g. The
                // position is read from adapterPosition when the click happens, not when the row
                // was bound.
                c2_2.g(
                    photoView.clicks()
                        .debounceOneSecond()
                        .subscribe { onPhotoClick(holder.adapterPosition) },
                    disposables
                )

                c2_2.g(
                    cancelButton.clicks()
                        .debounceOneSecond()
                        .subscribe { remove(holder.adapterPosition, postPhoto) },
                    disposables
                )

                c2_2.g(
                    editButton.clicks()
                        .debounceOneSecond()
                        .subscribe { onEditPhotoClick(postPhoto) },
                    disposables
                )
            }
        } else if (holder is TakePhotoButtonViewHolder) {
            c2_2.g(
                holder.binding.container.clicks().debounceOneSecond().subscribe { onTakePhotoClick() },
                disposables
            )
        } else if (holder is SelectPhotoButtonViewHolder) {
            c2_2.g(
                holder.binding.root.clicks().debounceOneSecond().subscribe { onSelectPhotoClick() },
                disposables
            )
        }
    }

    private fun remove(index: Int, photo: ViewPostPhoto) {
        items.removeAt(index).let {
            notifyItemRemoved(index)
            onPhotoRemoved()
        }
    }

    /** Told after a photo was taken out of the list. */
    val onItemsChanged: () -> Unit get() = onPhotoRemoved
}
