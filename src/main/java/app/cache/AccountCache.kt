package app.cache

/** The cached account of the signed-in user (SessionApi.accountCache). */
class AccountCache
