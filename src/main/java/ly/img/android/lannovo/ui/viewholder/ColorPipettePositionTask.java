package ly.img.android.lannovo.ui.viewholder;

import ly.img.android.lannovo.utils.ThreadUtils;

/** Posted when the colour pipette moved: the colour cell shows the pipette's colour. */
public final class ColorPipettePositionTask extends ThreadUtils.MainThreadRunnable {
    public final ColorViewHolder holder;

    public ColorPipettePositionTask(ColorViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.onPositionChanged();
    }
}
