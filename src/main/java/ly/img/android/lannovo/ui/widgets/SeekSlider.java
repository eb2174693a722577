/*
 * Horizontal slider view that maps a value between min and max onto a track, draws the background
 * track, a progress bar and a thumb bitmap, and turns touch drags into a new value. The value is
 * stored only as percentageProgress, a 0..1 fraction; normalizeValue turns a scalar into that
 * fraction. An optional snapValue adds a magnetic zone of snapThreshold pixels on each side of the
 * snap point. positionForValue (fraction to pixel) and updateFromTouch (pixel to fraction) apply
 * the same mapping in opposite directions. onTouchEvent follows one active pointer and reports
 * values to the SeekSliderListener.
 */
package ly.img.android.lannovo.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;

import util.ActivityLauncher;
import ly.img.android.lannovo.backend.decoder.ImageSource;
import ly.img.android.lannovo.backend.model.constant.ViewStateSet;

public class SeekSlider extends widgetbase.BaseWidget
{
  public static final int DEFAULT_COLOR = Color.argb(255, 51, 181, 229);
  public final RectF trackRect = new RectF();
  public final float thumbHalfWidth;
  public final float thumbHalfHeight;
  public final float trackMargin;
  /**
   * Equal to thumbHalfWidth, so at fraction 0 or 1 the thumb's edge lands exactly on the view's
   * edge.
   */
  public final float trackInset;
  public final int progressColor;
  public final int backgroundColor;
  /**
   * The distance the touch can wander before we think the user is scrolling in pixels
   */
  public final int touchSlop;
  /**
   * Pixel width of the dead zone on each side of the snap point: uiDensity times 10, for example
   * 30 px at density 3.
   */
  public final int snapThreshold = Math.round(uiDensity * 10f);
  public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Bitmap thumbBitmap;
  public final Bitmap thumbPressedBitmap;
  public float min;
  public float max;
  public boolean touchedThumb;
  public float touchX;
  /**
   * Current value as a fraction of min..max. setNormalizedValue floors it at 0, while
   * setPercentageProgress stores any value as given.
   */
  public float percentageProgress = 0f;
  /**
   * Id of the pointer driving the drag; it is replaced on each ACTION_DOWN and POINTER_DOWN and
   * whenever the active pointer lifts.
   */
  public int pointerId = 255;
  public SeekSliderListener listener;
  public boolean dragging;
  /**
   * Scalar snap point, or null for a plain linear track.
   */
  public Float snapValue = null;
  /**
   * Scalar from which the progress bar is drawn, so the bar runs from here to the thumb in either
   * direction.
   */
  public float neutralStartPoint = .0f;
  /**
   * These rects and the list are reused on every layout instead of being allocated again.
   */
  public final Rect leftGestureRect = new Rect();
  public final Rect rightGestureRect = new Rect();
  public final ArrayList<Rect> exclusionRects = new ArrayList<>();


  public SeekSlider(final Context context, final AttributeSet attrs)
  {
    super(context, attrs, 0, 0);

    // Attributes are read by index within the seekSlider styleable. The defaults give a range of
    // -100 to 100, a gray track and DEFAULT_COLOR for progress.
    final TypedArray attributes = context.obtainStyledAttributes(attrs, styleable.Styleables.seekSlider, 0, 0);

    final int thumbResource = attributes.getResourceId(4, id.co.velrotro.app.R.drawable.imgly_slider_thumb);
    ImageSource thumbDrawable = ImageSource.create(thumbResource);
    // Both bitmaps come from one drawable, one for the enabled state and one for enabled plus
    // pressed; onDraw picks between them via touchedThumb.
    thumbBitmap = thumbDrawable.getBitmap(new ViewStateSet(android.R.attr.state_enabled));
    thumbPressedBitmap =
        thumbDrawable.getBitmap(new ViewStateSet(android.R.attr.state_enabled, android.R.attr.state_pressed));
    min = attributes.getFloat(1, -100f);
    max = attributes.getFloat(0, 100f);
    backgroundColor = attributes.getColor(2, Color.GRAY);
    progressColor = attributes.getColor(3, DEFAULT_COLOR);
    attributes.recycle();

    this.thumbHalfWidth = 0.5f * thumbBitmap.getWidth();
    this.thumbHalfHeight = 0.5f * thumbBitmap.getHeight();
    this.trackMargin = uiDensity * 2f;
    this.trackInset = thumbHalfWidth;

    setFocusable(true);
    setFocusableInTouchMode(true);
    touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    setLayerType(View.LAYER_TYPE_HARDWARE, null);
  }

  /**
   * Called in this file only after snapValue has been checked against null.
   */
  private float getNormalizedSnapValue()
  {
    return normalizeValue(ActivityLauncher.clamp(snapValue, min, max));
  }

  /**
   * Maps a 0..1 fraction to an x pixel. Without a snap value the mapping is linear: in a 300 px
   * view with trackInset 20 the usable width is 260, so 0.5 maps to 20 + 130 = 150. With a snap
   * value, each side of the snap point is squeezed by snapThreshold, leaving a dead zone that
   * updateFromTouch reads as the snap value.
   */
  public final int positionForValue(float scalarValue)
  {
    int width = Math.round(getWidth() - 2f * trackInset);
    if (snapValue == null)
    {
      return (int) (trackInset + scalarValue * width);
    }

    float snapViewValue = getNormalizedSnapValue();

    float pastSnapTarget = scalarValue - snapViewValue;
    float snapViewWidth = snapViewValue * width;
    int magneticInset = snapThreshold;

    if (pastSnapTarget > 0)
    {
      // Right side of the snap point, using width 260, snap at 0.5 (130 px) and threshold 30. For
      // 0.75: (260-130-30)*(0.25/0.5)+30 = 80, giving 20+130+80 = 230. For 1.0 the result is 280,
      // the track's end.
      return (int) (trackInset + snapViewWidth + ((width - snapViewWidth) - magneticInset) * (pastSnapTarget / (1f -
          snapViewValue)) + magneticInset);
    }
    else if (pastSnapTarget < 0 && snapViewValue > 0f)
    {
      // Left side, mirrored: for 0.25, (130-30)*(-0.25/0.5)-30 = -80, giving 70; for 0 it gives
      // 20. The snapViewValue > 0 guard avoids dividing by zero when the snap point sits at the
      // left end.
      return (int) (trackInset + snapViewWidth + ((snapViewWidth) - magneticInset) * (pastSnapTarget / snapViewValue) -
          magneticInset);
    }
    return (int) (trackInset + snapViewWidth);
  }

  /**
   * Inverse of positionForValue. It converts the active pointer's x into a fraction and stores it,
   * relying on onTouchEvent to have set pointerId for the current gesture.
   */
  public final void updateFromTouch(MotionEvent event)
  {
    float xValue = event.getX(event.findPointerIndex(pointerId));
    float newPercentageProgress;
    int width = getWidth();

    // A view no wider than both insets has no usable track, so the value becomes 0 instead of
    // dividing by a zero or negative width.
    if (width <= trackInset * 2f)
    {
      newPercentageProgress = 0f;
    }
    else if (snapValue == null)
    {
      // Example: x 150 with inset 20 in a 300 px view gives (150-20)/260 = 0.5, then the result is
      // limited to 0..1.
      newPercentageProgress = (xValue - trackInset) / Math.round(width - trackInset * 2f);
      newPercentageProgress = Math.min(1f, Math.max(0f, newPercentageProgress));
    }
    else
    {
      int snapViewWidth = Math.round(width - trackInset * 2f);

      newPercentageProgress = getNormalizedSnapValue();

      float snapViewInset = newPercentageProgress * snapViewWidth;
      // Signed pixel distance of the touch from the snap point.
      float fixedX = xValue - trackInset - snapViewInset;

      // Within the snap threshold the value stays on the snap value
      if (!(Math.abs(fixedX) < snapThreshold))
      {
        // Measures the distance from the dead zone's edge rather than the snap point: with
        // threshold 30, a touch 80 px to the right becomes 50.
        fixedX += fixedX > 0 ? -snapThreshold : snapThreshold;
        if (fixedX > 0)
        {
          // Pixels available right of the dead zone, 260-130-30 = 100 in the example, so 50 px
          // covers a share of 0.5 of that span.
          float percentageLeft = (snapViewWidth - snapViewInset - snapThreshold);
          newPercentageProgress = androidx.activity.p_2.b(1f, newPercentageProgress, fixedX / percentageLeft,
              newPercentageProgress);
        }
        else
        {
          float percentageLeft = snapViewInset - snapThreshold;
          // Left side: 130-30 = 100 px available, so -50 px gives 0.5 + 0.5*(-0.5) = 0.25,
          // matching positionForValue(0.25) = 70.
          newPercentageProgress = newPercentageProgress + newPercentageProgress * (fixedX / percentageLeft);
        }

        // Touches beyond the track ends would give fractions outside 0..1.
        newPercentageProgress = Math.min(1f, Math.max(0f, newPercentageProgress));

      }
    }
    setNormalizedValue(newPercentageProgress);
  }

  /**
   * Floors the value at 0 only and triggers a redraw; the listener is not told, because
   * onTouchEvent does that.
   */
  private void setNormalizedValue(float newPercentageProgress)
  {
    percentageProgress = Math.max(0f, newPercentageProgress);
    invalidate();
  }

  /**
   * Scalar setter; it redraws but does not notify the listener.
   */
  public void setValue(float scalarValue)
  {
    percentageProgress = normalizeValue(scalarValue);
    invalidate();
  }

  /**
   * Example: min -100, max 100, value 50 gives 150/200 = 0.75. Equal min and max give 0 instead of
   * dividing by zero.
   */
  public final float normalizeValue(float value)
  {
    value = ActivityLauncher.clamp(value, min, max);

    return 0f == (max - min) ? 0f : (value - min) / (max - min);
  }

  @Override
  public final void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    float logicalDensity = uiDensity * 1f;

    // Every marker goes from scalar to fraction to pixel. endPoint splits the background at the
    // snap point, or at zero when there is no snap value.
    final int neutralPoint = positionForValue(normalizeValue(neutralStartPoint));
    final int positionZero = positionForValue(normalizeValue(0f));
    final int endPoint = snapValue != null ? positionForValue(normalizeValue(snapValue)) : positionZero;
    final int startPoint = positionForValue(normalizeValue(min));
    final int maxPosition = positionForValue(normalizeValue(max));

    RectF rectF = this.trackRect;

    // The track is trackMargin (2 density units) tall and centred vertically.
    int top0 = (int) ((getHeight() - trackMargin) * .5f);
    // With a snap value, the left segment stops one density unit short of the snap point unless
    // that point is within two units of the right end; the right segment mirrors this. Together
    // they leave a visible gap that marks the snap point.
    float endPoint0 = endPoint - ((snapValue != null && endPoint < maxPosition - logicalDensity * 2f) ?
        logicalDensity : 0f);
    int bottom0 = (int) ((getHeight() + trackMargin) * .5f);
    rectF.set(trackInset, top0, endPoint0, bottom0);

    final Paint paint = this.paint;
    paint.setColor(backgroundColor);
    canvas.drawRect(rectF, paint);

    rectF.set(endPoint + ((snapValue != null && endPoint > startPoint + logicalDensity * 2f) ? logicalDensity : 0f),
        (int) ((getHeight() - trackMargin) * .5f),
        getWidth() - trackInset, (int) ((getHeight() + trackMargin) * .5f));
    canvas.drawRect(rectF, paint);

    // Only left and right are reassigned, so the progress bar keeps the vertical bounds of the
    // track set just above. It spans from the neutral point to the thumb, whichever side the thumb
    // is on.
    if (neutralPoint < positionForValue(percentageProgress))
    {
      rectF.left =
          neutralPoint + (snapValue != null && (endPoint > startPoint + logicalDensity * 2f) ? logicalDensity : 0f);
      rectF.right = positionForValue(percentageProgress);
    }
    else
    {
      rectF.right =
          neutralPoint - (snapValue != null && (endPoint < maxPosition - logicalDensity * 2f) ? logicalDensity : 0f);
      rectF.left = positionForValue(percentageProgress);
    }

    paint.setColor(progressColor);
    canvas.drawRect(rectF, paint);

    float x = positionForValue(percentageProgress);
    float y = .5f * canvas.getHeight();

    // The thumb is centred on the current position and uses the pressed bitmap while touchedThumb
    // is set.
    canvas.drawBitmap(
        touchedThumb ? thumbPressedBitmap : thumbBitmap,
        x - thumbHalfWidth, y - thumbHalfHeight, paint);
  }

  @Override
  public final void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom)
  {
    super.onLayout(changed, left, top, right, bottom);
    // From API 29, strips as wide as the system gesture insets at both edges are excluded from
    // system gestures, so drags near the screen edge reach the slider.
    if (Build.VERSION.SDK_INT >= 29)
    {
      // Exclude the left and right system gesture insets from system gestures.
      Insets edges = getRootView().getRootWindowInsets().getSystemGestureInsets();

      int leftEdgeWidth = edges.left;
      leftGestureRect.set(0, 0, leftEdgeWidth, getHeight());

      int rightEdgeWidth = edges.right;
      rightGestureRect.set(
          getWidth() - rightEdgeWidth, 0, getWidth(), getHeight());

      ArrayList<Rect> newExclusion = exclusionRects;
      newExclusion.clear();
      newExclusion.add(leftGestureRect);
      newExclusion.add(rightGestureRect);
      setSystemGestureExclusionRects(newExclusion);
    }
  }

  /**
   * Height follows the thumb bitmap, capped by the parent's size when one is given. Width takes
   * the parent's full size for both AT_MOST and EXACTLY, and falls back to 200 px when
   * unspecified.
   */
  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    final int height = thumbBitmap.getHeight();
    final int width;

    if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED)
    {
      width = MeasureSpec.getSize(widthMeasureSpec);
    }
    else
    {
      width = 200;
    }
    final int measuredHeight;

    if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED)
    {
      measuredHeight = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
    }
    else
    {
      measuredHeight = height;
    }

    setMeasuredDimension(width, measuredHeight);
  }

  @Override
  public final boolean onTouchEvent(MotionEvent event)
  {
    // Returning false while disabled lets the touch pass to other views.
    if (!isEnabled())
    {
      return false;
    }
    int pointerIndex;

    switch (event.getAction() & MotionEvent.ACTION_MASK)
    {
    case MotionEvent.ACTION_DOWN:

      // Remember where the motion event started
      pointerIndex = event.getPointerCount() - 1;
      touchX = event.getX(pointerIndex);
      pointerId = event.getPointerId(pointerIndex);
      // A drag starts only within thumbHalfWidth of the thumb centre. Otherwise the base class
      // decides whether this view keeps the gesture.
      touchedThumb = Math.abs(touchX - positionForValue(percentageProgress)) <= thumbHalfWidth;
      if (touchedThumb)
      {
        setPressed(true);
        invalidate();
        dragging = true;
        updateFromTouch(event);
        if (getParent() != null)
        {
          // Stops a scrolling parent from taking over the drag.
          getParent().requestDisallowInterceptTouchEvent(true);
        }
      }
      else
      {
        return super.onTouchEvent(event);
      }
      return true;
    case MotionEvent.ACTION_MOVE:
      if (touchedThumb)
      {
        if (dragging)
        {
          updateFromTouch(event);
        }
        else
        {
          pointerIndex = event.findPointerIndex(pointerId);
          final float x = event.getX(pointerIndex);

          // Begins dragging once the finger has moved more than touchSlop from touchX.
          if (Math.abs(x - touchX) > touchSlop)
          {
            setPressed(true);
            invalidate();
            dragging = true;
            updateFromTouch(event);
            if (getParent() != null)
            {
              getParent().requestDisallowInterceptTouchEvent(true);
            }
          }
        }
        if (listener != null)
        {
          // Converts the fraction to a scalar: with range -100..100, a fraction of 0.75 reports
          // 50.
          listener.onValueChanged((max - min) * percentageProgress + min);
        }
      }
      break;
    case MotionEvent.ACTION_UP:
      if (dragging)
      {
        updateFromTouch(event);
        dragging = false;
        setPressed(false);
      }
      else
      {
        // A tap without dragging still applies the touched position
        dragging = true;
        updateFromTouch(event);
        dragging = false;
      }
      // Clears the pressed thumb image. The listener then receives the final value before
      // onStopTrackingTouch, in that order.
      touchedThumb = false;
      invalidate();
      if (listener != null)
      {
        listener.onValueChanged((max - min) * percentageProgress + min);
        listener.onStopTrackingTouch();
      }
      break;
    case MotionEvent.ACTION_POINTER_DOWN:
    {
      // The newest pointer becomes the active one, and touchX restarts from its position.
      pointerIndex = event.getPointerCount() - 1;
      touchX = event.getX(pointerIndex);
      pointerId = event.getPointerId(pointerIndex);
      invalidate();
    }
    break;
    case MotionEvent.ACTION_POINTER_UP:
    {
      // The index of the lifting pointer is packed into the action bits.
      pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >>
          MotionEvent.ACTION_POINTER_INDEX_SHIFT;
      final int pointerId = event.getPointerId(pointerIndex);
      if (pointerId == this.pointerId)
      {
        // This was our active pointer going up. Choose a new
        // active pointer and adjust accordingly.
        final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
        touchX = event.getX(newPointerIndex);
        this.pointerId = event.getPointerId(newPointerIndex);
      }
      invalidate();
    }
    break;
    case MotionEvent.ACTION_CANCEL:
    {
      // Cancel ends the drag without updating the value or calling the listener.
      if (dragging)
      {
        dragging = false;
        setPressed(false);
      }
      touchedThumb = false;
      invalidate();
    }
    break;
    }
    return true;
  }

  public float getMax()
  {
    return max;
  }

  /**
   * Neither setMin nor setMax redraws. The stored fraction is kept, so the scalar it stands for
   * shifts with the new range.
   */
  public void setMax(float max)
  {
    this.max = max;
  }

  public void setMin(float min)
  {
    this.min = min;
  }

  public Float getSnapValue()
  {
    return snapValue;
  }

  public void setOnSeekBarChangeListener(final SeekSliderListener listener)
  {
    this.listener = listener;
  }

  public float getMin()
  {
    return min;
  }

  public void setSteps(int i)
  {
    // Steps are ignored
  }

  public float getValue()
  {
    return androidx.activity.p_2.b(max, min, percentageProgress, min);
  }

  public float getPercentageProgress()
  {
    return percentageProgress;
  }

  /**
   * Stored without limits and without a redraw.
   */
  public void setPercentageProgress(float percentageProgress)
  {
    this.percentageProgress = percentageProgress;
  }

  public float getNeutralStartPoint()
  {
    return neutralStartPoint;
  }

  public void setNeutralStartPoint(final float neutralStartPoint)
  {
    this.neutralStartPoint = neutralStartPoint;
  }

  /**
   * Takes effect at the next draw or touch; passing null restores the linear mapping.
   */
  public void setSnapValue(final Float snapValue)
  {
    this.snapValue = snapValue;
  }

  /**
   * onValueChanged receives scalar values, not fractions.
   */
  public interface SeekSliderListener
  {
    void onValueChanged(float value);

    void onStopTrackingTouch();
  }
}
