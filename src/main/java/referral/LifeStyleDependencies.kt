package referral

import app.chat2.PostUseCase

/**
 * Holds the PostUseCase shared by PostUploader and PostDetailLoader.
 */
class LifeStyleDependencies(val lifeStyleUseCase: PostUseCase)
