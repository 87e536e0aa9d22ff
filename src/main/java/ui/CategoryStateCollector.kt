package ui

import app.ui.bindings.collectCategoryError
import eu.obvano.tv.fragments.CategoryDetailFragment
import kotlinx.coroutines.CoroutineScope

/** Shows and hides the category detail's error text (CategoryErrorCollector2). */
@Suppress("UNUSED_PARAMETER")
fun CategoryStateCollector(fragment: CategoryDetailFragment, unused: Any?): suspend CoroutineScope.() -> Unit =
    { fragment.collectCategoryError() }
