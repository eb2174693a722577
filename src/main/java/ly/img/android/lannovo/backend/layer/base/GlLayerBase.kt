package ly.img.android.lannovo.backend.layer.base

import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import kotlin.reflect.KProperty

/** A layer that draws with GL: its GL objects are made on the GL thread when first used ([SetupInit]). */
abstract class GlLayerBase(stateHandler: StateHandler) : LayerBase(stateHandler) {

    /** A GL object of a layer (a texture, a shape, a program), made by [init] on its first use and kept after. */
    class SetupInit<T : Any>(private val init: () -> T) {
        @Volatile
        private var value: T? = null

        operator fun getValue(thisRef: Any?, property: KProperty<*>): T =
            value ?: synchronized(this) { value ?: init().also { value = it } }
    }
}
