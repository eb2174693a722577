/*
 * Holds a LinearLayout root with a toolbar, two TextViews and two RecyclerViews. Unlike most
 * bindings here, the root is a LinearLayout, and getRoot returns it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListBinding
implements ViewBinding{

  public final LinearLayout root;

  public final RecyclerView listOne;

  public final RecyclerView listTwo;

  public final TextView text1;

  public final TextView text2;

  public final Toolbar toolbar;

  /**
   * listOne and listTwo share a type; keep their order, since a swap still compiles.
   */
  public ListBinding(LinearLayout root, RecyclerView listOne, RecyclerView listTwo, TextView text1,
      TextView text2, Toolbar toolbar) {
    this.root = root;
    this.listOne = listOne;
    this.listTwo = listTwo;
    this.text1 = text1;
    this.text2 = text2;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
