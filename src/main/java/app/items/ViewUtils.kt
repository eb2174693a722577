package app.items

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import app.geometry.RectPool

object ViewUtils {

  /**
   * Visits depth-first: each child gets the action before its own children. The view that is
   * passed in is never given to the action.
   */
  @JvmStatic
  fun forEachDescendant(viewGroup: View, action: (view: View) -> Unit) {
    (viewGroup as? ViewGroup)?.let {
      for (index in 0 until it.childCount) {
        val view = it.getChildAt(index)
        action(view)
        forEachDescendant(view, action)
      }
    }
  }

  @JvmStatic
  fun findAncestorById(view: View, id: Int): View? {
    val parent = view.parent
    val viewParent = parent as? View ?: return null
    return viewParent.findViewById<View>(id) ?: if (viewParent !== view) {
      findAncestorById(viewParent, id)
    } else {
      null
    }
  }


  /**
   * Shared by both methods and overwritten on every call.
   */
  @JvmField
  val locationBuffer = IntArray(2)

  /**
   * Returns the current view y location on screen, without its translation
   */
  @JvmStatic
  fun getScreenY(view: View?): Float {
    return if (view != null) {
      val location: IntArray = locationBuffer
      view.getLocationOnScreen(location)
      // A view shown at y 300 with translationY 50 gives 250.
      location[1] - view.translationY
    } else {
      0f
    }
  }

  /**
   * Returns the visible rect from given view on screen. This rect may be empty!
   *
   * @param view which containing rect is required
   * @return the visible rect of given view on screen
   */
  @SuppressLint("CheckResult")
  @JvmStatic
  fun getVisibleScreenRect(view: View): Rect {
    val location: IntArray = locationBuffer
    view.getLocationOnScreen(location)
    val left = location[0]
    val top = location[1]
    val right = left + view.width
    val top2 = location[1]
    val bottom = top2 + view.height
    // The rect from the pool goes to the caller; only rectScreen is returned to the pool.
    val rect = RectPool.recycler.obtain() as Rect
    rect.set(left, top, right, bottom)
    val rectScreen = RectPool.obtainRect()
    view.getWindowVisibleDisplayFrame(rectScreen)
    // Rect.intersect leaves rect unchanged when the two do not overlap, so the rect is emptied then.
    if (!rect.intersect(rectScreen)) rect.setEmpty()
    RectPool.recycle(rectScreen)
    return rect
  }
}
