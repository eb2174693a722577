/*
 * Binds an AddFriendViewModel to an entry layout. The subscriberNumber LiveData decides whether
 * the submit button is enabled and the clear icon is visible, and the countryCode LiveData fills
 * textCountryCode. setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind,
 * and LiveData changes set their own bit through onFieldChange. executeBindings takes and clears
 * those bits under the lock and recomputes only the groups they cover.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.hbb20.CountryCodePicker;

import ir.AddFriendViewModel;
import id.co.velrotro.app.widget.MonitoringEditText;

public final class SubscriberProfileBinding extends PhoneInputBinding3 {
  /**
   * Bits are 0x1 for a subscriberNumber change, 0x2 for a countryCode change, 0x4 for a new view
   * model and 0x8 for a full rebind. The value is all ones until the constructor's invalidateAll() call
   * replaces it with 0x8.
   */
  public long mDirtyFlags = -1L;

  /**
   * mapBindings fills a 12-slot array and puts the views listed in VIEW_ID_INDEXES at slots 4 to
   * 11. The private constructor casts each slot to the type PhoneInputBinding3 expects, so a type
   * change in the layout fails with ClassCastException.
   */
  public SubscriberProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, VIEW_ID_INDEXES));
  }

  private SubscriberProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] viewIndexes) {
    super(bindingComponent, root, (AppCompatTextView) viewIndexes[9], (TextView) viewIndexes[3],
        (CountryCodePicker) viewIndexes[11], (MonitoringEditText) viewIndexes[6], (AppCompatImageView) viewIndexes[7], (AppCompatImageView) viewIndexes[5], (AppCompatImageView) viewIndexes[2], (TextView) viewIndexes[1], (AppCompatTextView) viewIndexes[10], (AppCompatTextView) viewIndexes[8]);
    this.buttonSubmit.setTag(null);
    this.imageClear.setTag(null);
    ((ConstraintLayout) viewIndexes[0]).setTag(null);
    this.textCountryCode.setTag(null);
    root.setTag(id.co.velrotro.app.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x8 alone passes both the 0xd and 0xe tests, so the next pass recomputes every bound
        // view.
        mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 7 is the only accepted variable; any other id returns false without changing anything.
    if (7 == variableId) {
        setViewModel((AddFriendViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setViewModel(@Nullable AddFriendViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
        // 0x4 falls in both masks, so a new model, or null, refreshes the button, the clear icon
        // and the country code together.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(7);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is subscriberNumber and slot 1 is countryCode, as registered in executeBindings. Only
    // field id 0 sets a bit and returns true.
    switch (localFieldId) {
        case 0 :
            // field id 0 stands for a change of the whole value
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        case 1 :
            return onChangeViewModelCountryCode(fieldId);
    }
    return false;
  }

  public final boolean onChangeViewModelCountryCode(int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    androidx.lifecycle.MutableLiveData ViewModelSubscriberNumber = null;
    java.lang.String ViewModelSubscriberNumberGetValue = null;
    boolean hasSubscriberNumber = false;
    int imageClearVisibility = 0;
    androidx.lifecycle.MutableLiveData ViewModelCountryCode = null;
    java.lang.String ViewModelCountryCodeGetValue = null;
    AddFriendViewModel ViewModel = this.viewModel;

    // Example: typing changes subscriberNumber and sets 0x1. Since 0x1 & 0xd is 1 and 0x1 & 0xe is
    // 0, the button and clear icon update while textCountryCode keeps its text.
    if ((dirtyFlags & 0xfL) != 0) {



        if ((dirtyFlags & 0xdL) != 0) {

                if (ViewModel != null) {
                    // read viewModel.subscriberNumber
                    ViewModelSubscriberNumber = ViewModel.getSubscriberNumber();
                }
                updateLiveDataRegistration(0, ViewModelSubscriberNumber);


                if (ViewModelSubscriberNumber != null) {
                    // read viewModel.subscriberNumber.getValue()
                    ViewModelSubscriberNumberGetValue = (String) ViewModelSubscriberNumber.getValue();
                }
                // A null value counts as length 0, so a missing model, an unset value or an empty
                // string all disable the button and leave the clear icon INVISIBLE, still taking
                // its space. Example: "12345" has length 5, which is more than 0, so the button is
                // enabled and the icon VISIBLE.
                hasSubscriberNumber = (ViewModelSubscriberNumberGetValue != null ? ViewModelSubscriberNumberGetValue.length() : 0) > 0;
            if((dirtyFlags & 0xdL) != 0) {
                if(hasSubscriberNumber) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                imageClearVisibility = hasSubscriberNumber ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0xeL) != 0) {

                if (ViewModel != null) {
                    // read viewModel.countryCode
                    ViewModelCountryCode = ViewModel.getCountryCode();
                }
                // Registering countryCode in slot 1 matches case 1 in onFieldChange; a null model
                // registers null there.
                updateLiveDataRegistration(1, ViewModelCountryCode);


                if (ViewModelCountryCode != null) {
                    // read viewModel.countryCode.getValue()
                    ViewModelCountryCodeGetValue = (String) ViewModelCountryCode.getValue();
                }
        }
    }
    if ((dirtyFlags & 0xdL) != 0) {

        this.buttonSubmit.setEnabled(hasSubscriberNumber);
        this.imageClear.setVisibility(imageClearVisibility);
    }
    if ((dirtyFlags & 0xeL) != 0) {

        // When the new text has the same contents, the adapter leaves the view untouched.
        TextViewBindingAdapter.setText(this.textCountryCode, ViewModelCountryCodeGetValue);
    }
  }

  /**
   * The private constructor reads these slots by number, so renumbering an ID here means changing
   * its cast too.
   */
  public static final SparseIntArray VIEW_ID_INDEXES;
  static {
    VIEW_ID_INDEXES = new SparseIntArray();
    VIEW_ID_INDEXES.put(id.co.velrotro.app.R.id.containerActionBar, 4);
    VIEW_ID_INDEXES.put(id.co.velrotro.app.R.id.imageBackButton, 5);
    VIEW_ID_INDEXES.put(id.co.velrotro.app.R.id.editSubscriberNumber, 6);
    VIEW_ID_INDEXES.put(id.co.velrotro.app.R.id.imageAvatar, 7);
    VIEW_ID_INDEXES.put(id.co.velrotro.app.R.id.textNickName, 8);
    VIEW_ID_INDEXES.put(id.co.velrotro.app.R.id.buttonAction, 9);
    VIEW_ID_INDEXES.put(id.co.velrotro.app.R.id.textDescription, 10);
    VIEW_ID_INDEXES.put(id.co.velrotro.app.R.id.ccp, 11);
  }

}
