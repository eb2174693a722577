package usecase

import app.chat2.PostUseCase
import app.lifestyle.LifeStyleExploreCategory
import io.reactivex.Single

/** Loads the explore categories (the explore tags) once the user is known. */
class CategoryLoaderFunction(private val useCase: PostUseCase) : (Any) -> Single<List<LifeStyleExploreCategory>> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(user: Any): Single<List<LifeStyleExploreCategory>> =
        useCase.lifeStyleRepository.fetchExploreTags() as Single<List<LifeStyleExploreCategory>>
}

/** The explore categories in their display order. */
object CategoryMapperFunction : (Any) -> List<LifeStyleExploreCategory> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(categories: Any): List<LifeStyleExploreCategory> =
        (categories as List<LifeStyleExploreCategory>).sortedBy { it.sort }
}
