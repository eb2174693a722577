/*
 * Links a WelcomeViewModel to an input screen in both directions: executeBindings copies the
 * country code LiveData into label2 and the phone number LiveData into nameInput, while
 * ReferralTextWatcher copies edits of nameInput back into the phone number. A pass is reached in
 * three ways: bindViewModel or setVariable storing a model, onFieldChange reacting to either
 * LiveData, and invalidateAll. Each of these sets dirty bits before a pass is scheduled. The model
 * reference and dirtyFlags are the state these paths share.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

import app.signup.WelcomeViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hbb20.CountryCodePicker;

import id.co.velrotro.app.R;

/**
 * Shows a WelcomeViewModel's country code and phone number in two views and writes edits of
 * nameInput back into the phone number. Dirty bits: 1 is a country code change, 2 a phone number
 * change, 4 a new view model, and 8 is set by invalidateAll().
 */
public final class RegisterReferralBinding extends PhoneInputBinding {
    /**
     * Maps each layout view id to its slot in the 18-entry array that mapBindings fills; slots 0,
     * 1 and 2 have no entry here.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ReferralTextWatcher referralTextWatcher;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 3);
        sparseIntArray.put(R.id.btnSwitchLoginSignUp, 4);
        sparseIntArray.put(R.id.textTitle, 5);
        sparseIntArray.put(R.id.register_description, 6);
        sparseIntArray.put(R.id.viewUnderLine, 7);
        sparseIntArray.put(R.id.textAccountError, 8);
        sparseIntArray.put(R.id.titleReferralCode, 9);
        sparseIntArray.put(R.id.editReferralCode, 10);
        sparseIntArray.put(R.id.progressReferral, 11);
        sparseIntArray.put(R.id.imageReferralCodePass, 12);
        sparseIntArray.put(R.id.viewReferralCodeUnderLine, 13);
        sparseIntArray.put(R.id.textReferralCodeInvalid, 14);
        sparseIntArray.put(R.id.btNext, 15);
        sparseIntArray.put(R.id.textTerms, 16);
        sparseIntArray.put(R.id.ccp, 17);
    }

    public RegisterReferralBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 18, null, sViewsWithIds));
    }

    private RegisterReferralBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Each argument is cast from a fixed slot, for example slot 15 (btNext) to
        // FloatingActionButton and slot 17 (ccp) to CountryCodePicker; a layout with another view
        // type at that id fails here with a ClassCastException.
        super(dataBindingComponent, view, (FloatingActionButton) objArr[15], (TextView) objArr[4], (CountryCodePicker) objArr[17], (AppCompatEditText) objArr[10], (AppCompatEditText) objArr[2], (ImageView) objArr[12], (ProgressBar) objArr[11], (ConstraintLayout) objArr[0], (TextView) objArr[8], (TextView) objArr[1], (TextView) objArr[14], (TextView) objArr[16], (AppCompatTextView) objArr[5], (TextView) objArr[9], (View) objArr[13], (View) objArr[7]);
        this.referralTextWatcher = new ReferralTextWatcher();
        // invalidateAll() below overwrites this with 8, which satisfies every mask in executeBindings(), so the first pass
        // runs all branches.
        this.dirtyFlags = -1;
        // these views are only type-checked here, not kept
        TextView descriptionView = (TextView) objArr[6];
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[3];
        this.nameInput.setTag((Object) null);
        this.rootLayout.setTag((Object) null);
        this.label2.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        String countryCode;
        String phoneNumber;
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            // Taking and clearing the bits under the lock lets a LiveData change during this pass
            // set bits for the next pass.
            this.dirtyFlags = 0;
        }
        WelcomeViewModel viewModelWelcome = this.mViewModel2;
        // 15 is the union of all four bits, so with j = 0 neither LiveData is read and both values
        // stay null; those nulls are never written, because every setText below checks its own
        // mask.
        if ((j & 15) != 0) {
            if ((j & 13) != 0) {
                MutableLiveData<String> countryCodeData = viewModelWelcome != null ? viewModelWelcome.getCountryCode() : null;
                // Observes the country code under local id 0, replacing any earlier registration;
                // a later change arrives in onFieldChange with i = 0 and sets bit 1. With a null
                // view model, null is registered and the old observer is dropped.
                updateLiveDataRegistration(0, countryCodeData);
                if (countryCodeData != null) {
                    countryCode = countryCodeData.getValue();
                } else {
                    countryCode = null;
                }
            } else {
                countryCode = null;
            }
            if ((j & 14) != 0) {
                MutableLiveData<String> phoneNumberData = viewModelWelcome != null ? viewModelWelcome.getPhoneNumber() : null;
                // Local id 1 follows the phone number; its changes reach onFieldChange with i = 1
                // and set bit 2 through onChangeViewModelText.
                updateLiveDataRegistration(1, phoneNumberData);
                if (phoneNumberData != null) {
                    phoneNumber = phoneNumberData.getValue();
                } else {
                    phoneNumber = null;
                }
            } else {
                phoneNumber = null;
            }
        } else {
            countryCode = null;
            phoneNumber = null;
        }
        // Mask 14 = 2|4|8, so a country code change alone (j = 1) leaves nameInput untouched,
        // while j = 2 or j = 4 rewrites it.
        if ((14 & j) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, phoneNumber);
        }
        // Only invalidateAll() sets bit 8, so the watcher is attached on a full pass and not on later partial
        // passes.
        if ((j & 8) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, this.referralTextWatcher);
        }
        // Mask 13 = 1|4|8, so a phone number change alone (j = 2) leaves label2 as it is.
        if ((j & 13) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label2, countryCode);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int fieldId) {
        // i is the local id given to updateLiveDataRegistration: 0 for the country code, 1 for the
        // phone number; any other id is ignored.
        if (i != 0) {
            if (i != 1) {
                return false;
            }
            // type check only; the value itself is not used
            MutableLiveData liveData = (MutableLiveData) obj;
            return onChangeViewModelText(fieldId);
        } else {
            // type check only; the value itself is not used
            MutableLiveData liveData = (MutableLiveData) obj;
            // Only fieldId 0 marks the country code dirty; returning false means no rebind
            // follows.
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // 7 is the only variable id this binding handles; any other id returns false and leaves
        // the state unchanged.
        if (7 != i) {
            return false;
        }
        bindViewModel((WelcomeViewModel) obj);
        return true;
    }

    @Override
    public final void bindViewModel(WelcomeViewModel welcome) {
        // A null view model is accepted, and executeBindings() then passes null for both values.
        this.mViewModel2 = welcome;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    /**
     * Called by onFieldChange for local id 1: fieldId 0 sets bit 2 and returns true, and any other
     * fieldId returns false.
     */
    public final boolean onChangeViewModelText(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Receives each text change on nameInput and copies the full current text as a String; with no
     * view model or a null phone number LiveData, the edit is dropped.
     */
    public class ReferralTextWatcher implements InverseBindingListener {
        @Override
        public final void onChange() {
            AppCompatEditText appCompatEditText = RegisterReferralBinding.this.nameInput;
            String obj = appCompatEditText.getText().toString();
            WelcomeViewModel viewModelWelcome = RegisterReferralBinding.this.mViewModel2;
            boolean noViewModel = false;
            if (!(viewModelWelcome != null)) {
                noViewModel = true;
            }
            if (!noViewModel) {
                MutableLiveData<String> mutableLiveData = viewModelWelcome.getPhoneNumber();
                if (!(mutableLiveData == null)) {
                    // While the binding observes this LiveData, the change returns as bit 2, and
                    // the next pass writes the same text to nameInput, where setText sees no
                    // change and stops.
                    mutableLiveData.setValue(obj);
                }
            }
        }
    }
}
