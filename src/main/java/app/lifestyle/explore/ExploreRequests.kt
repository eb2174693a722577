package app.lifestyle.explore

import app.repository.UserService
import io.reactivex.Single

/** The signed-in user, whose explore categories the explore screen loads; fails while no one is signed in. */
fun UserService.getCategories(): Single<app.model.User> = Single.fromCallable { getUser() }
