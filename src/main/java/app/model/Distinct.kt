/*
 * A ChannelDetailType variant that pairs a contact with its block state.
 */
package app.model

data class Distinct(
    val contact: Contact,
    val blockState: BlockState
) : ChannelDetailType()
