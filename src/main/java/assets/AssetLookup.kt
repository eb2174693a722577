package assets

import ly.img.android.lannovo.backend.model.state.AssetConfig
import kotlin.reflect.KClass

/** The asset of [type] with [id], or null when the config has none. */
fun <T : AspectBase> AssetConfig.findAsset(type: KClass<T>, id: String?): T? =
    getAssetsOfType(type.java).firstOrNull { it.id == id }

/** The asset of [type] with [id]; the config must hold it. */
fun <T : AspectBase> AssetConfig.getAsset(type: KClass<T>, id: String): T =
    findAsset(type, id) ?: throw NoSuchElementException("No ${type.java.simpleName} with id $id")
