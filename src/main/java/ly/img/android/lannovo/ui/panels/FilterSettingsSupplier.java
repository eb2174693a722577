/*
 * Hands out a settings class on demand: kind 0 yields the FilterSettings class, and any other kind
 * returns whatever MenuToolPanel.getFocusSettingsClass() gives.
 */
package ly.img.android.lannovo.ui.panels;

import ly.img.android.lannovo.backend.model.state.FilterSettings;

public final class FilterSettingsSupplier
implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;

    public FilterSettingsSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Class<FilterSettings> clazz;
        int kind = this.kind;
        // Every kind except exactly 0 takes this branch, negative values included.
        if (kind != 0) {
            return MenuToolPanel.getFocusSettingsClass();
        }
        clazz = FilterSettings.class;
        return clazz;
    }
}
