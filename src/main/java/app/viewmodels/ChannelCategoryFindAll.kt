package app.viewmodels

import app.data.repository.ChannelCategoryRepository
import app.model2.ChannelCategory

/**
 * The load step of the channel categories handler: every category the repository holds, copied
 * to a list so the state keeps a fixed snapshot.
 */
internal fun createChannelCategoryFindAll(
    categoryRepository: ChannelCategoryRepository,
): suspend () -> List<ChannelCategory> = { categoryRepository.findAll().toList() }
