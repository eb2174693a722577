package account

/** The cached account of the signed-in user (SessionApi.getAccountsDecrypted). */
class AccountCache
