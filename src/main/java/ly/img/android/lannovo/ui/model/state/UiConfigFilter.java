/*
 * Holds the UI configuration for the filter panel as a list of panel items. The default
 * constructor leaves the list empty; items arrive through setFilterItems or from a Parcel, which
 * restores the list after the base Settings data.
 */
package ly.img.android.lannovo.ui.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.lannovo.backend.model.state.manager.Settings;
import ly.img.android.lannovo.ui.panels.item.PanelItem;

import app.items.DataSourceIdItemList;

public class UiConfigFilter extends Settings<Object> {

    public static final Parcelable.Creator<UiConfigFilter> CREATOR = new Parcelable.Creator<UiConfigFilter>() {
        @Override
        public UiConfigFilter createFromParcel(Parcel source) {
            return new UiConfigFilter(source);
        }

        @Override
        public UiConfigFilter[] newArray(int size) {
            return new UiConfigFilter[size];
        }
    };
    public DataSourceIdItemList<PanelItem> filterItems;

    public UiConfigFilter() {
        super(0);
        filterItems = new DataSourceIdItemList<>();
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
        dest.writeList(this.filterItems);
    }

    public final void setFilterItems(DataSourceIdItemList filterItems) {
        // Hands the given list to h0 on the existing list rather than replacing the field, so
        // anything holding the current list object keeps the same instance.
        this.filterItems.h0(filterItems);
    }

    public UiConfigFilter(Parcel in) {
        super(in);
        // Uses the class loader of PanelItem to resolve the element classes while reading.
        this.filterItems = DataSourceIdItemList.fromParcel(in, PanelItem.class.getClassLoader());
    }

}
