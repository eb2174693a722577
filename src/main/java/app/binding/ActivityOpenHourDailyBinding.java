/*
 * Wraps the activity_open_hour_daily layout in a typed holder exposing ten child views plus the
 * ConstraintLayout root. inflate creates the view tree and hands its root to bind. bind resolves
 * each child in a fixed order, throws on the first id it can't find, and constructs the holder
 * only when all ten exist. The fields are final and assigned once in the constructor, so a holder
 * always refers to the single view tree it was bound to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import id.co.velrotro.app.R;

/** View binding of layout/activity_open_hour_daily.xml, as Android's build makes it. */
public final class ActivityOpenHourDailyBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, unlike the child views, which are public fields.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final com.google.android.material.button.MaterialButton buttonExtra;
    @NonNull
    public final com.google.android.material.button.MaterialButton buttonSave;
    /**
     * layoutHours and layoutHoursContent are separate lookups; bind doesn't check that one sits
     * inside the other.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutHours;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat layoutHoursContent;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutProgress;
    @NonNull
    public final com.google.android.material.switchmaterial.SwitchMaterial switchClosed;
    @NonNull
    public final com.google.android.material.switchmaterial.SwitchMaterial switchOpen24Hr;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    /**
     * Typed as plain View, so callers get only View methods without a cast.
     */
    @NonNull
    public final android.view.View viewBlocking;
    @NonNull
    public final android.view.View viewDivider;

    /**
     * Stores the views as given without checks; bind is the path that ensures they are non-null.
     */
    public ActivityOpenHourDailyBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull com.google.android.material.button.MaterialButton buttonExtra, @NonNull com.google.android.material.button.MaterialButton buttonSave, @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutHours, @NonNull androidx.appcompat.widget.LinearLayoutCompat layoutHoursContent, @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutProgress, @NonNull com.google.android.material.switchmaterial.SwitchMaterial switchClosed, @NonNull com.google.android.material.switchmaterial.SwitchMaterial switchOpen24Hr, @NonNull androidx.appcompat.widget.Toolbar toolbar, @NonNull android.view.View viewBlocking, @NonNull android.view.View viewDivider) {
        this.rootView = rootView;
        this.buttonExtra = buttonExtra;
        this.buttonSave = buttonSave;
        this.layoutHours = layoutHours;
        this.layoutHoursContent = layoutHoursContent;
        this.layoutProgress = layoutProgress;
        this.switchClosed = switchClosed;
        this.switchOpen24Hr = switchOpen24Hr;
        this.toolbar = toolbar;
        this.viewBlocking = viewBlocking;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        // Narrows the return type to ConstraintLayout, which the ViewBinding override allows
        // because Java return types are covariant.
        return rootView;
    }

    @NonNull
    public static ActivityOpenHourDailyBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): no parent, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOpenHourDailyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. Attaching is done afterwards by addView, so bind sees
        // the layout's own root rather than the parent that inflate would return if attached.
        View root = inflater.inflate(R.layout.activity_open_hour_daily, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOpenHourDailyBinding bind(@NonNull View rootView) {
        // id is reused across lookups so each failure message names the view that was missing; the
        // initial 0 is overwritten before any use.
        int id = 0;
        id = R.id.buttonExtra;
        // findChildViewById searches the views below rootView, not rootView itself; null means no
        // view with that id exists in that tree.
        com.google.android.material.button.MaterialButton buttonExtra = ViewBindings.findChildViewById(rootView, id);
        // Example: if the layout had no buttonExtra, this throws at once with a message such as
        // "Missing required view with ID: id.co.velrotro.app:id/buttonExtra", and none of the
        // later nine lookups run.
        if (buttonExtra == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.buttonSave;
        com.google.android.material.button.MaterialButton buttonSave = ViewBindings.findChildViewById(rootView, id);
        if (buttonSave == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.layoutHours;
        androidx.constraintlayout.widget.ConstraintLayout layoutHours = ViewBindings.findChildViewById(rootView, id);
        if (layoutHours == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.layoutHoursContent;
        androidx.appcompat.widget.LinearLayoutCompat layoutHoursContent = ViewBindings.findChildViewById(rootView, id);
        if (layoutHoursContent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.layoutProgress;
        androidx.constraintlayout.widget.ConstraintLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
        if (layoutProgress == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The checks follow field order, so when several views are absent only the first one in
        // this order is reported.
        id = R.id.switchClosed;
        com.google.android.material.switchmaterial.SwitchMaterial switchClosed = ViewBindings.findChildViewById(rootView, id);
        if (switchClosed == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.switchOpen24Hr;
        com.google.android.material.switchmaterial.SwitchMaterial switchOpen24Hr = ViewBindings.findChildViewById(rootView, id);
        if (switchOpen24Hr == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.toolbar;
        androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.viewBlocking;
        android.view.View viewBlocking = ViewBindings.findChildViewById(rootView, id);
        if (viewBlocking == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.viewDivider;
        android.view.View viewDivider = ViewBindings.findChildViewById(rootView, id);
        if (viewDivider == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The ConstraintLayout cast happens last, so a wrong root type throws ClassCastException
        // only after all ten lookups succeed.
        return new ActivityOpenHourDailyBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, buttonExtra, buttonSave, layoutHours, layoutHoursContent, layoutProgress, switchClosed, switchOpen24Hr, toolbar, viewBlocking, viewDivider);
    }
}
