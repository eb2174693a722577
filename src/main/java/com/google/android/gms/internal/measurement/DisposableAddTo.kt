package com.google.android.gms.internal.measurement

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** [c2_2.g] in its extension form: adds this subscription to [composite]. */
fun Disposable.g(composite: CompositeDisposable): Disposable = c2_2.g(this, composite)
