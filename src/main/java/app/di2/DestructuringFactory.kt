/*
 * Creates a LifeStylePostAdapter only from caller-provided values, so this factory never touches
 * the scope.
 */
package app.di2

import kotlin.jvm.internal.Lambda
import app.lifestyle2.CommentAdapter
import app.lifestyle2.LifeStyleAdapter
import app.lifestyle.detail.LifeStylePostAdapter

object DestructuringFactory : Lambda<LifeStylePostAdapter>(2), (c50.f, z40.a_2) -> LifeStylePostAdapter {
    /**
     * Reads the AdapterCallback at index 0 and the CommentClickListener at index 1 from
     * parameters, so callers must supply them in that order.
     */
    override fun invoke(scope: c50.f, parameters: z40.a_2): LifeStylePostAdapter {
        // Both constructor arguments come from the parameters passed at injection time
        val callback: LifeStyleAdapter.AdapterCallback = parameters.a(0, LifeStyleAdapter.AdapterCallback::class)
        val listener: CommentAdapter.CommentClickListener = parameters.a(1, CommentAdapter.CommentClickListener::class)
        return LifeStylePostAdapter(callback, listener)
    }
}
