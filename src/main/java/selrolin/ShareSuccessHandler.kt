package selrolin

/** Keeps a finished share's result in the view model and reports it as loaded. */
typealias ShareSuccessHandler = app.selrolin.ShareListUpdater
