package b10

import app.geometry.RectPool
import geometry.ShowStateTransformation

/** Shrunk name of the pooled matrix's maker: [E].o gives an identity matrix owned by a drawing pass. */
object j_2 {
    @JvmField
    val E = Maker

    object Maker {
        fun o(scope: RectPool.Scope): ShowStateTransformation = ShowStateTransformation.obtain().also {
            it.reset()
            scope.tracked.add(it)
            scope.mark(it)
        }
    }
}
