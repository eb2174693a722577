/*
 * Stateless ChannelDetailType variant that, unlike Distinct, carries no contact or block state.
 */
package app.model

object Unblocked : ChannelDetailType()
