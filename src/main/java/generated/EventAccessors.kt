package generated

import app.playback.PlaybackCallbacks

/**
 * The event call table of each class that takes editor events, gathered from the adapter
 * registries of app.adapters (each a static `adapters` map). A registry that is not part of the
 * running build adds nothing.
 */
object EventAccessors {
    private val registries = listOf(
        "AdjustmentPanelAdapters", "AudioCompositionAdapters", "BrushToolPanelAdapters",
        "CropSettingsAdapters", "EditorActivityAdapters", "FilterOperationAdapters",
        "ImageFilterViewHolderAdapters", "ObviLixOptionToolPanelAdapters", "OverlaySettingsAdapters",
        "RoxImageOperationAdapters", "SettingsModelAdapters", "SpriteDurationAdapters",
        "StateAndOperationAdapters", "TextOptionToolPanelAdapters", "TransformToolPanelAdapters",
        "UiComponentAdapters", "VideoCompositionPanelAdapters", "VideoTrimAdapters"
    )

    @JvmField
    val accessors: HashMap<Class<*>, PlaybackCallbacks> = HashMap<Class<*>, PlaybackCallbacks>().apply {
        for (name in registries) {
            val registry = try {
                Class.forName("app.adapters.$name")
            } catch (e: ClassNotFoundException) {
                continue
            }
            @Suppress("UNCHECKED_CAST")
            putAll(registry.getField("adapters").get(null) as Map<Class<*>, PlaybackCallbacks>)
        }
    }
}
