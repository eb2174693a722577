package lv

/** The subscription that a Single's subscribe returns, under its shrunk name. */
typealias f = io.reactivex.disposables.Disposable
