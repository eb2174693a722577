/*
 * Data binding for a pack layout with four included rows, an icon, creator name, pack name, info
 * text, two guidelines and a divider. The constructor maps the views, passes five of them to the
 * superclass and binds each included row that is present. It holds no variables, so
 * executeBindings only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import id.co.velrotro.app.R;

public final class PackItemBinding extends BaseSheetBinding {
    public static final SparseIntArray sIdsMap = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // Each id gets a fixed slot from 1 to 11; slot 0 is the root layout, so mapBindings is
        // asked for 12 slots.
        sIdsMap.put(R.id.row1, 1);
        sIdsMap.put(R.id.row2, 2);
        sIdsMap.put(R.id.row3, 3);
        sIdsMap.put(R.id.row4, 4);
        sIdsMap.put(R.id.guideline2, 5);
        sIdsMap.put(R.id.imagePackIcon, 6);
        sIdsMap.put(R.id.guideline3, 7);
        sIdsMap.put(R.id.textCreatorName, 8);
        sIdsMap.put(R.id.textPackName, 9);
        sIdsMap.put(R.id.textPackInfo, 10);
        sIdsMap.put(R.id.divider, 11);
    }

    public PackItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, null, sIdsMap));
    }

    private PackItemBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // The superclass receives the divider, icon, creator name, pack info and pack name in that
        // order, which is not their slot order.
        super(bindingComponent, view, (View) views[11], (View) views[6], (View) views[8], (View) views[10], (View) views[9]);
        Guideline guideline2 = (Guideline) views[5];
        Guideline guideline3 = (Guideline) views[7];
        // Bind the included row layouts.
        if (views[1] != null) {
            RowItemBinding.bind((View) views[1]);
        }
        if (views[2] != null) {
            RowItemBinding.bind((View) views[2]);
        }
        if (views[3] != null) {
            RowItemBinding.bind((View) views[3]);
        }
        if (views[4] != null) {
            RowItemBinding.bind((View) views[4]);
        }
        ((ConstraintLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // One bit is the only dirty state; it is set here and cleared by executeBindings.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
