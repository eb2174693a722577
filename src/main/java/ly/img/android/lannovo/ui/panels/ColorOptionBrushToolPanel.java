/*
 * Supplies the shared color-option panel with brush data: the color list comes from UiConfigBrush,
 * and the current color is read from and written to BrushSettings, both looked up once from the
 * shared StateHandler.
 */
package ly.img.android.lannovo.ui.panels;

import androidx.annotation.Keep;

import java.util.ArrayList;

import ly.img.android.lannovo.backend.model.state.BrushSettings;
import ly.img.android.lannovo.backend.model.state.manager.StateHandler;
import ly.img.android.lannovo.ui.model.state.UiConfigBrush;

/**
 * The panel class show to chose one color brush for the brush tool.
 */
public class ColorOptionBrushToolPanel extends ColorOptionToolPanel {
    public final BrushSettings brushSettings;
    public final UiConfigBrush uiConfig;

    @Keep
    public ColorOptionBrushToolPanel(StateHandler stateHandler) {
        super(stateHandler);
        brushSettings = stateHandler.getStateModel(BrushSettings.class);
        uiConfig = stateHandler.getStateModel(UiConfigBrush.class);
    }

    @Override
    public final int getColor() {
        return brushSettings.W();
    }

    @Override
    public final ArrayList<ly.img.android.lannovo.ui.panels.item.ColorOption2> getColorList() {
        // The list is returned through a raw cast, so its elements are assumed to be ColorOption2;
        // a mismatch would only surface where an element is read.
        return (ArrayList) uiConfig.getColorList();
    }

    @Override
    public final void setColor(int color) {
        brushSettings.setColor(color);
    }

    @Override
    public final int getHistoryLevel() {
        return -1;
    }
}
