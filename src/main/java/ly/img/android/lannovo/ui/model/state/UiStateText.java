/*
 * State model for text editing that holds the text, its colors and its alignment, each null until
 * assigned, plus a reference to the UiConfigText settings.
 */
package ly.img.android.lannovo.ui.model.state;

import android.graphics.Paint;

import ly.img.android.lannovo.backend.model.state.manager.ImglyState;
import ly.img.android.lannovo.backend.model.state.manager.StateHandler;

public class UiStateText extends ImglyState {

    public String text = null;
    public UiConfigText config = null;
    public Integer textColor = null;
    public Integer backgroundColor = null;
    public Paint.Align alignment = null;

    @Override
    public final void onCreate(StateHandler stateHandler) {
        // Fetched from the state handler in onCreate, so config is null before that call.
        config = stateHandler.getStateModel(UiConfigText.class);
    }

}
