/*
 * Data binding for a no-result screen with a toolbar and a text view. It holds no data, so
 * executeBindings only clears the dirty flag that invalidateAll sets.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import id.co.velrotro.app.R;

public final class NoResultBinding extends ToolbarBinding {
    /**
     * Maps the toolbar to slot 1 and the no-result text to slot 2; slot 0 is the root layout.
     */
    public static final SparseIntArray sIdsMap = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sIdsMap.put(R.id.toolbar, 1);
        sIdsMap.put(R.id.textNoResult, 2);
    }

    public NoResultBinding(DataBindingComponent bindingComponent, View view) {
        // Three slots are collected: root, toolbar and text.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sIdsMap));
    }

    private NoResultBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, (Toolbar) views[1]);
        TextView textView = (TextView) views[2];
        ((ConstraintLayout) views[0]).setTag(null);
        // Stores this binding on its root view so it can be retrieved from the view.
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
            // A single bit is used; it keeps hasPendingBindings true until executeBindings runs.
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
