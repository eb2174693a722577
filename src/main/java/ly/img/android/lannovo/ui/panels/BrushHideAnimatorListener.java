/*
 * Sets the brush panel's preview popup to View.GONE when the attached animation ends, so the popup
 * leaves the layout only after the animation has played.
 */
package ly.img.android.lannovo.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class BrushHideAnimatorListener extends AnimatorListenerAdapter {
    public final BrushToolPanel panel;

    public BrushHideAnimatorListener(BrushToolPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        panel.brushPreviewPopup.setVisibility(View.GONE);
    }
}
