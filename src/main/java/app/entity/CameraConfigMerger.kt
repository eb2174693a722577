package app.entity

import androidx.camera.core.impl.d1_2
import androidx.camera.core.impl.h1_2
import androidx.camera.core.impl.i0_2
import androidx.camera.core.impl.w0_2
import app.filter.ItemFilters
import app.item.Item
import app.option.OptionEntry

class CameraConfigMerger : ItemFilters.ContentFilter {

    /**
     * Every item is accepted.
     */
    override fun accept(item: Item): Boolean {
        return true
    }

    companion object {
        @JvmStatic
        fun merge(
            higherState: i0_2?,
            lowerState: i0_2?,
        ): h1_2 {
            // With no state on either side, the result is h1_2.G and no builder is created.
            if (higherState == null && lowerState == null) {
                return h1_2.G
            }
            // The builder starts from the lower state when present, so keys only the lower state
            // has are kept.
            val mergedModifierBuilder =
                lowerState?.let { d1_2.L(it) } ?: d1_2.K()

            // Add the modifiers from the higher state, merging any modifiers from the lower state
            // if required
            higherState?.let { modifier ->
                modifier.d().forEach { key ->
                    @Suppress("UNCHECKED_CAST")
                    mergeEntry(
                        mergedModifierBuilder,
                        lowerState,
                        modifier,
                        key as i0_2.a_2<Any>
                    )
                }
            }
            return h1_2.J(mergedModifierBuilder)
        }

        @JvmStatic
        fun mergeEntry(
            state: d1_2,
            lowerState: i0_2?,
            modifier: i0_2,
            key: i0_2.a_2<Any>
        ) {
            // For this key the two values are merged field by field, with higher first. A maxSize
            // of 0 counts as unset. Example: higher (null, B, 0) and lower (A, C, 5) give (A, B,
            // 5).
            if (key == w0_2.n) {
                // Fields left unset in the higher state's value are taken from the lower state's value
                val sourceInets = modifier.e(key, null) as OptionEntry?
                val modifierInsets = lowerState!!.e(key, null) as OptionEntry?
                val value = modifier.u(key)
                val mergedInsets = if (sourceInets != null) {
                    if (modifierInsets != null) {
                        OptionEntry(
                            sourceInets.sourceInsets ?: modifierInsets.sourceInsets,
                            sourceInets.modifierInsets ?: modifierInsets.modifierInsets,
                            sourceInets.maxSize.takeIf { it != 0 }
                                ?: modifierInsets.maxSize
                        )
                    } else {
                        sourceInets
                    }
                } else {
                    modifierInsets
                }
                state.M(key, value, mergedInsets)
            } else {
                // Any other key takes the higher state's value and b(key) result, replacing what
                // the lower state set.
                state.M(
                    key,
                    modifier.u(key),
                    modifier.b(key)
                )
            }
        }
    }
}
