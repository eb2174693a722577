/*
 * Gathers the views of a phone-number entry screen (back and submit buttons, the number field, and
 * title, subtitle, country, error and hint texts) into final fields, so screen code can read and
 * update them directly. Every reference is fixed at construction, and getRoot exposes the outer
 * layout.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class PhoneInputBinding2 implements ViewBinding {

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final MaterialButton submitButton;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView countryText;

    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextView hintText;

    /**
     * A plain EditText, so reading the number goes through getText() and returns an Editable, not
     * a String.
     */
    @NonNull
    public final EditText phoneInput;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * Arguments are assigned in parameter order; rootView comes first and is what getRoot later
     * returns.
     */
    public PhoneInputBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton, @NonNull MaterialButton submitButton, @NonNull EditText phoneInput, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView countryText, @NonNull TextView errorText, @NonNull TextView hintText, @NonNull View dividerView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.submitButton = submitButton;
        this.phoneInput = phoneInput;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countryText = countryText;
        this.errorText = errorText;
        this.hintText = hintText;
        this.dividerView = dividerView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
