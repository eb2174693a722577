/*
 * Converts each member in the members response into a Member model, keeping order.
 */
package app.mapper

import app.model.Member
import id.co.velrotro.app.data.remote.response.ApiMembers

object MemberListMapper : (ApiMembers) -> List<Member> {
    override fun invoke(input: ApiMembers): List<Member> {
        return input.members.map { it.toMember() }
    }
}
