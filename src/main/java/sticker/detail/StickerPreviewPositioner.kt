/*
 * Opens a sticker preview over the grid. It shows the preview background and image, loads the URL
 * with Glide and routes background taps to ActionClickListener with code 22. It then moves the
 * preview so it is centred on the tapped view but stays inside the RecyclerView's measured bounds.
 */
package sticker.detail

import android.view.View
import app.image.applyDefaultOptions
import app.listeners.ActionClickListener
import com.bumptech.glide.Glide
import id.co.velrotro.app.R
import id.co.velrotro.app.page.sticker.packdetail.StickerDetailActivity

/**
 * Shows sticker preview and positions it near the clicked anchor.
 */
class StickerPreviewPositioner(
    private val activity: StickerDetailActivity
) : (View, String) -> Unit {

    override fun invoke(anchor: View, previewUrl: String) {
        val binding = activity.binding

        binding.viewPreviewBackground.visibility = View.VISIBLE
        binding.imageStickerPreview.visibility = View.VISIBLE

        Glide.with(activity)
            .load(previewUrl)
            .applyDefaultOptions()
            .into(binding.imageStickerPreview)

        binding.viewPreviewBackground.setOnClickListener(
            ActionClickListener(22, activity)
        )

        // Both are 0 before the first layout pass.
        val containerWidth = binding.recyclerView.measuredWidth
        val containerHeight = binding.recyclerView.measuredHeight

        // Left plus pivotX gives the anchor's centre in its parent, as long as its pivot stays at
        // the default centre.
        val clickedCenterX = anchor.left + anchor.pivotX
        val clickedCenterY = anchor.top + anchor.pivotY

        val previewWidth = activity.resources.getDimension(R.dimen.sticker_preview_width)
        val previewHeight = activity.resources.getDimension(R.dimen.sticker_preview_height)

        val halfWidth = previewWidth / 2f
        val halfHeight = previewHeight / 2f

        // With a container width of 1000 and a preview width of 300, centre 100 clamps to 0,
        // centre 950 clamps to 700, and centre 500 gives 350.
        val positionX = when {
            clickedCenterX - halfWidth < 0f -> 0f
            clickedCenterX + halfWidth > containerWidth -> containerWidth - previewWidth
            else -> clickedCenterX - halfWidth
        }

        val positionY = when {
            clickedCenterY - halfHeight < 0f -> 0f
            clickedCenterY + halfHeight > containerHeight -> containerHeight - previewHeight
            else -> clickedCenterY - halfHeight
        }

        binding.imageStickerPreview.translationX = positionX
        binding.imageStickerPreview.translationY = positionY
    }
}
