/*
 * Holds the UI configuration for the adjustment panel: a list of tool items, each built from a
 * numeric id, a label string and an icon, and a history list with an undo and a redo option. The
 * no-arg constructor fills both lists with defaults, and the Parcel constructor rebuilds them in
 * the same order that writeToParcel writes them, after the base Settings data.
 */
package ly.img.android.lannovo.ui.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import id.co.velrotro.app.R;

import ly.img.android.lannovo.backend.decoder.ImageSource;
import ly.img.android.lannovo.backend.model.state.manager.Settings;
import ly.img.android.lannovo.ui.panels.item.CompositionItem;
import ly.img.android.lannovo.ui.panels.item.DisabledQuickOption;
import ly.img.android.lannovo.ui.panels.item.SpaceFillItem;
import ly.img.android.lannovo.ui.panels.item.ToolItem;
import ly.img.android.lannovo.utils.DataSourceArrayList;

public class UiConfigAdjustment extends Settings<Object> {

    /**
     * Parcelable creator that rebuilds instances through the Parcel constructor, so the read order
     * there must match writeToParcel.
     */
    public static final Parcelable.Creator<UiConfigAdjustment> CREATOR = new Parcelable.Creator<UiConfigAdjustment>() {
        @Override
        public UiConfigAdjustment createFromParcel(Parcel source) {
            return new UiConfigAdjustment(source);
        }

        @Override
        public UiConfigAdjustment[] newArray(int size) {
            return new UiConfigAdjustment[size];
        }
    };

    /**
     * Tool entries in insertion order; the ids passed to each ToolItem are not sequential, so a
     * list position and its id differ, e.g. the first entry has id 14.
     */
    public final DataSourceArrayList<ToolItem> toolItems;
    /**
     * Entries for the history row, filled with one filler item followed by the undo and redo
     * options.
     */
    public final DataSourceArrayList<CompositionItem> historyItems;

    public UiConfigAdjustment() {
        super(0);
        toolItems = new DataSourceArrayList<>();
        // Adjustments
        // [== Reset
        toolItems.add(new ToolItem(14, R.string.lannovo_adjustments_button_reset, ImageSource.create(R.drawable.imgly_icon_reset)));
        // [== Brightness
        toolItems.add(new ToolItem(7, R.string.lannovo_adjustments_button_brightnessTool, ImageSource.create(R.drawable.imgly_icon_option_brightness)));
        // [== Contrast
        toolItems.add(new ToolItem(5, R.string.lannovo_adjustments_button_contrastTool, ImageSource.create(R.drawable.imgly_icon_option_contrast)));
        // [== Saturation
        toolItems.add(new ToolItem(6, R.string.lannovo_adjustments_button_saturationTool, ImageSource.create(R.drawable.imgly_icon_option_saturation)));
        // [== Clarity
        toolItems.add(new ToolItem(4, R.string.lannovo_adjustments_button_clarityTool, ImageSource.create(R.drawable.imgly_icon_option_clarity)));
        // [== Shadows
        toolItems.add(new ToolItem(11, R.string.lannovo_adjustments_button_shadowTool, ImageSource.create(R.drawable.imgly_icon_option_shadow)));
        // [== Highlights
        toolItems.add(new ToolItem(9, R.string.lannovo_adjustments_button_highlightTool, ImageSource.create(R.drawable.imgly_icon_option_highlight)));
        // [== Exposure
        toolItems.add(new ToolItem(10, R.string.lannovo_adjustments_button_exposureTool, ImageSource.create(R.drawable.imgly_icon_option_exposure)));
        // [== Gamma
        toolItems.add(new ToolItem(3, R.string.lannovo_adjustments_button_gammaTool, ImageSource.create(R.drawable.imgly_icon_option_gamma)));
        // [== Blacks
        toolItems.add(new ToolItem(12, R.string.lannovo_adjustments_button_blacksTool, ImageSource.create(R.drawable.imgly_icon_option_blacks)));
        // [== Whites
        toolItems.add(new ToolItem(13, R.string.lannovo_adjustments_button_whitesTool, ImageSource.create(R.drawable.imgly_icon_option_whites)));
        // [== Temperature
        toolItems.add(new ToolItem(8, R.string.lannovo_adjustments_button_temperatureTool, ImageSource.create(R.drawable.imgly_icon_option_tempature)));
        // [== Sharpness
        toolItems.add(new ToolItem(15, R.string.lannovo_adjustments_button_sharpnessTool, ImageSource.create(R.drawable.imgly_icon_option_sharpness)));



        historyItems = new DataSourceArrayList<>();

        // History: undo and redo
        historyItems.add(new SpaceFillItem());
        // The ids 0 and 1 tell the undo and redo entries apart within this list.
        historyItems.add(new DisabledQuickOption(0, R.drawable.imgly_icon_undo));
        historyItems.add(new DisabledQuickOption(1, R.drawable.imgly_icon_redo));


    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean isExportable() {
        // Returns false, so these UI settings report themselves as not exportable.
        return false;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The base Settings data goes first, then the tool list, then the history list; the Parcel
        // constructor reads in exactly this order, and a mismatch would misread every later value.
        super.writeToParcel(dest, flags);
        dest.writeList(this.toolItems);
        dest.writeList(this.historyItems);
    }

    public UiConfigAdjustment(Parcel in) {
        super(in);
        // Each list is read with the class loader of its element type so the element classes can
        // be resolved while unparcelling.
        this.toolItems = DataSourceArrayList.ParcelHelper.fromParcel(in, ToolItem.class.getClassLoader());
        this.historyItems = DataSourceArrayList.ParcelHelper.fromParcel(in, CompositionItem.class.getClassLoader());
    }

}
