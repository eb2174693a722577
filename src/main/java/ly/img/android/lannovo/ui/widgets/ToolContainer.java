/*
 * View group that hosts tool panels. attachTools walks the UiStateMenu's tool stack and attaches
 * each panel that is not yet attached to this container. Touch events go straight to the last
 * child.
 */
package ly.img.android.lannovo.ui.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import ly.img.android.lannovo.ui.model.state.UiStateMenu;

public class ToolContainer extends widgetbase.BaseViewGroup
{

  public ToolContainer(Context context, AttributeSet attrs)
  {
    super(context, attrs, -1);
  }

  public final void attachTools(UiStateMenu uiStateMenu)
  {
    // Panels that are already attached are skipped, so calling this repeatedly does not attach a
    // panel twice.
    for (UiStateMenu.ToolStackItem item : uiStateMenu.getToolStack())
    {
      if (!item.toolPanel.isAttached())
      {
        item.toolPanel.attach(this);
      }
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public final boolean onTouchEvent(final MotionEvent event)
  {
    // With no children the index is -1, getChildAt returns null, and the touch is not consumed.
    final View child = getChildAt(getChildCount() - 1);

    return child != null && child.onTouchEvent(event);
  }
}
