package gv

/**
 * An RxJava 3 composite whose subscriptions end when this RxJava 2 bag is cleared or disposed,
 * for holders that subscribe to RxJava 3 streams (rxbinding4) under an owner's RxJava 2 bag.
 */
fun DisposableBag.rx3(): io.reactivex.rxjava3.disposables.CompositeDisposable =
    io.reactivex.rxjava3.disposables.CompositeDisposable().also { bag ->
        add(io.reactivex.disposables.Disposables.fromAction { bag.dispose() })
    }
