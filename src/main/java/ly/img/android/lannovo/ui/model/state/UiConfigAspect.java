/*
 * Holds the UI configuration for the crop aspect panel: the list of aspect entries and a tool
 * visibility setting that defaults to SHOW_TOOL_WHEN_CROP_UNMATCHED. The default constructor fills
 * the list with a none entry, a free-crop entry, one more item and three pairs; parcelling writes
 * the list after the base Settings data and then the enum ordinal.
 */
package ly.img.android.lannovo.ui.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import id.co.velrotro.app.R;

import ly.img.android.lannovo.backend.decoder.ImageSource;
import ly.img.android.lannovo.backend.model.state.manager.Settings;
import ly.img.android.lannovo.ui.panels.item.ListItem;
import ly.img.android.lannovo.ui.panels.item.ListItemPair;
import ly.img.android.lannovo.ui.panels.item.NoneItem;

import app.items.DataSourceIdItemList;

public class UiConfigAspect extends Settings<Object> {
    public static final Parcelable.Creator<UiConfigAspect> CREATOR = new Parcelable.Creator<UiConfigAspect>() {
        @Override
        public UiConfigAspect createFromParcel(Parcel in) {
            return new UiConfigAspect(in);
        }

        @Override
        public UiConfigAspect[] newArray(int size) {
            return new UiConfigAspect[size];
        }
    };
    public DataSourceIdItemList<ListItem> aspectItems;
    public ToolVisibility toolVisibility = ToolVisibility.SHOW_TOOL_WHEN_CROP_UNMATCHED;

    public UiConfigAspect() {
        super(0);
        aspectItems = new DataSourceIdItemList<>();

        //Aspects
        aspectItems.add(new NoneItem());
        // Only this entry carries a label and an icon; the paired entries below are built from id
        // strings alone.
        aspectItems.add(new ListItem(R.string.lannovo_transform_button_freeCrop, "imgly_crop_free",
                ImageSource.create(R.drawable.imgly_icon_custom_crop)));
        aspectItems.add(new ListItem(0));

        // Each ListItemPair joins two items whose ids name the same ratio with its sides swapped.
        aspectItems.add(new ListItemPair(
                new ListItem("imgly_crop_16_9"),
                new ListItem("imgly_crop_9_16")
        ));
        aspectItems.add(new ListItemPair(
                new ListItem("imgly_crop_4_3"),
                new ListItem("imgly_crop_3_4")
        ));
        aspectItems.add(new ListItemPair(
                new ListItem("imgly_crop_3_2"),
                new ListItem("imgly_crop_2_3")
        ));
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean isExportable() {
        return false;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(this.aspectItems);
        // The enum is stored as its ordinal, so reordering the ToolVisibility constants changes
        // what previously parcelled values mean.
        dest.writeInt(this.toolVisibility.ordinal());
    }

    public UiConfigAspect(Parcel in) {
        super(in);
        this.aspectItems = DataSourceIdItemList.fromParcel(in, ListItem.class.getClassLoader());
        int tmpToolVisibility = in.readInt();
        // Maps the stored ordinal back through values(); an int outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException.
        this.toolVisibility = ToolVisibility.values()[tmpToolVisibility];
    }

    public enum ToolVisibility {
        SHOW_TOOL_NEVER,
        SHOW_TOOL_WHEN_CROP_UNMATCHED,
        SHOW_TOOL_ALWAYS

    }
}
