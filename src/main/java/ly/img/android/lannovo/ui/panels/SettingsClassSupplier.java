/*
 * Maps a kind code to a settings class on demand: 0 gives TransformSettings, 1 gives
 * AudioOverlaySettings, and any other value returns whatever
 * MenuToolPanel.getOverlaySettingsClass() gives.
 */
package ly.img.android.lannovo.ui.panels;

import ly.img.android.lannovo.backend.model.state.AudioOverlaySettings;
import ly.img.android.lannovo.backend.model.state.TransformSettings;

public final class SettingsClassSupplier
implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;

    public SettingsClassSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Class<?> clazz;
        int kind = this.kind;
        if (kind != 0) {
            // Any kind other than 0 or 1, for example 2 or -1, returns the MenuToolPanel result
            // here and skips the shared return below.
            if (kind != 1) {
                return MenuToolPanel.getOverlaySettingsClass();
            }
            clazz = AudioOverlaySettings.class;
        } else {
            clazz = TransformSettings.class;
        }
        return clazz;
    }
}
