/*
 * Lists posts that are being added, each shown as processing or failed. getItemViewType returns a
 * layout id for each AddPostState subtype. onCreateViewHolder inflates that layout and resolves
 * its required children into a binding, and the bind methods match holder and state before setting
 * the thumbnail and progress. Payload binds update only the progress bar. Any state other than
 * Processing or Fail throws in both the type lookup and holder creation.
 */
package app.lifestyle2

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.SwitchLayoutBinding
import app.binding.UserProfileBsdBinding
import app.feed.ui.ImageButtonsViewHolder
import app.feed.ui.ItemViewHolder
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import id.co.velrotro.app.R
import id.co.velrotro.app.service.lifestyle.AddPostState
import java.io.File
import androidx.viewbinding.ViewBindings

class LifestylePostAdapter : ListAdapter<AddPostState, RecyclerView.ViewHolder>(LifestyleItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is the layout id returned by getItemViewType, so each branch inflates the
        // layout it is named after.
        when (viewType) {
            R.layout.item_add_post_processing -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_add_post_processing, parent, false)
                // Id of the first required child view that could not be found
                var missingId = R.id.imageThumbnail
                // Checked in the order imageThumbnail, then progressBar.
                val imageThumbnail = ViewBindings.findChildViewById(view, R.id.imageThumbnail) as ShapeableImageView?
                if (imageThumbnail != null) {
                    missingId = R.id.progressBar
                    val progressBar = ViewBindings.findChildViewById(view, R.id.progressBar) as ProgressBar?
                    if (progressBar != null) {
                        // onBindViewHolder later casts firstView and secondView to these two
                        // widget types.
                        val binding = SwitchLayoutBinding(view as ConstraintLayout, imageThumbnail, progressBar, 0)
                        return ItemViewHolder(binding)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            R.layout.item_add_post_failed -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_add_post_failed, parent, false)
                // Id of the first required child view that could not be found
                val missingId: Int
                // Here missingId is set in each else branch rather than before each lookup. The
                // result is the same: it names the first of buttonDelete, buttonRetry,
                // imageThumbnail that is missing.
                val buttonDelete = ViewBindings.findChildViewById(view, R.id.buttonDelete) as ImageButton?
                if (buttonDelete != null) {
                    val buttonRetry = ViewBindings.findChildViewById(view, R.id.buttonRetry) as ImageButton?
                    if (buttonRetry != null) {
                        val imageThumbnail = ViewBindings.findChildViewById(view, R.id.imageThumbnail) as ShapeableImageView?
                        if (imageThumbnail != null) {
                            val binding = UserProfileBsdBinding(view as ConstraintLayout, buttonDelete, buttonRetry, imageThumbnail, 3)
                            return ImageButtonsViewHolder(binding)
                        }
                        missingId = R.id.imageThumbnail
                    } else {
                        missingId = R.id.buttonRetry
                    }
                } else {
                    missingId = R.id.buttonDelete
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                // Only the two layout ids from getItemViewType are handled.
                throw Exception("not supported!")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        when {
            // A non-empty payload list is treated as a progress-only update: only the bar is set,
            // and the thumbnail is not reloaded. The item at this position must be Processing or
            // the cast throws; a failed-row holder ignores the payload.
            payloads.isNotEmpty() -> (holder as? ItemViewHolder)?.apply {
                val item = getItem(position) as AddPostState.Processing
                val progressBar = binding.secondView as ProgressBar
                // setProgress with animation needs API 24; on older devices the bar jumps straight
                // to the value.
                if (Build.VERSION.SDK_INT >= 24) {
                    progressBar.setProgress(item.progress, true)
                } else {
                    progressBar.progress = item.progress
                }
            }
            else -> onBindViewHolder(holder, position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // For example, a Processing item maps to item_add_post_processing, which
        // onCreateViewHolder then receives as viewType.
        return when (val item = getItem(position)) {
            is AddPostState.Processing -> {
                R.layout.item_add_post_processing
            }
            is AddPostState.Fail -> {
                R.layout.item_add_post_failed
            }
            else -> {
                throw Exception("not supported!")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Both the holder type and the state are checked; a pair that does not match is left
        // unbound.
        when {
            holder is ItemViewHolder -> {
                if (item is AddPostState.Processing) {
                    holder.binding.apply {
                        (secondView as ProgressBar).progress = item.progress
                        // A video file takes precedence over images. A post with a video and two
                        // images shows the video file. With neither, file is null and the
                        // thumbnail is hidden.
                        val file: File? = item.addPost.video?.file ?: item.addPost.images.firstOrNull()
                        Glide.with(layout).load(file).into(firstView as ShapeableImageView)
                        firstView.visibility = if (file == null) View.GONE else View.VISIBLE
                    }
                }
            }
            holder is ImageButtonsViewHolder -> {
                if (item is AddPostState.Fail) {
                    holder.binding.apply {
                        // Same thumbnail choice as the processing row, shown in the failed row's
                        // image view.
                        val file: File? = item.addPost.video?.file ?: item.addPost.images.firstOrNull()
                        Glide.with(root).load(file).into(buttonReport as ShapeableImageView)
                        buttonReport.visibility = if (file == null) View.GONE else View.VISIBLE
                    }
                }
            }
        }
    }
}
