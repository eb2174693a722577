/*
 * Holds references to a voucher redeem screen's views: a close button, a redeem button, an edit
 * text, five numbered text views and a view named viewPassword. Only a constructor is given, so
 * the code that builds it must find each view itself. Nothing here inflates the layout or checks a
 * lookup.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of layout fragment_myvoucher_redeem, as Android's build makes it. */
public final class FragmentMyvoucherRedeemBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final android.widget.ImageButton buttonClose;

    @NonNull
    public final com.google.android.material.button.MaterialButton buttonRedeem;

    @NonNull
    public final android.widget.EditText editCode;

    @NonNull
    public final android.widget.TextView textPassword1;

    @NonNull
    public final android.widget.TextView textPassword2;

    @NonNull
    public final android.widget.TextView textPassword3;

    @NonNull
    public final android.widget.TextView textPassword4;

    @NonNull
    public final android.widget.TextView textPassword5;

    @NonNull
    public final android.view.View viewPassword;

    /**
     * Stores all ten references as passed. NonNull only informs tools, so a null passed here is
     * kept and fails only when that field is used. The five textPassword arguments share one type,
     * so their order must match the field order, 1 through 5, or the compiler will not catch a
     * swap.
     */
    public FragmentMyvoucherRedeemBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.ImageButton buttonClose, @NonNull com.google.android.material.button.MaterialButton buttonRedeem, @NonNull android.widget.EditText editCode, @NonNull android.widget.TextView textPassword1, @NonNull android.widget.TextView textPassword2, @NonNull android.widget.TextView textPassword3, @NonNull android.widget.TextView textPassword4, @NonNull android.widget.TextView textPassword5, @NonNull android.view.View viewPassword) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.buttonRedeem = buttonRedeem;
        this.editCode = editCode;
        this.textPassword1 = textPassword1;
        this.textPassword2 = textPassword2;
        this.textPassword3 = textPassword3;
        this.textPassword4 = textPassword4;
        this.textPassword5 = textPassword5;
        this.viewPassword = viewPassword;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
