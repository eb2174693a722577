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
    // -1 sets every bit, so U() reports pending changes from the start. V() below then sets the
    // value to 1.
    dirtyFlags = -1L;
    final Object[] mapBindings = ViewDataBinding.X(
        BindingComponent, View, 1,
        null,
        null);
    ((LinearLayout) mapBindings[0]).setTag(null);
    // Stores this binding on its root view under the dataBinding tag key.
    View.setTag(id.co.velrotro.app.R.id.dataBinding, this);
    V();
  }

  @Override
  public void Q() {
    // Locking on this keeps the read in U() consistent with the writes in Q() and V().
    synchronized(this) {
        dirtyFlags = 0L;
    }
  }

  @Override
  public boolean U() {
    synchronized(this) {
      if(dirtyFlags != 0L){
        return true;
      }
      return false;
    }
  }

  @Override
  public void V() {
    synchronized(this) {
        dirtyFlags = 1L;
    }
    a0();
  }

  @Override
  public boolean Y(int i,int j,Object object) {
    return false;
  }

  @Override
  public boolean d0(int i,Object object) {
    return true;
  }
}
