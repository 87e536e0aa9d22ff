package dao

import app.model2.Vod

/**
 * Room DAO for the `Vod` table (implemented by eu.obvano.data.database.VodDaoImpl).
 */
abstract class VodDao {

    /** Inserts or replaces (same id) one VOD. */
    abstract suspend fun insert(vod: Vod)

    abstract suspend fun deleteAll()

    abstract suspend fun getById(id: Long): Vod?

    suspend fun clear() = deleteAll()

    suspend fun findWithId(id: Long) = getById(id)
}
