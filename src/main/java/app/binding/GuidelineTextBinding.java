/*
 * Data binding for a row that shows a CertificateCategory's icon and name. The constructor maps
 * the layout's tagged views into an array, keeps the icon, container and text, and schedules a
 * first bind. setVariable stores a new item and marks it dirty, and executeBindings later copies
 * the item's fields into the views. A long of dirty flags, guarded by synchronizing on this,
 * records what still needs rebinding between those calls.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.model.CertificateCategory;
import id.co.velrotro.app.R;

public final class GuidelineTextBinding extends BaseItemBinding2  {

  /**
   * Links the two guideline ids to slots 3 and 4 of the array that mapBindings fills; slots 0 to 2
   * hold the container, icon and text.
   */
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.guideline_top, 3);
    sViewsWithIds.put(R.id.guideline_bottom, 4);
  }
  // views
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView mboundView2;

  public GuidelineTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has five slots, one more than the highest index in use, 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private GuidelineTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    // the guidelines are only type-checked, not kept
    androidx.constraintlayout.widget.Guideline guidelineBottom =
        (androidx.constraintlayout.widget.Guideline) bindings[4];
    androidx.constraintlayout.widget.Guideline guidelineTop =
        (androidx.constraintlayout.widget.Guideline) bindings[3];
    this.avatarImage.setTag(null);
    this.contentLayout.setTag(null);
    this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
    this.mboundView2.setTag(null);
    // Tagging the root with this binding under R.id.dataBinding lets code that holds only the view
    // get the binding back through that key.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Replaces every earlier flag, the all-ones start value included, with 0x2 alone; that
        // flag is enough for executeBindings to rebind everything.
        mDirtyFlags = 0x2L;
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
    // Only variable id 5 is handled: it sets flag 0x1 and requests a rebind. Any other id returns
    // false and changes nothing. There is no type check before the cast, so a value that is not a
    // CertificateCategory throws ClassCastException.
    if (5 == variableId) {
      this.item = (CertificateCategory) variable;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(5);
      requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so a field change is never reported as needing a rebind.
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Flags are read and cleared in one synchronized step, so a setVariable that arrives during
    // the bind sets fresh flags for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String androidXDatabindingViewDataBindingSafeUnboxItemName = null;
    int itemIconResId = 0;
    app.model.CertificateCategory item = this.item;

    // Mask 0x3 matches either the item flag or the full-invalidation flag. With a null item, the
    // name stays null and the icon id stays 0, and those defaults are still written to the views
    // below.
    if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.name
                    androidXDatabindingViewDataBindingSafeUnboxItemName = item.name;
                    // read item.iconResId
                    itemIconResId = item.iconResId;
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        this.avatarImage.setImageResource(itemIconResId);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, androidXDatabindingViewDataBindingSafeUnboxItemName);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
