package ly.img.android.lannovo.ui.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import ly.img.android.lannovo.backend.decoder.ImageSource

/** An image view that shows an [ImageSource] (an item's icon). */
class ImageSourceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    /** The image shown; null clears the view. */
    var imageSource: ImageSource? = null
        set(value) {
            field = value
            setImageBitmap(value?.getBitmap())
        }
}
