/*
 * Binds a phone verification screen to a PhoneVerificationViewModel through the data-binding
 * library. The public constructor collects 29 views with mapBindings, passes most to the
 * RegisterBinding superclass and keeps the hint view itself. Each change sets a bit in mDirtyFlags
 * and requests a rebind; executeBindings then copies the referral code into seven views, shows or
 * hides the hint, and on a full rebind attaches a listener that writes typed text back into
 * referralCode. Every read and write of mDirtyFlags in its methods happens inside synchronized
 * (this).
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.action.KoinImageHelper;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.databinding.adapters.TextViewBindingAdapter;
import verification.PhoneVerificationViewModel;

public final class VerifyCodeBinding extends RegisterBinding {

    /**
     * Maps view ids that carry no binding tag to slots 9–28 of the 29-slot array the constructor
     * reads. Slots 0–8 hold the tagged views, whose tags are cleared after construction.
     */
    public static final SparseIntArray viewIdToIndex;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(id.co.velrotro.app.R.id.toolbar, 9);
        viewIdToIndex.put(id.co.velrotro.app.R.id.textTitle, 10);
        viewIdToIndex.put(id.co.velrotro.app.R.id.verifyDescription, 11);
        viewIdToIndex.put(id.co.velrotro.app.R.id.textLabelInvisible, 12);
        viewIdToIndex.put(id.co.velrotro.app.R.id.textLabel, 13);
        viewIdToIndex.put(id.co.velrotro.app.R.id.viewUnderLine0, 14);
        viewIdToIndex.put(id.co.velrotro.app.R.id.viewUnderLine1, 15);
        viewIdToIndex.put(id.co.velrotro.app.R.id.viewUnderLine2, 16);
        viewIdToIndex.put(id.co.velrotro.app.R.id.viewUnderLine3, 17);
        viewIdToIndex.put(id.co.velrotro.app.R.id.viewUnderLine4, 18);
        viewIdToIndex.put(id.co.velrotro.app.R.id.viewUnderLine5, 19);
        viewIdToIndex.put(id.co.velrotro.app.R.id.viewEditArea, 20);
        viewIdToIndex.put(id.co.velrotro.app.R.id.textCountDown, 21);
        viewIdToIndex.put(id.co.velrotro.app.R.id.btResend, 22);
        viewIdToIndex.put(id.co.velrotro.app.R.id.btNext, 23);
        viewIdToIndex.put(id.co.velrotro.app.R.id.loginOptionView, 24);
        viewIdToIndex.put(id.co.velrotro.app.R.id.countdownText, 25);
        viewIdToIndex.put(id.co.velrotro.app.R.id.codeRequestText, 26);
        viewIdToIndex.put(id.co.velrotro.app.R.id.callRequestText, 27);
        viewIdToIndex.put(id.co.velrotro.app.R.id.referralCodeLabel, 28);
    }

    /**
     * The view in slot 8, kept here rather than in the superclass; its visibility follows
     * showHint.
     */
    public final TextView textHint;

    // Writes edits of the code input back into the view model
    public final androidx.databinding.InverseBindingListener textListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each text change of referralCodeInput once setTextWatcher has attached it;
            // with no model or no referralCode LiveData the typed text is dropped.
            PhoneVerificationViewModel viewModel = VerifyCodeBinding.this.viewModel;
            String string = VerifyCodeBinding.this.referralCodeInput.getText().toString();
            int i = 0;
            if ((viewModel != null ? 1 : i) != 0) {
                androidx.lifecycle.MutableLiveData<String> referralCode = viewModel.referralCode;
                if ((referralCode != null ? 1 : i) != 0) {
                    // Writing referralCode fires its observer, which sets bit 0x1 through
                    // onFieldChange and schedules a rebind.
                    referralCode.setValue(string);
                }
            }
        }
    };
    /**
     * Pending-change bits: 0x1 referralCode changed, 0x2 showHint changed, 0x4 view model
     * replaced, 0x8 full rebind. Starting at -1 sets every bit, so hasPendingBindings reports true
     * even before the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public VerifyCodeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and returns the array that the private constructor
        // casts slot by slot; a view of the wrong type fails there with ClassCastException.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 29, null, viewIdToIndex));
    }

    private VerifyCodeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (FloatingActionButton) bindings[23]
                , (TextView) bindings[22]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[21]
                , (TextView) bindings[13]
                , (TextView) bindings[12]
                , (AppCompatTextView) bindings[10]
                , (MaterialToolbar) bindings[9]
                , (TextView) bindings[11]
                , (EditText) bindings[1]
                , (View) bindings[20]
                , (View) bindings[14]
                , (View) bindings[15]
                , (View) bindings[16]
                , (View) bindings[17]
                , (View) bindings[18]
                , (View) bindings[19]
                , (View) bindings[24]
                , (TextView) bindings[25]
                , (TextView) bindings[26]
                , (TextView) bindings[27]
                , (TextView) bindings[28]
        );
        this.accountErrorText.setTag(null);
        this.descriptionText.setTag(null);
        this.referralCodeInput.setTag(null);
        this.referralContainer.setTag(null);
        this.referralCodeInvalidText.setTag(null);
        this.referralTitleText.setTag(null);
        this.termsLabelText.setTag(null);
        this.textHint = (TextView) bindings[8];
        this.textHint.setTag(null);
        this.titleText.setTag(null);

        // Tagging the root with this binding under the dataBinding id lets data-binding lookups on
        // the root view return this instance.
        root.setTag(id.co.velrotro.app.R.id.dataBinding, this);
        // Schedules the first executeBindings with every branch enabled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 0x8 alone already selects every branch of
            // executeBindings, so any other pending bits are covered.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 7 is the variable id this binding uses for viewModel, the same id setViewModel notifies;
        // any other id is reported as not set.
        if (7 == variableId) {
            setViewModel((PhoneVerificationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(PhoneVerificationViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the index given to updateLiveDataRegistration in executeBindings: 0
        // for referralCode, 1 for showHint.
        switch (localFieldId) {
            case 0:
                // Only fieldId 0 marks the field dirty; other ids return false, so no rebind is
                // requested for them.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                return onChangeTextInput(fieldId);
        }
        return false;
    }

    public final boolean onChangeTextInput(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are swapped out under the lock, so changes that arrive while binding runs set
        // fresh bits and schedule another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean textInputGetValueBoolean = null;
        int textInputViewVISIBLEViewINVISIBLE = 0;
        String viewModelReferralCodeGetValue = null;
        PhoneVerificationViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is 0x1, 0x4 and 0x8: the referral code is reread when it changed, when the model
            // was replaced or on a full rebind, but not when only showHint changed (0x2).
            if ((dirtyFlags & 0xdL) != 0) {
                androidx.lifecycle.MutableLiveData<String> viewModelReferralCode = null;
                if (viewModel != null) {
                    // read viewModel.referralCode
                    viewModelReferralCode = viewModel.referralCode;
                }
                // Re-registers slot 0 on each pass through this branch, so the LiveData of a
                // replaced model stops being observed, and null unregisters it.
                updateLiveDataRegistration(0, viewModelReferralCode);

                if (viewModelReferralCode != null) {
                    // read viewModel.referralCode.getValue()
                    viewModelReferralCodeGetValue = viewModelReferralCode.getValue();
                }
            }
            // 0xe is 0x2, 0x4 and 0x8. For example, setViewModel sets 0x4, which passes both this
            // mask and 0xd, while a showHint change alone (0x2) passes only this one.
            if ((dirtyFlags & 0xeL) != 0) {
                androidx.lifecycle.LiveData<Boolean> textInput = null;
                if (viewModel != null) {
                    // read viewModel.showHint
                    textInput = viewModel.showHint;
                }
                updateLiveDataRegistration(1, textInput);

                if (textInput != null) {
                    // read viewModel.showHint.getValue()
                    textInputGetValueBoolean = textInput.getValue();
                }

                // safeUnbox turns a null Boolean into false, so an absent model or an unset
                // showHint leaves the hint INVISIBLE rather than throwing.
                boolean viewModelTextInputGetValueBoolean = ViewDataBinding.safeUnbox(textInputGetValueBoolean);
                if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModelTextInputGetValueBoolean) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }

                textInputViewVISIBLEViewINVISIBLE = (viewModelTextInputGetValueBoolean) ? View.VISIBLE : View.INVISIBLE;
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The same referral code value goes to six views through KoinImageHelper.setCharAt
            // with positions 0 to 5, titleText at 0 and referralTitleText at 5, and to the input
            // field as its text.
            KoinImageHelper.setCharAt(this.accountErrorText, viewModelReferralCodeGetValue, 2);
            KoinImageHelper.setCharAt(this.descriptionText, viewModelReferralCodeGetValue, 1);
            TextViewBindingAdapter.setText(this.referralCodeInput, (CharSequence) viewModelReferralCodeGetValue);
            KoinImageHelper.setCharAt(this.referralCodeInvalidText, viewModelReferralCodeGetValue, 4);
            KoinImageHelper.setCharAt(this.referralTitleText, viewModelReferralCodeGetValue, 5);
            KoinImageHelper.setCharAt(this.termsLabelText, viewModelReferralCodeGetValue, 3);
            KoinImageHelper.setCharAt(this.titleText, viewModelReferralCodeGetValue, 0);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // INVISIBLE keeps the hint's space in the layout, so hiding it does not shift the
            // views around it.
            this.textHint.setVisibility(textInputViewVISIBLEViewINVISIBLE);
        }
        // Only a full rebind after invalidateAll() attaches textListener, so a plain model or value change
        // never reattaches it.
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.referralCodeInput, null, null, null, textListener);
        }
    }
}
