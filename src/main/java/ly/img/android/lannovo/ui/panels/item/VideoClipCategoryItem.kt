/*
 * Defines a selectable panel category that holds a list of video clips and its own layout
 * resource. Equality needs the same id and equal clip lists, while hashCode uses the clip list
 * alone. The two stay consistent because equal items always have equal lists. Its Parcel form
 * appends the clip list and then the layout after the superclass data, and the Parcel constructor
 * reads them back in that order.
 */
package ly.img.android.lannovo.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import assets.AspectBase
import config.AspectMap
import ly.img.android.lannovo.utils.DataSourceArrayList

class VideoClipCategoryItem : PanelItem {

    val videoClips: DataSourceArrayList<VideoClipItem>
    private val layoutRes: Int

    override fun getLayout(): Int {
        return layoutRes
    }

    override fun isSelectable(): Boolean = true

    override fun <T : AspectBase> getAspect(aspectMap: AspectMap<T>): T? {
        return super.getAspect(aspectMap)
    }

    override fun equals(other: Any?): Boolean {
        return other is VideoClipCategoryItem && id == other.id && videoClips == other.videoClips
    }

    override fun hashCode(): Int {
        return videoClips.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(videoClips, flags)
        dest.writeInt(layoutRes)
    }

    constructor(parcel: Parcel) : super(parcel) {
        // The !! makes a Parcel without a clip list throw instead of yielding null.
        videoClips = parcel.readParcelable<DataSourceArrayList<VideoClipItem>>(VideoClipItem::class.java.classLoader)!!

        layoutRes = parcel.readInt()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoClipCategoryItem> = object : Parcelable.Creator<VideoClipCategoryItem> {
            override fun createFromParcel(parcel: Parcel): VideoClipCategoryItem {
                return VideoClipCategoryItem(parcel)
            }

            override fun newArray(size: Int): Array<VideoClipCategoryItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    /** The category's clips ([videoClips]), under the name the video library reads. */
    val c: DataSourceArrayList<VideoClipItem> get() = videoClips
}
