package androidx.databinding

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.lannovo.utils.LazyValue

/** Writes the value of [lazy] if it has been computed (a flag, then the value); see [F]. */
fun <T : Parcelable?> Parcel.O(lazy: LazyValue<T>, flags: Int) {
    val computed = lazy.isInitialized()
    writeInt(if (computed) 1 else 0)
    if (computed) writeParcelable(lazy.getValue(), flags)
}

/** Reads what [O] wrote into [lazy]; a value that was not computed stays to be computed. */
fun <T : Parcelable?> Parcel.F(lazy: LazyValue<T>, loader: ClassLoader) {
    if (readInt() == 1) {
        @Suppress("UNCHECKED_CAST")
        lazy.cachedValue = readParcelable<Parcelable>(loader) as T
    }
}
