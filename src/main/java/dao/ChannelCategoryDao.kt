package dao

import app.model2.ChannelCategory

/**
 * Room DAO for the `ChannelCategory` table (implemented by
 * eu.obvano.data.database.ChannelCategoryDaoImpl).
 */
abstract class ChannelCategoryDao {

    abstract suspend fun deleteAll()

    /** Inserts or replaces (same id) every category, in one transaction. */
    abstract suspend fun insertAll(categories: List<ChannelCategory>)

    /** Every category, in `order`. */
    abstract suspend fun findAll(): List<ChannelCategory>
}
