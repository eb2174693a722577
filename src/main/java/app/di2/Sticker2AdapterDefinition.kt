/*
 * Koin definition for the app.sticker2 StickerPackAdapter that takes both callbacks and the
 * PrefetchConfig from caller-supplied parameters and resolves nothing from the scope.
 */
package app.di2

import app.selection.PrefetchConfig
import app.sticker2.StickerPackAdapter
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object Sticker2AdapterDefinition : Lambda<StickerPackAdapter>(2), Function2<Scope, ParametersHolder, StickerPackAdapter> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): StickerPackAdapter = newInstance(
        p1,
        p2,
    )

    @JvmStatic
    private fun newInstance(receiver: Scope, args: ParametersHolder): StickerPackAdapter {
        // The adapter takes the second passed callback before the first one
        val (first: Function1<Any?, Unit>, second: Function1<Any?, Unit>, prefetchConfig: PrefetchConfig) = args
        // Example: parametersOf(a, b, config) yields StickerPackAdapter(b, a, config). Only the
        // Function1 type itself is checked at runtime, not its type arguments.
        return StickerPackAdapter(
            second,
            first,
            prefetchConfig,
        )
    }
}
