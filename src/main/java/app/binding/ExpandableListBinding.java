/*
 * Abstract data-binding base for a layout with an expandable list and a toolbar. It keeps a
 * HealthCardViewModel that subclasses assign and callers read back through getViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.healthcard.HealthCardViewModel;

/**
 * Base binding layout untuk daftar ekspansi.
 */
public abstract class ExpandableListBinding extends ViewDataBinding {

    @NonNull
    public final ExpandableListView expandableList;

    @NonNull
    public final Toolbar toolbar;

    protected HealthCardViewModel viewModel;

    public ExpandableListBinding(Object _bindingComponent, View _root,
            ExpandableListView expandableList, Toolbar toolbar) {
        // The 1 reserves one local field slot in ViewDataBinding, so a subclass may observe one
        // observable value.
        super(_bindingComponent, _root, 1);
        this.expandableList = expandableList;
        this.toolbar = toolbar;
    }

    /**
     * getViewModel reads only the protected field, so it returns null until an implementation of
     * this method assigns it.
     */
    public abstract void setViewModel(@Nullable HealthCardViewModel viewModel);

    /** Kotlin callers assign the view model through setViewModel with this getter. */
    public HealthCardViewModel getViewModel() {
        return viewModel;
    }
}
