/*
 * Plain holder of a user's id, avatar, nickname, phone and level.
 */
package app.lifestyle

class UserProfile(val userId: Int, val avatarUrl: String, val nickname: String, val phone: String, val level: Int)
