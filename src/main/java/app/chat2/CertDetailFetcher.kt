package app.chat2

/** The LorreDex screen's name for the fetch of a format's attribute names and templates. */
typealias CertDetailFetcher = PairedUserFetcher
