/*
 * State model holding a design id, a variant and a config object, all null until assigned.
 */
package ly.img.android.lannovo.ui.model.state;

import ly.img.android.lannovo.backend.model.state.manager.ImglyState;
import ly.img.android.lannovo.backend.model.state.manager.StateHandler;

public class UiStateObviLix extends ImglyState {

    public UiConfigObviLix config = null;
    public String designId = null;
    public Integer variant = null;

    @Override
    public final void onCreate(StateHandler stateHandler) {
        // The config is looked up from the state handler when the state is created, so it is null
        // before onCreate runs.
        config = stateHandler.getStateModel(UiConfigObviLix.class);
    }

}
