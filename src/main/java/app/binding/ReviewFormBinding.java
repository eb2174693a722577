/*
 * Binds a CallFeedbackViewModel to a feedback form. The canSubmit LiveData enables the submit
 * button, and the isDarkTheme LiveData chooses colors for the button text, two cards, the header
 * image background and three text views. setViewModel and invalidateAll set bits in mDirtyFlags
 * and request a rebind, and observed LiveData changes set their own bit through onFieldChange.
 * executeBindings then takes and clears the bits under the lock and re-reads only the groups those
 * bits cover.
 */
package app.binding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.willy.ratingbar.ScaleRatingBar;

import app.call.CallFeedbackViewModel;

public final class ReviewFormBinding extends RatingBinding {
  /**
   * Bits are 0x1 for a canSubmit change, 0x2 for an isDarkTheme change, 0x4 for a new view model
   * and 0x8 for a full rebind. The value is all ones until the constructor's invalidateAll() call replaces it
   * with 0x8.
   */
  public long mDirtyFlags = -1L;

  /**
   * Filled from slot 4 of viewIndexes and not passed to RatingBinding, so it is assigned in this
   * constructor before invalidateAll() runs.
   */
  public final TextView textLength;

  /**
   * mapBindings fills a 12-slot array and puts the views listed in VIEW_ID_INDEXES at slots 8 to
   * 11. The private constructor casts slots to the types RatingBinding expects, so a layout view
   * of another type fails there with a ClassCastException.
   */
  public ReviewFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, VIEW_ID_INDEXES));
  }

  private ReviewFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] viewIndexes) {
    super(bindingComponent, root, (MaterialButton) viewIndexes[5], (MaterialCardView) viewIndexes[1], (MaterialCardView) viewIndexes[2], (EditText) viewIndexes[10], (ImageFilterView) viewIndexes[7], (ScaleRatingBar) viewIndexes[9], (ConstraintLayout) viewIndexes[0], (TextView) viewIndexes[3], (TextView) viewIndexes[6]);
    this.buttonSubmit.setTag(null);
    this.cardContent.setTag(null);
    this.cardDescription.setTag(null);
    this.imageHeader.setTag(null);
    this.textLength = (TextView) viewIndexes[4];
    this.textLength.setTag(null);
    this.layoutRoot.setTag(null);
    this.textHeading.setTag(null);
    this.textSubtitle.setTag(null);
    // Storing this binding on the root under R.id.dataBinding lets the data binding library find
    // the binding from its root view.
    root.setTag(id.co.velrotro.app.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, because 0x8 alone passes both the 0xd and 0xe tests in
        // executeBindings, so every bound view is recomputed.
        mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    // Any set bit counts as pending. executeBindings resets the field to 0, so this returns false
    // until the next setViewModel, invalidateAll or field change.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    // Only variable id 7 is accepted. Any other id changes nothing and returns false.
    boolean variableSet = true;
    if (7 == variableId) {
        setViewModel((CallFeedbackViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setViewModel(@Nullable CallFeedbackViewModel ViewModel) {
    // A null model is allowed. Through safeUnbox it leads to a disabled button and the colors of
    // the false branch. Bit 0x4 lies in both the 0xd and 0xe masks, so the next pass re-reads
    // canSubmit and isDarkTheme from the new model.
    this.viewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(7);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0 is
    // canSubmit and 1 is isDarkTheme. Only field id 0 sets a bit and returns true, which asks for
    // a rebind.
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
            return onChangeViewModelIsDarkTheme(fieldId);
    }
    return false;
  }

  /**
   * Bit 0x2 is outside the 0xd mask, so a theme change recolors the views without touching the
   * button's enabled state.
   */
  public final boolean onChangeViewModelIsDarkTheme(int fieldId) {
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
    // Copying and zeroing the flags in one locked step means a change arriving mid-pass sets a
    // fresh bit for another pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.Boolean ViewModelCanSubmitGetValue = null;
    boolean ViewModelCanSubmitViewDataBindingSafeUnbox = false;
    boolean ViewModelIsDarkThemeViewDataBindingSafeUnbox = false;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsDarkTheme1 = null;
    java.lang.Boolean ViewModelIsDarkTheme1GetValue = null;
    int buttonSubmitTextColor = 0;
    int cardContentBackgroundColor = 0;
    int cardDescriptionBackgroundColor = 0;
    int cardDescriptionStrokeColor = 0;
    int imageHeaderBackgroundColor = 0;
    int textLengthTextColor = 0;
    int textHeadingTextColor = 0;
    int textSubtitleTextColor = 0;
    CallFeedbackViewModel ViewModel = this.viewModel;
    androidx.lifecycle.LiveData ViewModelCanSubmit1 = null;

    // 0xd covers canSubmit, a new model and a full rebind, and 0xe covers isDarkTheme, a new model
    // and a full rebind. Example: a canSubmit change sets 0x1; 0x1 & 0xd is 1 and 0x1 & 0xe is 0,
    // so only the enabled state is recomputed.
    if ((dirtyFlags & 0xfL) != 0) {



        if ((dirtyFlags & 0xdL) != 0) {

                if (ViewModel != null) {
                    // read viewModel.canSubmit
                    ViewModelCanSubmit1 = ViewModel.getCanSubmit();
                }
                // Registering the current LiveData in slot 0 routes its later changes to
                // onFieldChange case 0. A null model registers null.
                updateLiveDataRegistration(0, ViewModelCanSubmit1);


                if (ViewModelCanSubmit1 != null) {
                    // read viewModel.canSubmit.getValue()
                    ViewModelCanSubmitGetValue = (java.lang.Boolean) ViewModelCanSubmit1.getValue();
                }
                // safeUnbox turns a null Boolean into false, so a missing model or an unset value
                // leaves the submit button disabled.
                ViewModelCanSubmitViewDataBindingSafeUnbox = ViewDataBinding.safeUnbox(ViewModelCanSubmitGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

                if (ViewModel != null) {
                    // read viewModel.isDarkTheme
                    ViewModelIsDarkTheme1 = ViewModel.isDarkTheme();
                }
                updateLiveDataRegistration(1, ViewModelIsDarkTheme1);


                if (ViewModelIsDarkTheme1 != null) {
                    // read viewModel.isDarkTheme.getValue()
                    ViewModelIsDarkTheme1GetValue = ViewModelIsDarkTheme1.getValue();
                }
                ViewModelIsDarkThemeViewDataBindingSafeUnbox = ViewDataBinding.safeUnbox(ViewModelIsDarkTheme1GetValue);
            if((dirtyFlags & 0xeL) != 0) {
                if(ViewModelIsDarkThemeViewDataBindingSafeUnbox) {
                        dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                }
            }


                // True selects the white, grey01, black01 and grey03 resources, and false their
                // _dark counterparts. Each color is resolved against its own view's context.
                cardContentBackgroundColor = ViewModelIsDarkThemeViewDataBindingSafeUnbox ? ViewDataBinding.getColorFromResource(this.cardContent, id.co.velrotro.app.R.color.white) : ViewDataBinding.getColorFromResource(this.cardContent, id.co.velrotro.app.R.color.white_dark);
                textLengthTextColor = ViewModelIsDarkThemeViewDataBindingSafeUnbox ? ViewDataBinding.getColorFromResource(this.textLength, id.co.velrotro.app.R.color.grey01) : ViewDataBinding.getColorFromResource(this.textLength, id.co.velrotro.app.R.color.grey01_dark);
                imageHeaderBackgroundColor = ViewModelIsDarkThemeViewDataBindingSafeUnbox ? ViewDataBinding.getColorFromResource(this.imageHeader, id.co.velrotro.app.R.color.white) : ViewDataBinding.getColorFromResource(this.imageHeader, id.co.velrotro.app.R.color.white_dark);
                textHeadingTextColor = ViewDataBinding.getColorFromResource(this.textHeading, ViewModelIsDarkThemeViewDataBindingSafeUnbox ? id.co.velrotro.app.R.color.black01 : id.co.velrotro.app.R.color.black01_dark);
                textSubtitleTextColor = ViewModelIsDarkThemeViewDataBindingSafeUnbox ? ViewDataBinding.getColorFromResource(this.textSubtitle, id.co.velrotro.app.R.color.grey01) : ViewDataBinding.getColorFromResource(this.textSubtitle, id.co.velrotro.app.R.color.grey01_dark);
                cardDescriptionStrokeColor = ViewDataBinding.getColorFromResource(this.cardDescription, ViewModelIsDarkThemeViewDataBindingSafeUnbox ? id.co.velrotro.app.R.color.grey03 : id.co.velrotro.app.R.color.grey03_dark);
                buttonSubmitTextColor = ViewModelIsDarkThemeViewDataBindingSafeUnbox ? ViewDataBinding.getColorFromResource(this.buttonSubmit, id.co.velrotro.app.R.color.white) : ViewDataBinding.getColorFromResource(this.buttonSubmit, id.co.velrotro.app.R.color.white_dark);
                cardDescriptionBackgroundColor = ViewModelIsDarkThemeViewDataBindingSafeUnbox ? ViewDataBinding.getColorFromResource(this.cardDescription, id.co.velrotro.app.R.color.white) : ViewDataBinding.getColorFromResource(this.cardDescription, id.co.velrotro.app.R.color.white_dark);
        }
    }
    if ((dirtyFlags & 0xdL) != 0) {

        this.buttonSubmit.setEnabled(ViewModelCanSubmitViewDataBindingSafeUnbox);
    }
    if ((dirtyFlags & 0xeL) != 0) {

        this.buttonSubmit.setTextColor(buttonSubmitTextColor);
        this.cardContent.setCardBackgroundColor(cardContentBackgroundColor);
        this.cardDescription.setCardBackgroundColor(cardDescriptionBackgroundColor);
        this.cardDescription.setStrokeColor(cardDescriptionStrokeColor);
        // A new ColorDrawable is built on every theme pass and replaces imageHeader's previous
        // background.
        this.imageHeader.setBackground(new ColorDrawable(imageHeaderBackgroundColor));
        this.textLength.setTextColor(textLengthTextColor);
        this.textHeading.setTextColor(textHeadingTextColor);
        this.textSubtitle.setTextColor(textSubtitleTextColor);
    }
  }

  /**
   * Tells mapBindings which array slot receives each view ID. The private constructor reads slot 9
   * as the ScaleRatingBar and slot 10 as the EditText, so those numbers and casts change together.
   */
  public static final SparseIntArray VIEW_ID_INDEXES;
  static {
    VIEW_ID_INDEXES = new SparseIntArray();
    VIEW_ID_INDEXES.put(id.co.velrotro.app.R.id.textTitle, 8);
    VIEW_ID_INDEXES.put(id.co.velrotro.app.R.id.ratingBar, 9);
    VIEW_ID_INDEXES.put(id.co.velrotro.app.R.id.editViewDescription, 10);
    VIEW_ID_INDEXES.put(id.co.velrotro.app.R.id.layoutDescriptionLength, 11);
  }

}
