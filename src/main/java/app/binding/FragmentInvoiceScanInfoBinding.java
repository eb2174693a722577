/*
 * Gives typed references to the invoice scan info layout: a ConstraintLayout root, the Group
 * onlyOnlineReceiptsFields, seven text views, a save button and a close button. The constructor is
 * private, so an instance comes only from the static methods. inflate creates the tree and hands
 * its root to bind, which resolves the ten children by id in field order and stops at the first
 * one missing. A returned instance therefore holds every view non-null.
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

/** View binding of layout fragment_invoice_scan_info, as Android's build makes it. */
public final class FragmentInvoiceScanInfoBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group applies its visibility to the views it references in the layout, so
     * setting it here shows or hides those views together.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group onlyOnlineReceiptsFields;

    @NonNull
    public final android.widget.TextView textInvoiceNo;

    @NonNull
    public final android.widget.TextView textMerchant;

    @NonNull
    public final android.widget.TextView textArea;

    @NonNull
    public final android.widget.TextView textDate;

    @NonNull
    public final android.widget.TextView textTax;

    @NonNull
    public final android.widget.TextView textSubtotal;

    @NonNull
    public final android.widget.TextView textTotalAmount;

    @NonNull
    public final com.google.android.material.button.MaterialButton buttonSave;

    @NonNull
    public final android.widget.ImageButton buttonClose;

    /**
     * This constructor is private, unlike the constructors of the other bindings in this package.
     * The only way in is bind, directly or through inflate, which checks every view first.
     */
    private FragmentInvoiceScanInfoBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.constraintlayout.widget.Group onlyOnlineReceiptsFields, @NonNull android.widget.TextView textInvoiceNo, @NonNull android.widget.TextView textMerchant, @NonNull android.widget.TextView textArea, @NonNull android.widget.TextView textDate, @NonNull android.widget.TextView textTax, @NonNull android.widget.TextView textSubtotal, @NonNull android.widget.TextView textTotalAmount, @NonNull com.google.android.material.button.MaterialButton buttonSave, @NonNull android.widget.ImageButton buttonClose) {
        this.rootView = rootView;
        this.onlyOnlineReceiptsFields = onlyOnlineReceiptsFields;
        this.textInvoiceNo = textInvoiceNo;
        this.textMerchant = textMerchant;
        this.textArea = textArea;
        this.textDate = textDate;
        this.textTax = textTax;
        this.textSubtotal = textSubtotal;
        this.textTotalAmount = textTotalAmount;
        this.buttonSave = buttonSave;
        this.buttonClose = buttonClose;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInvoiceScanInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent for layout params but is never allowed to attach, so bind
        // receives the fragment's own root. A true attachToParent requires a non-null parent. Only
        // this three-argument form exists here.
        View root = inflater.inflate(R.layout.fragment_invoice_scan_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInvoiceScanInfoBinding bind(@NonNull View rootView) {
        // Each lookup assigns id before searching, so the message built from getResourceName names
        // exactly the view that was absent. For example, a layout missing textTax fails after five
        // successful lookups and reports that id's name.
        int id;
        id = R.id.onlyOnlineReceiptsFields;
        // Group is a View subclass, so it is found and null-checked like any other child.
        androidx.constraintlayout.widget.Group onlyOnlineReceiptsFields = ViewBindings.findChildViewById(rootView, id);
        if (onlyOnlineReceiptsFields == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textInvoiceNo;
        android.widget.TextView textInvoiceNo = ViewBindings.findChildViewById(rootView, id);
        if (textInvoiceNo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textMerchant;
        android.widget.TextView textMerchant = ViewBindings.findChildViewById(rootView, id);
        if (textMerchant == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textArea;
        android.widget.TextView textArea = ViewBindings.findChildViewById(rootView, id);
        if (textArea == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textDate;
        android.widget.TextView textDate = ViewBindings.findChildViewById(rootView, id);
        if (textDate == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textTax;
        android.widget.TextView textTax = ViewBindings.findChildViewById(rootView, id);
        if (textTax == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textSubtotal;
        android.widget.TextView textSubtotal = ViewBindings.findChildViewById(rootView, id);
        if (textSubtotal == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textTotalAmount;
        android.widget.TextView textTotalAmount = ViewBindings.findChildViewById(rootView, id);
        if (textTotalAmount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.buttonSave;
        com.google.android.material.button.MaterialButton buttonSave = ViewBindings.findChildViewById(rootView, id);
        if (buttonSave == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.buttonClose;
        android.widget.ImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
        if (buttonClose == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast requires the layout's top view to be a ConstraintLayout. It runs only after all
        // ten children were found, so a wrong root type throws ClassCastException rather than the
        // missing-view exception.
        return new FragmentInvoiceScanInfoBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, onlyOnlineReceiptsFields, textInvoiceNo, textMerchant, textArea, textDate, textTax, textSubtotal, textTotalAmount, buttonSave, buttonClose);
    }
}
