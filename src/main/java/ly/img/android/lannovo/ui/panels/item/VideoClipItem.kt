/*
 * Defines a selectable panel entry for one video clip, drawn with the clip layout and holding a
 * VideoSource. The source is the only field it adds. It is written after the superclass data and
 * read back in the same order by the Parcel constructor.
 */
package ly.img.android.lannovo.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import id.co.velrotro.app.R
import ly.img.android.lannovo.backend.decoder.VideoSource

class VideoClipItem : PanelItem {

    val videoSource: VideoSource

    override fun getLayout(): Int {
        return R.layout.imgly_list_item_video_clip
    }

    override fun isSelectable(): Boolean = true

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(videoSource, flags)
    }

    constructor(parcel: Parcel) : super(parcel) {
        // The !! throws if the Parcel holds no source, so videoSource is never null.
        videoSource = parcel.readParcelable<VideoSource>(VideoSource::class.java.classLoader)!!
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoClipItem> = object : Parcelable.Creator<VideoClipItem> {
            override fun createFromParcel(parcel: Parcel): VideoClipItem {
                return VideoClipItem(parcel)
            }

            override fun newArray(size: Int): Array<VideoClipItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    /** The clip's video ([videoSource]), under the name the video library reads. */
    val b: VideoSource get() = videoSource
}
