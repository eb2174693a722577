package app.feed.ui

import app.event.RefreshSignal

// The names under which the feed's post rows read what they are given.

/** The stream the post rows listen on for a refresh. */
val RefreshSignal.ticker: io.reactivex.rxjava3.core.Observable<Unit>
    get() = io.reactivex.rxjava3.core.Observable.create { emitter ->
        val subscription = events.subscribe({ emitter.onNext(it) }, { emitter.tryOnError(it) })
        emitter.setCancellable { subscription.dispose() }
    }

/** A count as the feed shows it (see [app.format.formatCount]). */
fun util.ListUtils.formatCount(count: Int): String = app.format.formatCount(count)

// The post row's video views, by the ids the row looked them up with (the binding's constructor order).
internal val app.binding.StyledVideoBinding.imageMute get() = imageStart
internal val app.binding.StyledVideoBinding.imagePlay get() = imageEnd
internal val app.binding.StyledVideoBinding.imageVideoThumbnail get() = imageAction
internal val app.binding.StyledVideoBinding.layoutMute get() = container
internal val app.binding.StyledVideoBinding.layoutVideoPlayer get() = frame
internal val app.binding.StyledVideoBinding.viewExoplayer get() = playerView

// The delete/copy/report popup as inflate builds it (variant 1).
internal val app.binding.WindowDeleteCopyReportBinding.textDelete get() = textNickname
internal val app.binding.WindowDeleteCopyReportBinding.textReport get() = imageOaMarker

/** The text a post row shortens to before "show more". */
internal val app.view.ViewLifeStylePost.abstractText get() = `abstract`

/** An RxJava 2 subscription of a row, ended with the row's RxJava 3 subscriptions. */
internal fun io.reactivex.disposables.Disposable.addTo(
    composite: io.reactivex.rxjava3.disposables.CompositeDisposable
): io.reactivex.disposables.Disposable = also { composite.add(io.reactivex.rxjava3.disposables.Disposable.fromAction { dispose() }) }
