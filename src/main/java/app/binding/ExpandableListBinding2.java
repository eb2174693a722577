/*
 * Data binding that shows either an expandable list or a text view, depending on a Boolean held in
 * a health-card view model's LiveData. setViewModel stores the model and marks it dirty.
 * executeBindings registers an observer on that LiveData and sets both views' visibility from its
 * value. onFieldChange marks the binding dirty again when the LiveData changes, so the next pass
 * re-reads it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import app.healthcard.HealthCardViewModel;
import id.co.velrotro.app.R;

public final class ExpandableListBinding2 extends ExpandableListBinding {
    /**
     * Maps the toolbar's id to slot 3 of the views array, where the constructor reads it.
     */
    public static final SparseIntArray sIdsMap = new SparseIntArray();
    /**
     * Bit 1 marks a LiveData change, bit 2 a new view model and bit 4 a full rebind; -1 starts
     * with all of them set.
     */
    public long mDirtyFlags = -1L;
    public final TextView mboundView1;

    static {
        sIdsMap.put(R.id.toolbar, 3);
    }

    public ExpandableListBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sIdsMap));
    }

    private ExpandableListBinding2(DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, (ExpandableListView) views[1], (Toolbar) views[3]);
        this.expandableList.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        // The text view in slot 2 is held here and toggled opposite the list.
        this.mboundView1 = (TextView) views[2];
        this.mboundView1.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        HealthCardViewModel healthCardViewModel = this.viewModel;
        // 7 masks all three bits, so any of them makes the pass recompute visibility.
        long viewModelFlags = dirtyFlags & 7L;
        int listVisibility;
        int textVisibility = 0;
        if (viewModelFlags != 0L) {
            LiveData summaries = healthCardViewModel != null ? healthCardViewModel.healthCardSummaries : null;
            // Registering under local id 0 ties this LiveData to onFieldChange, which sets bit 1
            // when it emits.
            updateLiveDataRegistration(0, summaries);
            // A missing model, LiveData or value all unbox to false.
            boolean hasSummaries = ViewDataBinding.safeUnbox(summaries != null ? (Boolean) summaries.getValue() : null);
            if (viewModelFlags != 0L) {
                long branchFlags;
                long visibilityFlag;
                // The 8, 16, 32 and 64 bits only record which branch ran; the later check masks
                // with 7, so they do not change what gets set.
                if (hasSummaries) {
                    branchFlags = dirtyFlags | 0x10L;
                    visibilityFlag = 64L;
                } else {
                    branchFlags = dirtyFlags | 8L;
                    visibilityFlag = 32L;
                }
                dirtyFlags = branchFlags | visibilityFlag;
            }
            // With a true value the list is VISIBLE (0) and the text GONE (8); with false the list
            // is INVISIBLE (4) and the text VISIBLE (0).
            listVisibility = hasSummaries ? 0 : 4;
            textVisibility = hasSummaries ? 8 : 0;
        } else {
            // Reached only when none of the low bits is set, and then the check below leaves the
            // views alone.
            listVisibility = 0;
        }
        if ((dirtyFlags & 7L) != 0L) {
            this.expandableList.setVisibility(listVisibility);
            this.mboundView1.setVisibility(textVisibility);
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
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only local field 0, the summaries LiveData, is observed.
        if (localFieldId != 0) {
            return false;
        }
        LiveData liveData = (LiveData) object;
        // Only fieldId 0 sets bit 1; any other id leaves the flags as they are and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 7, the view model, is accepted; a value of another type passed with
        // that id fails the cast.
        if (7 != variableId) {
            return false;
        }
        setViewModel((HealthCardViewModel) variable);
        return true;
    }

    @Override
    public final void setViewModel(HealthCardViewModel healthCardViewModel) {
        this.viewModel = healthCardViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Notifies with the same id 7 and schedules a rebind, so the visibility update runs on a
        // later pass, not inside this call.
        notifyPropertyChanged(7);
        requestRebind();
    }
}
