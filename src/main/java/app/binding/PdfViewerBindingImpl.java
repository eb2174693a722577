/*
 * Binds the progress bar's visibility to a loading LiveData taken from HealthCardDetailViewModel
 * through the data binding framework. Three sources mark bits in mDirtyFlags under the object's
 * lock: setViewModel, the observed LiveData through onFieldChange, and invalidateAll.
 * executeBindings then takes and clears those bits, re-registers the observer on the current view
 * model's LiveData, and sets the visibility. The constructor maps the layout's views into five
 * slots, tags the binding onto its root and starts with a full rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.github.barteksc.pdfviewer.PDFView;

import app.healthcard.HealthCardDetailViewModel;
import id.co.velrotro.app.R;

/**
 * Shows the progress bar while the view model's loadingMediator is true and hides it once the
 * card's PDF has loaded.
 */
public final class PdfViewerBindingImpl extends PdfViewerBinding {
    /** The ids of the views that no expression binds, and their slots. */
    public static final SparseIntArray sIdsMap = new SparseIntArray();

    static {
        // Slots 2 to 4 take the views that have no expression. Slot 0, the root, and slot 1, the
        // progress bar, come from the layout's binding tags, which the constructor clears
        // afterwards.
        sIdsMap.put(R.id.toolbar, 2);
        sIdsMap.put(R.id.pdfView, 3);
        sIdsMap.put(R.id.countText, 4);
    }

    /** Bit 1: loading changed, bit 2: new view model, bit 4: full rebind. */
    public long mDirtyFlags = -1L;

    public PdfViewerBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 5 slots: root, progress bar, toolbar, PDF view, page count.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sIdsMap));
    }

    private PdfViewerBindingImpl(DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, (TextView) views[4], (PDFView) views[3], (ProgressBar) views[1],
                (Toolbar) views[2]);
        ((ConstraintLayout) views[0]).setTag(null);
        // Clears the tag that mapBindings used to find the progress bar, as the line above does
        // for the root.
        this.progressBar.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so the framework can find it from
        // the view.
        view.setTag(R.id.dataBinding, this);
        // Sets the full-rebind bit 4 and schedules it. The first executeBindings then runs even
        // before a view model is set: with a null view model, loading is null, safeUnbox gives
        // false and the bar is GONE.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and clears the flags in one locked step, so a change that arrives during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        HealthCardDetailViewModel viewModel = this.viewModel;
        int progressVisibility = 0;
        // 7 is 1|2|4, so any of loading changed, new view model or full rebind recomputes the
        // visibility; flags of 0 skip all work.
        if ((dirtyFlags & 7L) != 0L) {
            LiveData loading = viewModel != null ? viewModel.getLoadingMediator() : null;
            // Observes the current view model's LiveData in local field 0 and drops any earlier
            // registration; null just unregisters.
            updateLiveDataRegistration(0, loading);
            // safeUnbox maps null to false, so a LiveData with no value yet hides the bar just as
            // false does.
            boolean isLoading = ViewDataBinding.safeUnbox(loading != null ? (Boolean) loading.getValue() : null);
            progressVisibility = isLoading ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 7L) != 0L) {
            this.progressBar.setVisibility(progressVisibility);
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
            // Plain assignment rather than OR, since bit 4 alone already passes the 7 mask in
            // executeBindings.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the loading LiveData registered in executeBindings, with fieldId 0
        // counts as a change here; anything else is reported as not handled.
        if (localFieldId != 0 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Variable id 7 is the view model, as in the other health card bindings.
        if (7 != variableId) {
            return false;
        }
        // A variable of any other type throws ClassCastException here.
        setViewModel((HealthCardDetailViewModel) variable);
        return true;
    }

    @Override
    public final void setViewModel(HealthCardDetailViewModel viewModel) {
        // The field is written outside the lock; only the flag update is locked.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        // Tells this binding's property listeners that variable 7 changed, then schedules the
        // rebind that picks up the new view model's LiveData.
        notifyPropertyChanged(7);
        requestRebind();
    }
}
