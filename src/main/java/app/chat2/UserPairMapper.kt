package app.chat2

class UserPairMapper(private val owner: PushTaskUseCase) : (Pair<Int, Int>) -> dv.w_2<Boolean> {

    override fun invoke(userChannel: Pair<Int, Int>): dv.w_2<Boolean> {
        // The pair holds user first and channel second, but observeChatCount takes them reversed.
        val user = userChannel.first
        val channel = userChannel.second
        return owner.pushTaskRepository.observeChatCount(channel, user).andThen(mv.c_2(DispatchCallable(channel, 3, owner)))
    }
}
