package androidx.lifecycle

/** MutableLiveData under its shrunk name, for the files that import it so. */
typealias b0_2<T> = MutableLiveData<T>
