/*
 * Lets the user pick one color adjustment from a horizontal list and edit its value with a single
 * shared slider, writing each change straight into ColorAdjustmentSettings. seekMode holds the
 * type of the selected item: onItemClick changes it, showSeekSlider converts the stored value into
 * slider units and animates the slider in or out, and onValueChanged converts slider moves back
 * into settings writes. Local history is saved when a drag ends and when the slider is hidden, and
 * an optional undo/redo strip is enabled or disabled from HistoryState events. onAttached must run
 * before the animators or showSeekSlider, since it assigns optionList, seekBar and the adapters.
 */
package ly.img.android.lannovo.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Keep;

import id.co.velrotro.app.R;

import java.util.ArrayList;

import animation.SliderAnimatorListener;
import ly.img.android.lannovo.backend.model.state.ColorAdjustmentSettings;
import ly.img.android.lannovo.backend.model.state.HistoryState;
import ly.img.android.lannovo.backend.model.state.manager.Settings;
import ly.img.android.lannovo.backend.model.state.manager.StateHandler;
import ly.img.android.lannovo.ui.model.state.UiConfigAdjustment;
import ly.img.android.lannovo.ui.model.state.UiStateMenu;
import ly.img.android.lannovo.ui.widgets.HorizontalListView;
import ly.img.android.lannovo.ui.widgets.SeekSlider;

/**
 * The panel class show to chose one adjustment function.
 */
public class AdjustmentToolPanel extends AbstractToolPanel implements SeekSlider.SeekSliderListener, ly.img.android.lannovo.ui.adapter.OptionAdapter.OnItemClickListener<ly.img.android.lannovo.ui.adapter.AdapterItem> {
    /**
     * The current adjustment function
     */
    public int seekMode = 2;
    /**
     * The ui config for panel.
     */
    public final UiConfigAdjustment uiConfig;
    /**
     * This is to change the settings.
     */
    public final ColorAdjustmentSettings colorSettings;
    /**
     * This option adapter is for undo and redo actions
     */
    public ly.img.android.lannovo.ui.adapter.OptionAdapter quickAdapter;
    /**
     * The quick item list with undo and redo items
     */
    public ly.img.android.lannovo.utils.DataSourceArrayList quickItems;
    /**
     * This adapter takes care of visually representing the available
     * adjustment functions
     */
    public ly.img.android.lannovo.ui.adapter.OptionAdapter optionAdapter;
    /**
     * The seekbar to change the values of the different functions
     */
    public SeekSlider seekBar;
    /**
     * The horizontal list view to switch panel functions inside this panel
     */
    public HorizontalListView optionList;
    /**
     * The horizontal list view with the undo and redo items
     */
    public HorizontalListView quickOptionList;

    /**
     * Both state models are looked up once here and kept for the panel's lifetime, so every slider
     * write goes to this one colorSettings instance.
     */
    @Keep
    public AdjustmentToolPanel(StateHandler stateHandler) {
        super(stateHandler);
        colorSettings = stateHandler.getStateModel(ColorAdjustmentSettings.class);
        uiConfig = stateHandler.getStateModel(UiConfigAdjustment.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Class<? extends Settings>[] getHistorySettings() {
        return new Class[]{ColorAdjustmentSettings.class};
    }

    @Override
    public final int getLayoutResource() {
        return R.layout.imgly_panel_tool_adjust;
    }

    /**
     * Fades the panel in while sliding it up from one option-list height below its resting place;
     * optionList is read here, so onAttached must have run first.
     */
    @Override
    public final Animator createShowAnimator(View aimatingView) {
        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.playTogether(
                ObjectAnimator.ofFloat(aimatingView, "alpha", 0.0f, 1.0f),
                ObjectAnimator.ofFloat(aimatingView, "translationY", optionList.getHeight(), 0.0f)
        );
        animatorSet.addListener(new ly.img.android.lannovo.utils.z_2(aimatingView));
        // When the menu state's E equals the adjustment tool id, the set still runs but with
        // duration 0, so the end values are applied at once rather than skipped.
        String toolname = getStateHandler().getStateModel(UiStateMenu.class).E;
        // No animation if the adjustment tool is the current tool
        animatorSet.setDuration("imgly_tool_adjustment".equals(toolname) ? 0L : 300L);

        return animatorSet;
    }

    /**
     * Mirrors the show animation: fades out and slides down by the option list height, always over
     * 300 ms whatever the current tool is.
     */
    @Override
    public final Animator createExitAnimator(View aimatingView) {
        AnimatorSet animatorSet = new AnimatorSet();


        animatorSet.playTogether(
                ObjectAnimator.ofFloat(aimatingView, "alpha", 1.0f, 0.0f),
                ObjectAnimator.ofFloat(aimatingView, "translationY", 0.0f, optionList.getHeight())
        );
        animatorSet.addListener(new ly.img.android.lannovo.utils.z_2(aimatingView));
        animatorSet.setDuration(300L);

        return animatorSet;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onAttached(Context context, View v) {
        super.onAttached(context, v);
        // The main list shows uiConfig.toolItems with this panel as click listener, so a tap
        // arrives in onItemClick carrying a ToolItem.
        optionList = v.findViewById(R.id.optionList);

        optionAdapter = new ly.img.android.lannovo.ui.adapter.OptionAdapter();
        ly.img.android.lannovo.utils.DataSourceArrayList<ly.img.android.lannovo.ui.panels.item.ToolItem> items = uiConfig.toolItems;
        optionAdapter.setItems(items);
        optionAdapter.setItemClickListener(this);
        optionList.setAdapter(optionAdapter);

        // The undo/redo strip is optional in the layout; when it is absent, quickAdapter and
        // quickItems stay null, which updateHistoryItems checks for.
        quickOptionList = v.findViewById(R.id.quickOptionList);
        if (quickOptionList != null) {
            quickAdapter = new ly.img.android.lannovo.ui.adapter.OptionAdapter();
            quickItems = uiConfig.historyItems;
            quickAdapter.setItems(quickItems);
            quickAdapter.setItemClickListener(new UndoRedoListener());
            quickOptionList.setAdapter(quickAdapter);
        }

        seekBar = v.findViewById(R.id.seekBar);
        // Alpha is zeroed at once, but the translation is set in a posted Runnable because
        // seekBar.getHeight() is still 0 before layout; the posted step then pushes the slider and
        // the quick strip one slider height down, out of view.
        seekBar.setAlpha(0f);

        seekBar.setOnSeekBarChangeListener(this);
        seekBar.post(new Runnable() {
            @Override
            public void run() {
                // Skip animation
                seekBar.setAlpha(0f);
                seekBar.setTranslationY(seekBar.getHeight());
                if (quickOptionList != null) {
                    quickOptionList.setTranslationY(seekBar.getHeight());
                }
            }
        });

        // seekMode keeps its value across detach and attach on the same instance, so the last
        // selection is restored: the matching item is selected, scrolled into view and the slider
        // shown. Modes 2 (nothing selected) and 14 (reset) have no slider and are skipped; if no
        // item has the stored type, nothing is selected and the slider stays hidden.
        if (seekMode != 2 && seekMode != 14) {
            for (int i = 0; i < items.size(); i++) {
                ly.img.android.lannovo.ui.panels.item.ListItem entry = items.get(i);
                if (entry.type == seekMode) {
                    optionAdapter.setSelection(entry);
                    optionList.scrollToPosition(i);
                    showSeekSlider();
                    break;
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onDetached() {
        // Removing the listener stops late slider callbacks from writing into colorSettings after
        // detaching; the null check covers a detach before onAttached assigned seekBar.
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(null);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onItemClick(ly.img.android.lannovo.ui.adapter.AdapterItem item) {
        // The cast relies on every item in optionAdapter being a ToolItem, which holds because its
        // items come from uiConfig.toolItems.
        int newMode = ((ly.img.android.lannovo.ui.panels.item.ToolItem) item).type;

        // Reset writes 1.0 to O and 0.0 to P through Z and clears the selection, then falls
        // through to the toggle below, so seekMode becomes 14 (or 2 if it already was 14) and
        // showSeekSlider hides the slider and saves local state.
        if (newMode == 14) {
            // Reset all adjustments to their neutral values
            colorSettings.O.h(colorSettings, ColorAdjustmentSettings.a0[0], 1.0f);
            colorSettings.P.h(colorSettings, ColorAdjustmentSettings.a0[1], 0.0f);
            colorSettings.Q.h(colorSettings, ColorAdjustmentSettings.a0[2], 0.0f);
            colorSettings.R.h(colorSettings, ColorAdjustmentSettings.a0[3], 0.0f);
            colorSettings.S.h(colorSettings, ColorAdjustmentSettings.a0[4], 0.0f);
            colorSettings.T.h(colorSettings, ColorAdjustmentSettings.a0[5], 0.0f);
            colorSettings.U.h(colorSettings, ColorAdjustmentSettings.a0[6], 0.0f);
            colorSettings.V.h(colorSettings, ColorAdjustmentSettings.a0[7], 0.0f);
            colorSettings.W.h(colorSettings, ColorAdjustmentSettings.a0[8], 0.0f);
            colorSettings.X.h(colorSettings, ColorAdjustmentSettings.a0[9], 0.0f);
            colorSettings.Y.h(colorSettings, ColorAdjustmentSettings.a0[10], 0.0f);
            colorSettings.Z.h(colorSettings, ColorAdjustmentSettings.a0[11], 0.0f);
            optionAdapter.setSelection(null);
        }

        // Tapping the already selected item deselects it. Example: seekMode 6, tap type 6 gives 2
        // and the slider hides; tap type 7 instead gives 7 and the slider animates to that
        // setting's value.
        if (seekMode == newMode) {
            seekMode = 2;
            optionAdapter.setSelection(null);
        } else {
            seekMode = newMode;
        }
        // Runs on every click, reset included, so slider visibility always follows the new
        // seekMode.
        showSeekSlider();
    }

    /**
     * This starts a show or hide animation for the seekbar and the quick option list,
     * depending on the current adjustment function.
     */
    public final void showSeekSlider() {
        float newValue;
        boolean showSeek;

        // Each case turns the stored value into the slider's -1..1 range as the exact inverse of
        // the mapping in onValueChanged, and snaps at 0. Any type without a case reaches default
        // and throws, so each tool item type needs a case here and in onValueChanged.
        switch (seekMode) {
            case 2:
            case 14:
                // These modes have no slider value
                saveLocalState();
                newValue = 0f;
                showSeek = false;
                break;

            case 3:
                seekBar.setSnapValue(0f);
                // Mode 3 stores 1 + value for positive slider values and 1 + value/2 for negative
                // ones, so reading subtracts 1 and doubles only negatives. Example: stored 0.75
                // gives -0.25, then slider -0.5; stored 1.4 gives slider 0.4.
                newValue = ((Number) colorSettings.O.g(colorSettings, ColorAdjustmentSettings.a0[0])).floatValue() - 1;
                if (newValue > 0) {
                    showSeek = true;
                } else {
                    newValue /= 0.5f;
                    showSeek = true;
                }
                break;

            case 4:
                seekBar.setSnapValue(0f);
                newValue = colorSettings.D();
                showSeek = true;
                break;

            case 5:
                seekBar.setSnapValue(0f);
                // Positive stored values are halved because onValueChanged doubles positive slider
                // values before storing; negatives pass unchanged. Example: stored 1.2 gives
                // slider 0.6, stored -0.3 stays -0.3.
                newValue = ((Number) colorSettings.U.g(colorSettings, ColorAdjustmentSettings.a0[6])).floatValue();
                if (newValue > 0) {
                    newValue *= 0.5f;
                    showSeek = true;
                } else {
                    showSeek = true;
                }
                break;

            case 6:
                seekBar.setSnapValue(0f);
                newValue = ((Number) colorSettings.X.g(colorSettings, ColorAdjustmentSettings.a0[9])).floatValue();
                showSeek = true;
                break;

            case 7:
                seekBar.setSnapValue(0f);
                newValue = ((Number) colorSettings.Y.g(colorSettings, ColorAdjustmentSettings.a0[10])).floatValue();
                showSeek = true;
                break;

            case 8:
                seekBar.setSnapValue(0f);
                newValue = ((Number) colorSettings.Z.g(colorSettings, ColorAdjustmentSettings.a0[11])).floatValue();
                showSeek = true;
                break;

            case 9:
                seekBar.setSnapValue(0f);
                newValue = ((Number) colorSettings.V.g(colorSettings, ColorAdjustmentSettings.a0[7])).floatValue();
                showSeek = true;
                break;

            case 10:
                seekBar.setSnapValue(0f);
                newValue = ((Number) colorSettings.T.g(colorSettings, ColorAdjustmentSettings.a0[5])).floatValue();
                showSeek = true;
                break;

            case 11:
                seekBar.setSnapValue(0f);
                // Halving here undoes the doubling on write, so stored values -2..2 map to slider
                // -1..1.
                newValue = ((Number) colorSettings.R.g(colorSettings, ColorAdjustmentSettings.a0[3])).floatValue() * 0.5f;
                showSeek = true;
                break;

            case 12:
                seekBar.setSnapValue(0f);
                newValue = ((Number) colorSettings.P.g(colorSettings, ColorAdjustmentSettings.a0[1])).floatValue();
                showSeek = true;
                break;

            case 13:
                seekBar.setSnapValue(0f);
                newValue = ((Number) colorSettings.Q.g(colorSettings, ColorAdjustmentSettings.a0[2])).floatValue();
                showSeek = true;
                break;

            case 15:
                seekBar.setSnapValue(0f);
                newValue = colorSettings.H();
                showSeek = true;
                break;
            default:
                throw new RuntimeException("Unsupported SeekMode " + seekMode);
        }

        // The percentage progress is captured before the range is set and written back after, so
        // the thumb keeps its place while steps, min and max change; the value animation then
        // starts from seekBar.getValue(). 1024 steps over -1..1 gives about 0.002 per step.
        float pp = seekBar.getPercentageProgress();
        seekBar.setSteps(1024);
        seekBar.setMin(-1);
        seekBar.setMax(1);
        seekBar.setPercentageProgress(pp);

        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.playTogether(
                ObjectAnimator.ofFloat(seekBar, "value", seekBar.getValue(), newValue),
                ObjectAnimator.ofFloat(seekBar, "alpha", seekBar.getAlpha(), showSeek ? 1f : 0f),
                ObjectAnimator.ofFloat(seekBar, "translationY", seekBar.getTranslationY(), showSeek ? 0f : seekBar.getHeight()),
                ObjectAnimator.ofFloat(quickOptionList, "translationY", seekBar.getTranslationY(), showSeek ? 0f : seekBar.getHeight())
        );

        // Passes the slider's top edge in screen pixels as it will sit after sliding in, since
        // subtracting translationY removes the current offset. Example: on screen at 1900 with
        // translationY 120 gives 1780. -1 is passed when the slider hides.
        if (showSeek) {
            int[] loc = new int[2];
            seekBar.getLocationOnScreen(loc);
            updateStageOverlapping((int) (loc[1] - seekBar.getTranslationY()));
        } else {
            updateStageOverlapping(-1);
        }

        animatorSet.addListener(new SliderAnimatorListener(seekBar));
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(300L);

        animatorSet.start();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onValueChanged(float value) {

        // Converts the slider value back to stored units per mode; modes 2 and 14 have no case, so
        // slider moves while nothing is selected write nothing. Example for mode 3: slider 0.5
        // stores 1.5, slider -0.5 stores 0.75.
        switch (seekMode) {
            case 3:
                if (value > 0) {
                    colorSettings.O.h(colorSettings, ColorAdjustmentSettings.a0[0], 1 + value);
                } else {
                    colorSettings.O.h(colorSettings, ColorAdjustmentSettings.a0[0], 1 + value * 0.5f);
                }
                break;
            case 4:
                colorSettings.S.h(colorSettings, ColorAdjustmentSettings.a0[4], value);
                break;
            case 5:
                if (value > 0) {
                    value *= 2;
                }
                colorSettings.U.h(colorSettings, ColorAdjustmentSettings.a0[6], value);
                break;
            case 6:
                colorSettings.X.h(colorSettings, ColorAdjustmentSettings.a0[9], value);
                break;
            case 7:
                colorSettings.Y.h(colorSettings, ColorAdjustmentSettings.a0[10], value);
                break;
            case 8:
                colorSettings.Z.h(colorSettings, ColorAdjustmentSettings.a0[11], value);
                break;
            case 9:
                colorSettings.V.h(colorSettings, ColorAdjustmentSettings.a0[7], value);
                break;
            case 10:
                colorSettings.T.h(colorSettings, ColorAdjustmentSettings.a0[5], value);
                break;
            case 11:
                // Doubling gives mode 11 a stored range of -2..2, undone by the halving in
                // showSeekSlider.
                colorSettings.R.h(colorSettings, ColorAdjustmentSettings.a0[3], value * 2);
                break;
            case 12:
                colorSettings.P.h(colorSettings, ColorAdjustmentSettings.a0[1], value);
                break;
            case 13:
                colorSettings.Q.h(colorSettings, ColorAdjustmentSettings.a0[2], value);
                break;
            case 15:
                colorSettings.W.h(colorSettings, ColorAdjustmentSettings.a0[8], value);
                break;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onStopTrackingTouch() {
        // Saving state
        saveLocalState();
    }

    /**
     * The listener takes care of the views visual state if the panels interactive state changes
     */
    public final void updateHistoryItems(HistoryState historyState) {
        // quickItems is null when the layout has no quick strip. A QuickOption of type 0 is
        // enabled when canUndo(1) is true and type 1 when canRedo(1) is true; any other type is
        // disabled. updateItem refreshes each row so its look follows the new state.
        if (quickItems != null) {
            ArrayList<ly.img.android.lannovo.ui.panels.item.ListItem> items = quickItems;
            for (ly.img.android.lannovo.ui.panels.item.ListItem item : items) {
                if (item instanceof ly.img.android.lannovo.ui.panels.item.QuickOption) {
                    ly.img.android.lannovo.ui.panels.item.QuickOption option = (ly.img.android.lannovo.ui.panels.item.QuickOption) item;
                    boolean enabled = (option.type == 1 && historyState.canRedo(1)) || (option.type == 0 && historyState.canUndo(1));
                    option.setEnabled(enabled);
                    quickAdapter.updateItem(option);
                }
            }
        }
    }

    /**
     * User can undo and redo changes in this tool than are associated to this tools state history level.
     * To change from undo or redo this listener shift the selected state for the local history state.
     */
    public final class UndoRedoListener implements ly.img.android.lannovo.ui.adapter.OptionAdapter.OnItemClickListener<ly.img.android.lannovo.ui.adapter.AdapterItem> {
        /**
         * {@inheritDoc}
         */
        @Override
        public final void onItemClick(ly.img.android.lannovo.ui.adapter.AdapterItem item) {
            // Type 0 undoes and type 1 redoes the local state; other types are ignored.
            int type = ((ly.img.android.lannovo.ui.panels.item.ListItem) item).type;

            switch (type) {
                case 0:
                    undoLocalState();
                    break;
                case 1:
                    redoLocalState();
                    break;
            }
        }
    }

    // The event handlers under the names the event dispatchers call: the history events (j,
    // updateHistoryButtons) and ColorAdjustmentSettings.STATE_REVERTED (k), which shows the
    // reverted value on the slider.
    public final void j(HistoryState historyState) {
        updateHistoryItems(historyState);
    }

    public final void updateHistoryButtons(HistoryState historyState) {
        updateHistoryItems(historyState);
    }

    public final void k() {
        showSeekSlider();
    }
}
