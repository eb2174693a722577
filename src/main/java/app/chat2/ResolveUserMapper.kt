/*
 * Signs the page result's data with the room id through sessionApi.signPayload.
 */
package app.chat2

import healthcard.PageResult

class ResolveUserMapper(private val owner: ChatFactory37,
			private val roomId: String) : (PageResult) -> Any {
    public override operator fun invoke(it: PageResult) =
		owner.sessionApi.signPayload(it.data, roomId)
}
