package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class BaseViewBindingImpl
extends BaseViewBinding{

  public long dirtyFlags;

  public BaseViewBindingImpl(DataBindingComponent BindingComponent,View View) {
    super(View, BindingComponent);
    // -1 sets every bit, so hasPendingBindings() reports pending changes from the start. invalidateAll() below then sets the
    // value to 1.
    dirtyFlags = -1L;
    final Object[] mapBindings = ViewDataBinding.mapBindings(
        BindingComponent, View, 1,
        null,
        null);
    ((LinearLayout) mapBindings[0]).setTag(null);
    // Stores this binding on its root view under the dataBinding tag key.
    View.setTag(id.co.velrotro.app.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // Locking on this keeps the read in hasPendingBindings() consistent with the writes in executeBindings() and invalidateAll().
    synchronized(this) {
        dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(dirtyFlags != 0L){
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int i, Object object, int j) {
    return false;
  }

  @Override
  public boolean setVariable(int i,Object object) {
    return true;
  }
}
