package dao

import app.model2.Rating

/**
 * Room DAO for the `Rating` table (implemented by eu.obvano.data.database.RatingDao): the image
 * shown for each age rating.
 */
abstract class RatingDao {

    abstract suspend fun getByAge(age: Int): Rating?

    /** Inserts or replaces (same age) one rating. */
    abstract suspend fun insert(rating: Rating)

    abstract suspend fun deleteAll()

    suspend fun clear() = deleteAll()

    suspend fun findWithAge(age: Int) = getByAge(age)
}
