package app.chat2

import app.repository.Refreshable
import app.repository.SessionApi
import app.repository.UserService

class FreeWiFiUseCase(
        val systemRepository: SessionApi,
        val userRepository: UserService,
        val freeWiFiRepository: Refreshable
)
