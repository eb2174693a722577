/*
 * Holds five plain View references for a sheet layout on top of ViewDataBinding; subclasses pass
 * the views in, and nothing is bound or observed here.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseSheetBinding extends ViewDataBinding {

    @NonNull
    public final View headerView;

    @NonNull
    public final View bodyView;

    @NonNull
    public final View footerView;

    @NonNull
    public final View closeView;

    @NonNull
    public final View handleView;

    public BaseSheetBinding(Object _bindingComponent, View _root,
            View headerView, View bodyView, View footerView, View closeView, View handleView) {
        // The 0 is the local field count, so this base observes no values and never receives
        // onFieldChange calls.
        super(_bindingComponent, _root, 0);
        this.headerView = headerView;
        this.bodyView = bodyView;
        this.footerView = footerView;
        this.closeView = closeView;
        this.handleView = handleView;
    }
}
