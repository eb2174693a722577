package ly.img.android.lannovo.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings

/** The smart stickers' settings: the live data sources that feed them run only while the editor is in front. */
open class SmartStickerConfig : ImglySettings {

    constructor() : this(null)

    constructor(parcel: Parcel?) : super(parcel)

    /** A live data source of smart stickers (time, weather, place). */
    interface Provider {
        fun start()
        fun stop()
    }

    val providers = ArrayList<Provider>()

    fun startProvider() = providers.forEach { it.start() }

    fun stopProvider() = providers.forEach { it.stop() }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SmartStickerConfig> = object : Parcelable.Creator<SmartStickerConfig> {
            override fun newArray(size: Int): Array<SmartStickerConfig?> = arrayOfNulls(size)
            override fun createFromParcel(source: Parcel): SmartStickerConfig = SmartStickerConfig(source)
        }
    }
}
