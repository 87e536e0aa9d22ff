package app.ui.bindings

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import eu.obvano.tv.fragments.SearchFragment

/*
 * Names the search screen's binders use for SearchFragment's members, the launch shapes of
 * SearchFragment.onViewCreated (each binder runs until the fragment's scope ends), and the
 * analytics `logEvent(name) { param(..) }` form of the Firebase KTX API over the Java one.
 */

fun SearchFragment.getViewModel() = viewModel

/** The result rows. */
suspend fun SearchFragment.SupportFragment.bindUi2(fragment: SearchFragment) = SearchRowsBinder(fragment).bind()

/** The error message text. */
suspend fun errorTextCollector(fragment: SearchFragment) = SearchErrorTextCollector(fragment).collect()

/** Shows and hides the error text. */
suspend fun SearchFragment.SupportFragment.bindingJob(fragment: SearchFragment) = SearchBindingJob(fragment).bind()

suspend fun SearchFragment.SupportFragment.progressBinding(fragment: SearchFragment) = SearchProgressBinding(fragment)()

/** The "no results" text. */
suspend fun SearchFragment.SupportFragment.noResultsBinder(fragment: SearchFragment) = SearchNoResultsBinder(fragment)

class ParametersBuilder {
    val bundle = Bundle()

    fun param(key: String, value: String) = bundle.putString(key, value)

    fun param(key: String, value: Long) = bundle.putLong(key, value)
}

inline fun FirebaseAnalytics.logEvent(name: String, block: ParametersBuilder.() -> Unit) =
    logEvent(name, ParametersBuilder().apply(block).bundle)
