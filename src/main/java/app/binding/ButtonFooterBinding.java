/*
 * Holds direct references to the views of a layout with a button, a content area, a footer and two
 * text views, so callers reach them as fields instead of looking each one up; getRoot hands back
 * the outer ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;

public final class ButtonFooterBinding implements ViewBinding {
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Stores each view exactly as passed, with no lookups or checks, so the caller must resolve
     * every view first and keep this argument order; the two trailing TextViews are told apart
     * only by position.
     */
    public ButtonFooterBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button,
                               @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout footerLayout,
                               @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootLayout = rootView;
        this.button = button;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
