package app.cache

/** The connection level StateBinder keeps (SessionApi.accountCache): its value is a NetworkStatus level. */
typealias AccountCache = ot.RepositoryState
