package app.di2

import app.chat2.TypingRepositories
import app.repository.ChatService
import app.mapper.TypingRepository
import app.repository.UserService
import c50.f
import kotlin.jvm.internal.Lambda
import yw.p_2
import z40.a_2

object OrderUseCaseProvider : Lambda<TypingRepositories>(2), p_2<f, a_2, TypingRepositories> {
    public override fun invoke(`$this$factory`: f, it: a_2): TypingRepositories {
        // Constructor order is TypingRepository, UserService, ChatDataRepository; all three are resolved
        // on each call and cast individually.
        return TypingRepositories(`$this$factory`.a(
                null, TypingRepository::class, null) as TypingRepository, `$this$factory`.a(
                null, UserService::class, null) as UserService, `$this$factory`.a(
                null, ChatService::class, null) as ChatService)
    }

}
