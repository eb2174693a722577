package ly.img.android.lannovo.ui.viewholder;

import ly.img.android.lannovo.utils.ThreadUtils;

/** Posted when the colour pipette changed its colour: the colour cell shows the pipette's colour. */
public final class ColorPipetteSmoothColorTask extends ThreadUtils.MainThreadRunnable {
    public final ColorViewHolder holder;

    public ColorPipetteSmoothColorTask(ColorViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.onColorValueChanged();
    }
}
