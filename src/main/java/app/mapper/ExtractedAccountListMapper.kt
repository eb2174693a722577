/*
 * Maps each EntityExtractedAccount through toChatRoom into an Extracted list, keeping input order.
 */
package app.mapper

import entity.EntityExtractedAccount

object ExtractedAccountListMapper : (List<EntityExtractedAccount>) -> List<Extracted> {
    override fun invoke(accounts: List<EntityExtractedAccount>): List<Extracted> = accounts.map { account -> account.toChatRoom() }
}
