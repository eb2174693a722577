package androidx.lifecycle

// LiveData's members under the shrunk names that the app's files call: d() reads the value,
// i(value) sets it (main thread), k(value) posts it (any thread).

fun <T> LiveData<T>.d(): T? = value

fun <T> MutableLiveData<T>.i(value: T) = setValue(value)

fun <T> MutableLiveData<T>.k(value: T) = postValue(value)
