/*
 * Settings for the trim panel that carry no fields of their own: parcelling writes and reads only
 * the base Settings data, and isExportable returns false.
 */
package ly.img.android.lannovo.ui.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.lannovo.backend.model.state.manager.Settings;

public class UiConfigTrim extends Settings<Object> {

    public static final Parcelable.Creator<UiConfigTrim> CREATOR = new Parcelable.Creator<UiConfigTrim>() {
        @Override
        public UiConfigTrim createFromParcel(Parcel source) {
            return new UiConfigTrim(source);
        }

        @Override
        public UiConfigTrim[] newArray(int size) {
            return new UiConfigTrim[size];
        }
    };

    public UiConfigTrim() {
        super(0);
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
        // Nothing beyond the base data is written, which keeps this in step with the Parcel
        // constructor that also reads only the base data.
        super.writeToParcel(dest, flags);
    }

    public UiConfigTrim(Parcel in) {
        super(in);
    }
}
