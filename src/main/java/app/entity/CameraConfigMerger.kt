package app.entity

import androidx.camera.core.impl.Config
import androidx.camera.core.impl.ImageOutputConfig
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.OptionsBundle
import androidx.camera.core.impl.utils.ResolutionSelectorUtil
import androidx.camera.core.resolutionselector.ResolutionSelector
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

class CameraConfigMerger : GoogleMap.OnMarkerClickListener {

    /**
     * Every marker click is consumed, so the map neither moves nor opens an info window.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        return true
    }

    companion object {
        @JvmStatic
        fun merge(
            higherState: Config?,
            lowerState: Config?,
        ): OptionsBundle {
            // With no state on either side, the result is the empty bundle and no builder is created.
            if (higherState == null && lowerState == null) {
                return OptionsBundle.emptyBundle()
            }
            // The builder starts from the lower state when present, so keys only the lower state
            // has are kept.
            val mergedModifierBuilder =
                lowerState?.let { MutableOptionsBundle.from(it) } ?: MutableOptionsBundle.create()

            // Add the modifiers from the higher state, merging any modifiers from the lower state
            // if required
            higherState?.let { modifier ->
                modifier.listOptions().forEach { key ->
                    @Suppress("UNCHECKED_CAST")
                    mergeEntry(
                        mergedModifierBuilder,
                        lowerState,
                        modifier,
                        key as Config.Option<Any>
                    )
                }
            }
            return OptionsBundle.from(mergedModifierBuilder)
        }

        @JvmStatic
        fun mergeEntry(
            state: MutableOptionsBundle,
            lowerState: Config?,
            modifier: Config,
            key: Config.Option<Any>
        ) {
            // For this key the two resolution selectors are merged field by field, with higher
            // first; a field the higher one leaves unset comes from the lower one.
            if (key == ImageOutputConfig.OPTION_RESOLUTION_SELECTOR) {
                // Fields left unset in the higher state's value are taken from the lower state's value
                val sourceInets = modifier.retrieveOption(key, null) as ResolutionSelector?
                val modifierInsets = lowerState?.retrieveOption(key, null) as ResolutionSelector?
                val value = modifier.getOptionPriority(key)
                val mergedInsets = ResolutionSelectorUtil.overrideResolutionSelectors(modifierInsets, sourceInets)
                state.insertOption(key, value, mergedInsets)
            } else {
                // Any other key takes the higher state's value and priority, replacing what
                // the lower state set.
                state.insertOption(
                    key,
                    modifier.getOptionPriority(key),
                    modifier.retrieveOption(key)
                )
            }
        }
    }
}
