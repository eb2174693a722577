/*
 * Data-binding base with zero observed fields, forwarding root and binding component to
 * ViewDataBinding in its own argument order.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseViewBinding
extends ViewDataBinding{

  public BaseViewBinding(View root,Object bindingComponent) {
    super(bindingComponent, root, 0);
  }
}
