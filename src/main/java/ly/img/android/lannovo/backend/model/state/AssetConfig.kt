package ly.img.android.lannovo.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import assets.AspectBase
import config.AspectMap
import ly.img.android.lannovo.backend.model.config.CropAspectAsset
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings

/**
 * The assets that the editor offers (crop aspects, filters, fonts ...), by type. The crop aspects of
 * the crop tool and the duotone filters are there from the start; the app adds the others with [add].
 */
open class AssetConfig : ImglySettings {

    private val assets = LinkedHashMap<Class<*>, MutableList<AspectBase>>()

    constructor() : super() {
        add(*CropAspectAsset.defaults().toTypedArray())
        add(*filters.DuoToneFilter.defaults().toTypedArray())
    }

    constructor(parcel: Parcel) : this()

    override fun isExportable(): Boolean = false

    /** Adds [newAssets]; an asset with the id of one of its type replaces it. */
    @Synchronized
    fun add(vararg newAssets: AspectBase) {
        for (asset in newAssets) {
            val list = assets.getOrPut(asset.javaClass) { ArrayList() }
            list.removeAll { it.id == asset.id }
            list.add(asset)
        }
    }

    /** The assets of [type] (and of its subtypes), in the order they were added. */
    @Synchronized
    fun <T : AspectBase> getAssetsOfType(type: Class<T>): List<T> =
        assets.filterKeys { type.isAssignableFrom(it) }.values.flatten().map { type.cast(it)!! }

    /** The assets of [type] by their ids. */
    fun <T : AspectBase> D(type: Class<T>): AspectMap<T> = AspectMap(getAssetsOfType(type))

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AssetConfig> {
            override fun createFromParcel(parcel: Parcel) = AssetConfig(parcel)

            override fun newArray(size: Int) = arrayOfNulls<AssetConfig>(size)
        }
    }
}
