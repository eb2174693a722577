package generated

import app.playback.PlaybackCallbacks

/**
 * The event call table of each class that takes editor events, gathered from the adapter
 * registries of app.adapters.
 */
object EventAccessors {
    @JvmField
    val accessors: HashMap<Class<*>, PlaybackCallbacks> = HashMap<Class<*>, PlaybackCallbacks>().apply {
        putAll(app.adapters.AdjustmentPanelAdapters.adapters)
        putAll(app.adapters.AudioCompositionAdapters.adapters)
        putAll(app.adapters.BrushToolPanelAdapters.adapters)
        putAll(app.adapters.CropSettingsAdapters.adapters)
        putAll(app.adapters.EditorActivityAdapters.adapters)
        putAll(app.adapters.FilterOperationAdapters.adapters)
        putAll(app.adapters.ImageFilterViewHolderAdapters.adapters)
        putAll(app.adapters.ObviLixOptionToolPanelAdapters.adapters)
        putAll(app.adapters.OverlaySettingsAdapters.adapters)
        putAll(app.adapters.RoxImageOperationAdapters.adapters)
        putAll(app.adapters.SettingsModelAdapters.adapters)
        putAll(app.adapters.SpriteDurationAdapters.adapters)
        putAll(app.adapters.StateAndOperationAdapters.adapters)
        putAll(app.adapters.TextOptionToolPanelAdapters.adapters)
        putAll(app.adapters.TransformToolPanelAdapters.adapters)
        putAll(app.adapters.UiComponentAdapters.adapters)
        putAll(app.adapters.VideoCompositionPanelAdapters.adapters)
        putAll(app.adapters.VideoTrimAdapters.adapters)
    }
}
