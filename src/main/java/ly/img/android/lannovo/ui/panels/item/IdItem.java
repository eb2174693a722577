package ly.img.android.lannovo.ui.panels.item;

import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import android.graphics.Bitmap;

import assets.AspectBase;
import config.AspectMap;
import id.co.velrotro.app.R;
import ly.img.android.lannovo.backend.decoder.ImageSource;
import ly.img.android.lannovo.backend.model.config.CropAspectAsset;
import ly.img.android.lannovo.ui.adapter.AdapterItem;
import ly.img.android.lannovo.ui.adapter.OptionAdapter;

/**
 * An entry of the editor's lists that stands for the asset of its id (a crop aspect), with a name
 * that may be set later; equal entries have the same id and name.
 */
public abstract class IdItem implements AdapterItem {
    private final String id;
    private String name;
    private boolean dirty;
    private ImageSource thumbnailSource;

    public IdItem(String id) {
        this.id = id;
    }

    protected IdItem(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The asset of this entry's id in [aspectMap], or null. */
    public <T extends AspectBase> T getAspect(AspectMap<T> aspectMap) {
        return aspectMap.get(getId());
    }

    /** The name shown for the entry. */
    public String getDisplayName(AspectMap<CropAspectAsset> cropAspectMap) {
        return getName();
    }

    public abstract int getLayout();

    @Override
    public int getLayout(String layout) {
        return getLayout();
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public void onBind(View v) {
        TextView label = v.findViewById(R.id.label);
        if (label != null) label.setText(getName());
    }

    @Override
    public boolean isDirty() {
        return dirty;
    }

    @Override
    public void setDirtyFlag(boolean b) {
        dirty = b;
    }

    @Override
    public abstract Class<? extends OptionAdapter.ViewHolder<?, ?>> getViewHolderClass();

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        IdItem item = (IdItem) other;
        return java.util.Objects.equals(id, item.id) && java.util.Objects.equals(name, item.name);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(id, name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    /** The icon of the entry; without one the crop list draws the aspect's ratio instead. */
    public ImageSource getThumbnailSource() {
        return thumbnailSource;
    }

    public void setThumbnailSource(ImageSource thumbnailSource) {
        this.thumbnailSource = thumbnailSource;
    }

    /** Whether the entry has an icon of its own. */
    public boolean hasStaticThumbnail() {
        return thumbnailSource != null;
    }

    /** The icon scaled to fit [size] pixels, or null without one. */
    public Bitmap getThumbnailBitmap(int size) {
        Bitmap bitmap = thumbnailSource == null ? null : thumbnailSource.getBitmap();
        if (bitmap == null) return null;
        float scale = size / (float) Math.max(1, Math.max(bitmap.getWidth(), bitmap.getHeight()));
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    // getDisplayName and getAspect under the names the crop view holder calls.
    public final String d(AspectMap<CropAspectAsset> cropAspectMap) {
        return getDisplayName(cropAspectMap);
    }

    public final <T extends AspectBase> T b(AspectMap<T> aspectMap) {
        return getAspect(aspectMap);
    }
}
