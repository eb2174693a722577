/*
 * Returns the TrimSettings class object on every invoke; it has no fields and no branching.
 */
package ly.img.android.lannovo.ui.panels;

import ly.img.android.lannovo.backend.model.state.TrimSettings;

public final class TrimSettingsSupplier
implements kotlin.jvm.functions.Function0<Object> {
    @Override
    public final Object invoke() {
        return TrimSettings.class;
    }
}
