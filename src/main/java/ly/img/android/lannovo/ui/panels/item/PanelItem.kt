package ly.img.android.lannovo.ui.panels.item

import android.graphics.Bitmap
import android.os.Parcel
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import assets.AspectBase
import config.AspectMap
import id.co.velrotro.app.R
import ly.img.android.lannovo.backend.decoder.ImageSource
import ly.img.android.lannovo.ui.adapter.AdapterItem
import ly.img.android.lannovo.ui.adapter.OptionAdapter
import ly.img.android.lannovo.ui.viewholder.DefaultViewHolder

/**
 * An entry of the editor's lists: its [id] (the asset or tool it stands for, null for none), its
 * name ([nameRes], 0 for none) and its icon ([imageSource]). It shows itself in the layout of
 * [getLayout]: the name in the view `label`, the icon in the view `icon`.
 */
abstract class PanelItem : AdapterItem {

    open var id: String? = null

    @JvmField
    var nameRes = 0

    var imageSource: ImageSource? = null

    private var dirty = false

    constructor()

    constructor(nameRes: Int, id: String?, imageSource: ImageSource?) {
        this.nameRes = nameRes
        this.id = id
        this.imageSource = imageSource
    }

    constructor(parcel: Parcel) {
        id = parcel.readString()
        nameRes = parcel.readInt()
        imageSource = parcel.readParcelable(ImageSource::class.java.classLoader)
    }

    abstract fun getLayout(): Int

    override fun getLayout(layout: String): Int = getLayout()

    override fun isSelectable(): Boolean = true

    /** The asset that this item stands for, looked up by its id. */
    open fun <T : AspectBase> getAspect(aspectMap: AspectMap<T>): T? = aspectMap[id]

    /** Whether the icon is the same each time it is shown (so it need not be drawn again). */
    open fun hasStaticThumbnail(): Boolean = true

    open fun getThumbnailSource(): ImageSource? = imageSource

    open fun getThumbnailBitmap(): Bitmap? = imageSource?.getBitmap()

    /** The icon scaled to fit [size] pixels. */
    open fun getThumbnailBitmap(size: Int): Bitmap? = getThumbnailBitmap()?.let { bitmap ->
        val scale = size.toFloat() / maxOf(bitmap.width, bitmap.height, 1)
        Bitmap.createScaledBitmap(bitmap, maxOf(1, (bitmap.width * scale).toInt()), maxOf(1, (bitmap.height * scale).toInt()), true)
    }

    override fun onBind(v: View) {
        v.findViewById<TextView>(R.id.label)?.let { label ->
            if (nameRes != 0) label.setText(nameRes) else label.text = null
        }
        v.findViewById<ImageView>(R.id.icon)?.setImageBitmap(getThumbnailBitmap())
    }

    override fun isDirty(): Boolean = dirty

    override fun setDirtyFlag(b: Boolean) {
        dirty = b
    }

    override fun getViewHolderClass(): Class<out OptionAdapter.ViewHolder<*, *>>? = DefaultViewHolder::class.java

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(nameRes)
        dest.writeParcelable(imageSource, flags)
    }
}
