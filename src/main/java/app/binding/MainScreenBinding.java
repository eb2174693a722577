/*
 * Declares the data-binding base for a screen built around an app bar, a list and a bottom area,
 * with an included MediaManagementBinding for a shared media strip. The constructor only stores
 * the views a subclass hands in, and the subclass implements setViewModel to keep and bind a
 * ChannelDetail. Extra getters expose some fields under the names of their layout ids, and
 * getViewModel reads the stored model back.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ChannelDetail;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class MainScreenBinding extends ViewDataBinding {


    public final AppBarLayout appBar;

    public final CoordinatorLayout coordinatorLayout;

    public final AppCompatTextView titleText;

    public final TextView subtitleText;

    public final TextView descriptionText;

    public final ConstraintLayout contentLayout;

    public final View footerDivider;

    public final MaterialToolbar toolbar;

    public final AppCompatTextView actionText;

    public final AppCompatTextView buttonText;

    public final RecyclerView listView;

    public final ConstraintLayout bottomLayout;

    public final View divider;

    public final AppCompatImageView iconOne;

    public final AppCompatImageView iconTwo;

    public final AppCompatImageView iconThree;

    public final View headerDivider;

    public final MediaManagementBinding includedLayout;

    // variables
    protected ChannelDetail viewModel;

    /**
     * Argument order does not follow field order: the first AppBarLayout becomes appBar while the
     * later MaterialToolbar becomes toolbar, and the three plain Views arrive as divider,
     * footerDivider then headerDivider, so a subclass must pass them in exactly this sequence. The
     * 0 handed to ViewDataBinding means the base class tracks no observable fields.
     */
    public MainScreenBinding(Object component, View ur, AppBarLayout toolbar
            , ConstraintLayout contentLayout, RecyclerView listView, AppCompatImageView icon1, AppCompatImageView icon2,
                             AppCompatImageView icon3, View divider, View footerDiv, View headerDiv, CoordinatorLayout coordinatorLayout, AppCompatTextView title, TextView subtitle,
                             TextView desc, AppCompatTextView info, AppCompatTextView button, MaterialToolbar toolbar1,
                             ConstraintLayout bottomLayout, MediaManagementBinding overlayComponent) {
        super(component, ur, 0);
        this.appBar = toolbar;
        this.contentLayout = contentLayout;
        this.listView = listView;
        this.iconOne = icon1;
        this.iconTwo = icon2;
        this.iconThree = icon3;
        this.divider = divider;
        this.footerDivider = footerDiv;
        this.headerDivider = headerDiv;
        this.coordinatorLayout = coordinatorLayout;
        this.titleText = title;
        this.subtitleText = subtitle;
        this.descriptionText = desc;
        this.actionText = info;
        this.buttonText = button;
        this.toolbar = toolbar1;
        this.bottomLayout = bottomLayout;
        this.includedLayout = overlayComponent;
    }

    public abstract void setViewModel(ChannelDetail viewModel);

    /** Kotlin callers assign the view model through setViewModel with this getter. */
    public ChannelDetail getViewModel() {
        return viewModel;
    }

    /** Slot 8 (toolbarContent) is stored as bottomLayout, slot 18 (layoutSearch) as headerDivider. */
    public ConstraintLayout getToolbarContent() {
        // Returns the same object as the public bottomLayout field, so both names must be treated
        // as one view.
        return bottomLayout;
    }

    public View getLayoutSearch() {
        return headerDivider;
    }

    /** The included view_shared_media_abstract strip. */
    public MediaManagementBinding getViewSharedMediaAbstract() {
        return includedLayout;
    }
}
