package app.ui.bindings

import app.player2.Revisioned

/**
 * Key selector for `wrapWith`: the revision of each value.
 */
internal object TvEventsListExtractor : (Revisioned<*>) -> Any? {
    /**
     * Values with equal revisions produce equal keys.
     */
    override fun invoke(revisioned: Revisioned<*>): Any? = revisioned.revision
}
