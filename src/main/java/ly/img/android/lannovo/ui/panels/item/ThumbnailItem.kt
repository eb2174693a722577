package ly.img.android.lannovo.ui.panels.item

import android.view.View
import android.widget.ImageView
import id.co.velrotro.app.R
import ly.img.android.lannovo.backend.decoder.ImageSource

/**
 * A list entry of the id [id] (may be null) that shows [thumbnail], if it has one, in its view
 * `icon` and its name, if one is set, in its view `label`.
 */
abstract class ThumbnailItem @JvmOverloads constructor(id: String?, thumbnail: ImageSource? = null) : IdItem(id) {

    init {
        thumbnailSource = thumbnail
    }

    override fun onBind(v: View) {
        super.onBind(v)
        // Without a thumbnail the layout's own icon stays.
        val thumbnail = thumbnailSource ?: return
        v.findViewById<ImageView>(R.id.icon)?.setImageBitmap(thumbnail.getBitmap())
    }
}
