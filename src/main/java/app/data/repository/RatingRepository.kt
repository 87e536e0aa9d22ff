/*
 * Serves age ratings local-first: the DAO is queried, and only on a miss is the rating fetched
 * from the network service, stored, and read back. clearCache and getRating are plain aliases of
 * clear and findWithAge.
 */
package app.data.repository

import dao.RatingDao
import eu.obvano.data.network.model.MwRequestBody
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.model2.Rating
import app.data.api.RatingService
import java.util.HashMap

class RatingRepository(
    private val ratingDao: RatingDao,
    private val ratingService: RatingService,
    private val ioDispatcher: CoroutineDispatcher,
) {

    suspend fun clear() {
        ratingDao.clear()
    }

    suspend fun findWithAge(age: Int): Rating? = withContext(ioDispatcher) {
        ratingDao.findWithAge(age) ?: run {
            val stream = ratingService.fetchRating(
                payload = MwRequestBody(
                    HashMap<String, Any>()
                        .apply {
                            set("rating", age)
                        },
                ),
            )
            ratingDao.insert(Rating(age, stream))
            // Reading back after the insert means the caller gets whatever the DAO holds for that
            // age, which may still be null.
            ratingDao.findWithAge(age)
        }
    }

    suspend fun clearCache() = clear()

    suspend fun getRating(age: Int): Rating? = findWithAge(age)
}
