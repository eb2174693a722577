package app.chat2

/** The web page screen's use case (its view model holds it as webUseCase), as FetchUrlTitleTask names it. */
typealias WebUseCase = UrlCheckUseCase
