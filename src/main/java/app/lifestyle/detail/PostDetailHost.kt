package app.lifestyle.detail

/** The post detail screen's view model, as the detail runnables (delete, comment removal) name it. */
typealias PostDetailHost = LifeStylePostDetailViewModel
