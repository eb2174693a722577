/*
 * Builds a static lookup table that maps seventeen view, settings, state and operation classes to
 * the PlaybackCallbacks instance registered for each. The static initializer runs once when the
 * class is initialized, so every entry exists before any code can read the public map. Lookups use
 * Class equality, so a key matches only that exact class and not its subclasses or interfaces.
 */
package app.adapters;

import java.util.HashMap;

import app.overlay.BaseGlLayer;
import app.layer.ColorSettingsAdapter;
import app.layer.TextSettings;
import app.layer.TextSettingsAdapter;
import app.overlay.ShapeSettingsAdapter;
import app.overlay.ShapeSettings;
import glview.GlRenderView;
import app.lannovo.events.ImageSourceAdapter;
import app.lannovo.view.CanvasSync;
import app.lannovo.view.StageView;
import app.playback.PlaybackCallbacks;
import views.StickerModel;
import app.sticker.StickerModelAdapter;
import ly.img.android.lannovo.backend.model.state.EditorShowState;
import ly.img.android.lannovo.backend.model.state.HistoryState;
import ly.img.android.lannovo.backend.model.state.LayerListSettings;
import ly.img.android.lannovo.backend.model.state.LoadState;
import ly.img.android.lannovo.backend.model.state.TransformSettings;
import ly.img.android.lannovo.backend.model.state.VideoState;
import ly.img.android.lannovo.backend.operator.calls.RoxCropMaskOperation;
import ly.img.android.lannovo.backend.operator.calls.RoxLayerCombineOperation;
import ly.img.android.lannovo.backend.operator.calls.RoxLoadOperation;
import ly.img.android.lannovo.backend.operator.calls.RoxScreenOperation;
import ly.img.android.lannovo.backend.operator.calls.RoxWatermarkOperation;

public final class StateAndOperationAdapters {
    /**
     * The map is public and mutable, so entries that other code puts later replace these by key.
     * HashMap adds no locking of its own, so any later writes need their own coordination with
     * readers.
     */
    public static final HashMap<Class<?>, PlaybackCallbacks> adapters = new HashMap<>();

    static {
        adapters.put(GlRenderView.class, new ImageSourceAdapter());
        adapters.put(ShapeSettings.class, new ShapeSettingsAdapter());
        adapters.put(BaseGlLayer.class, new ColorSettingsAdapter());
        adapters.put(TextSettings.class, new TextSettingsAdapter());
        // Each of the six model state classes, from EditorShowState to VideoState, gets the
        // app.editor adapter with the matching name.
        adapters.put(EditorShowState.class, new app.editor.EditorShowStateAdapter());
        adapters.put(HistoryState.class, new app.editor.HistoryStateAdapter());
        adapters.put(LayerListSettings.class, new app.editor.LayerListSettingsAdapter());
        adapters.put(LoadState.class, new app.editor.LoadStateAdapter());
        adapters.put(TransformSettings.class, new app.editor.TransformSettingsAdapter());
        adapters.put(VideoState.class, new app.editor.VideoStateAdapter());
        // Each of the five Rox operation classes maps to its own call table instance. The value
        // names do not follow the key names, so read these lines to see which table belongs to
        // which operation.
        adapters.put(RoxCropMaskOperation.class, new ly.img.android.lannovo.backend.operator.calls.ExportCallTable());
        adapters.put(RoxLayerCombineOperation.class, new ly.img.android.lannovo.backend.operator.calls.CanvasCallTable());
        adapters.put(RoxLoadOperation.class, new ly.img.android.lannovo.backend.operator.calls.ImageRectCallTable());
        adapters.put(RoxScreenOperation.class, new ly.img.android.lannovo.backend.operator.calls.EditorPreviewCallTable());
        adapters.put(RoxWatermarkOperation.class, new ly.img.android.lannovo.backend.operator.calls.WatermarkCallTable());
        adapters.put(StageView.class, new CanvasSync());
        adapters.put(StickerModel.class, new StickerModelAdapter());
    }
}
