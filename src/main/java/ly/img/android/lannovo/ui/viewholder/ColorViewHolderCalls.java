/*
 * Declares which state events reach a registered colour cell and on which thread. The pipette's
 * colour, smooth-colour and position events all go in the main-thread table, and no entries are
 * put in the other two tables here. The maps and the init call are static, so every instance hands
 * out the same objects.
 */
package ly.img.android.lannovo.ui.viewholder;

import java.util.HashMap;
import java.util.Map;

import app.playback.PlaybackCallbacks;
import ly.img.android.lannovo.ui.panels.SwitchedPanelCall;
import ly.img.android.lannovo.ui.panels.ToolPanelCallHandler;

/**
 * The event table of the colour cell (ColorViewHolder): the colour pipette's events, on the main
 * thread.
 */
public final class ColorViewHolderCalls implements PlaybackCallbacks {

    public static final HashMap<String, PlaybackCallback> synchronyCalls = new HashMap<>();
    public static final HashMap<String, PlaybackCallback> mainThreadCalls = new HashMap<>();
    public static final HashMap<String, PlaybackCallback> workerThreadCalls = new HashMap<>();
    public static final PlaybackCallback initCall = new ToolPanelCallHandler(13);

    static {
        // The colour and smooth-colour events use the same handler type with the same argument;
        // the position event uses the type and argument of the init call.
        mainThreadCalls.put("ColorPipetteState.COLOR", new SwitchedPanelCall(9));
        mainThreadCalls.put("ColorPipetteState.POSITION", new ToolPanelCallHandler(13));
        mainThreadCalls.put("ColorPipetteState.SMOOTH_COLOR", new SwitchedPanelCall(9));
    }

    @Override
    public final PlaybackCallback getInitCall() {
        return initCall;
    }

    @Override
    public final Map<String, PlaybackCallback> getSynchronyCalls() {
        return synchronyCalls;
    }

    @Override
    public final Map<String, PlaybackCallback> getMainThreadCalls() {
        return mainThreadCalls;
    }

    @Override
    public final Map<String, PlaybackCallback> getWorkerThreadCalls() {
        return workerThreadCalls;
    }
}
