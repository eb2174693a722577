/*
 * Keeps the dialog's CardView root, its female and male radio buttons and its negative and
 * positive buttons, as handed to the constructor; no factory inflates or binds the layout here.
 * getRoot returns the CardView itself, so callers can use it without casting.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/** The views of dialog_select_gender: two radio choices and two buttons, under a CardView. */
public final class SelectGenderBinding implements ViewBinding {
    /**
     * Private, so it is reached only through getRoot.
     */
    @NonNull
    private final CardView rootView;
    @NonNull
    public final RadioButton radioFemale;
    @NonNull
    public final RadioButton radioMale;
    @NonNull
    public final AppCompatButton textNegativeButton;
    @NonNull
    public final AppCompatButton textPositiveButton;

    public SelectGenderBinding(@NonNull CardView rootView, @NonNull RadioButton radioFemale,
            @NonNull RadioButton radioMale, @NonNull AppCompatButton textNegativeButton,
            @NonNull AppCompatButton textPositiveButton) {
        this.rootView = rootView;
        this.radioFemale = radioFemale;
        this.radioMale = radioMale;
        this.textNegativeButton = textNegativeButton;
        this.textPositiveButton = textPositiveButton;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }
}
