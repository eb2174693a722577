/*
 * Binds a setting row: an image, a switch and a text view inside a ConstraintLayout. bind looks up
 * four ids in a fixed order and builds the binding only when all four are found; otherwise it
 * throws naming the first id that was missing.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import id.co.velrotro.app.R;
import androidx.viewbinding.ViewBinding;

public final class SettingItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    public final AppCompatImageView imageView;

    public final SwitchCompat switchView;

    public final AppCompatTextView textView;


    public SettingItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imageView,
                              @NonNull SwitchCompat switchView, @NonNull AppCompatTextView textView) {
        this.rootLayout = rootView;
        this.imageView = imageView;
        this.switchView = switchView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SettingItemBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so when a lookup fails it still holds that view's id for the
        // error message.
        int viewId;
        // The labelled block is left by falling through: each successful lookup nests one level
        // deeper, and any null drops out to the throw below.
        missingId: {
            viewId = R.id.image;
            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.image);
            if (imageView != null) {
                viewId = id.co.velrotro.app.R.id.switchSetting;
                SwitchCompat switchView = (SwitchCompat) ViewBindings.findChildViewById(rootView, id.co.velrotro.app.R.id.switchSetting);
                if (switchView != null) {
                    viewId = id.co.velrotro.app.R.id.textBadge;
                    // textBadge must be present for bind to succeed, although the constructor does
                    // not take it.
                    TextView textBadge = (TextView) ViewBindings.findChildViewById(rootView, id.co.velrotro.app.R.id.textBadge);
                    if (textBadge != null) {
                        viewId = id.co.velrotro.app.R.id.textSettingItem;
                        AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
                                id.co.velrotro.app.R.id.textSettingItem);
                        if (textView != null) {
                            // The root is cast to ConstraintLayout only after all lookups pass; a
                            // root of another type throws ClassCastException here.
                            return new SettingItemBinding((ConstraintLayout) rootView, imageView, switchView, textView);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
