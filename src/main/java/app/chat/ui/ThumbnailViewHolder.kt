/*
 * Thumbnail holder that uses Glide to load the result's file into the binding's content image
 * view. unbind does nothing, so the last image stays until the next bind replaces it.
 */
package app.chat.ui

import android.widget.ImageView
import android.widget.LinearLayout
import app.binding.FragmentHostBinding
import app.model.ValidResult
import com.bumptech.glide.Glide

class ThumbnailViewHolder(private val binding: FragmentHostBinding) : BaseThumbnailViewHolder(binding.container as LinearLayout) {
    override fun bind(result: ValidResult) {
        val layout = binding.contentView as ImageView
        Glide.with(binding.container as LinearLayout).load(result.file).into(layout)
    }

    override fun unbind() {}
}
