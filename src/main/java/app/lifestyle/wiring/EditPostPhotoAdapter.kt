/*
 * Binds the edited post's photos to preview rows: each row loads its image at a fixed 110 dp
 * square and forwards taps to the photo's own onClick with the row's position. Every holder gets a
 * CompositeDisposable that is also added to the adapter-wide one, so disposing that one ends all
 * rows' click subscriptions together. The whole list is replaced at once, through submitList or by
 * editing items directly.
 */
package app.lifestyle.wiring

import app.util.DimensionUtils

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.action.setHiddenOrInvisible
import app.action.throttleClicksDefault
import app.binding.PostPhotoPreviewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import io.reactivex.disposables.CompositeDisposable

class EditPostPhotoAdapter :
    RecyclerView.Adapter<EditPostPhotoAdapter.PhotoViewHolder>() {
    /**
     * Public and mutable, so a caller that changes it directly must also notify the adapter
     * itself, as submitList does.
     */
    val items = arrayListOf<VoEditPostPhoto>()

    /**
     * Holds each holder's own composite, so the current click subscriptions from all rows last until
     * it is disposed.
     */
    val compositeDisposable = CompositeDisposable()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val binding = PostPhotoPreviewBinding.inflate(LayoutInflater.from(parent.context), parent)
        val holderDisposable = CompositeDisposable().also { compositeDisposable.add(it) }
        return PhotoViewHolder(binding, holderDisposable)
    }

    override fun getItemCount() = items.size

    /** Shows [photos] in place of the current ones. */
    fun submitList(photos: List<VoEditPostPhoto>) {
        // Clearing then refilling drops every old photo; notifyDataSetChanged then rebinds all
        // rows, because no per-item change is worked out.
        items.clear()
        items.addAll(photos)
        notifyDataSetChanged()
    }

    fun photoCount() = items.size

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        val context = binding.root.context

        (binding.imageCancel as View).setHiddenOrInvisible(false)
        binding.buttonEdit.setHiddenOrInvisible(false)

        Glide.with(context)
            .load(item.fileUrl)
            .apply(
                RequestOptions()
                    .override(
                        DimensionUtils.dpToPx(context, 110),
                        DimensionUtils.dpToPx(context, 110)
                    )
            )
            .into(binding.imagePhoto as ImageView)

        // Cleared before subscribing, so a recycled holder keeps only the click subscription for
        // its current item instead of one per past bind.
        holder.compositeDisposable.clear()
        binding.imagePhoto.throttleClicksDefault(holder.compositeDisposable) {
            // The position is read at tap time, so it follows moves made since this bind rather
            // than the bound position.
            item.onClick(holder.absoluteAdapterPosition)
        }
    }

    class PhotoViewHolder(
        val binding: PostPhotoPreviewBinding,
        val compositeDisposable: CompositeDisposable
    ) :
        RecyclerView.ViewHolder(binding.root)
}
