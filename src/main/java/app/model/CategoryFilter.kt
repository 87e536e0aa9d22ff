/*
 * Filters by one channel category, or by none when categoryId is null.
 */
package app.model

import app.model2.ChannelCategory

sealed class CategoryFilter(open val categoryId: Long?) {
    object AllCategory : CategoryFilter(categoryId = null)
    data class Category(val category: ChannelCategory) : CategoryFilter(category.id)
}
