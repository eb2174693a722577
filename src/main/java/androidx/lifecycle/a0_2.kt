package androidx.lifecycle

/** MediatorLiveData under its shrunk name, for the files that import it so. */
typealias a0_2<T> = MediatorLiveData<T>
