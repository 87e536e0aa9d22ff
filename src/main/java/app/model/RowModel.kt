/*
 * Two row kinds: a header with an optional profile, and an identified action list.
 */
package app.model

import eu.obvano.data.model.Profile

sealed class RowModel {
    data class HeaderRowModel(val profile: Profile?) : RowModel()
    data class ActionsRowModel(val id: Long, val actions: List<Identifiable>) : RowModel()
}
