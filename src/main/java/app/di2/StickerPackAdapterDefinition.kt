/*
 * Koin definition for the app.sticker.adapter StickerPackAdapter, built from two callbacks and a
 * PrefetchConfig passed by the caller, plus a fixed true flag.
 */
package app.di2

import app.selection.PrefetchConfig
import app.sticker.adapter.StickerPackAdapter
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StickerPackAdapterDefinition : Lambda<StickerPackAdapter>(2), Function2<Scope, ParametersHolder, StickerPackAdapter> {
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
        // Example: parametersOf(a, b, config) yields StickerPackAdapter(b, a, config, true). The
        // flag is constant, so callers cannot change it through parameters.
        return StickerPackAdapter(
            second,
            first,
            prefetchConfig,
            true,
        )
    }
}
