package mv

/** Shrunk name of RxJava 2's CompletableEmpty: [a] is its INSTANCE, the Completable that completes at once. */
object f {
    @JvmField val a: io.reactivex.Completable = io.reactivex.Completable.complete()
}
