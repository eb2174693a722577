/*
 * Provides a static map whose single entry pairs ImageFilterViewHolder.class with one
 * ImageFilterViewHolderCalls instance, created when the class initializes.
 */
package app.adapters;

import java.util.HashMap;

import app.playback.PlaybackCallbacks;
import ly.img.android.lannovo.ui.viewholder.ImageFilterViewHolder;

public final class ImageFilterViewHolderAdapters {
    public static final HashMap<Class<?>, PlaybackCallbacks> adapters = new HashMap<>();

    static {
        adapters.put(ImageFilterViewHolder.class, new ly.img.android.lannovo.ui.viewholder.ImageFilterViewHolderCalls());
    }
}
