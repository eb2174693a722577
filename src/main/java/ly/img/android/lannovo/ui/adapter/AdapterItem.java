package ly.img.android.lannovo.ui.adapter;

import android.os.Parcelable;
import android.view.View;

/**
 * Interface for items that are bound to views by an adapter.
 * It provides a callback for the binding and a check for changes.
 */
public interface AdapterItem extends Parcelable {
    /**
     * Called when the item needs to bind itself to a {@link View}.
     *
     * @param v the view that the {@link AdapterItem} should bind to.
     */
    void onBind(View v);

    /**
     * @return true, if the {@link AdapterItem} requires an update in the list
     */
    boolean isDirty();

    /**
     * Set the dirty flag of the {@link AdapterItem}
     * If the data changes during binding, to trigger a list update.
     *
     * @param b if true the {@link AdapterItem} requires an update in the list
     */
    void setDirtyFlag(boolean b);

    /**
     * @return if the Item is selectable
     */
    boolean isSelectable();

    /**
     * Returns the {@code ViewHolder} Class that should be used
     *
     * @return {@code ViewHolder} Class
     */
    Class<? extends OptionAdapter.ItemViewHolder> getViewHolderClass();

    /**
     * Returns the layout resource for the given layout type
     *
     * @param layout layout type as {@link String}
     * @return layout resource
     */
    int getLayout(String layout);
}
