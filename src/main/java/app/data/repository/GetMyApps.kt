/*
 * Builds a single MyApps row from apps whose package the service provider lists. Installed apps
 * and launcher activities of other packages are merged, deduplicated by package name, and ordered
 * by label with the locale's collator.
 */
package app.data.repository

import android.content.Intent
import app.model2.App
import app.model2.AppRow
import eu.obvano.data.model.AppCategory
import java.text.Collator
import app.data.repository.AccountRepository as AppRepository

class GetMyApps(
    private val repository: AppRepository
) {
    /**
     * Compares apps by label alone, so ordering follows the collator's locale rules.
     */
    class AppInfoComparator(private val comparator: Comparator<in String>) : Comparator<App> {
        override fun compare(o1: App, o2: App) = comparator.compare(o1.label, o2.label)
    }

    suspend operator fun invoke(): List<AppRow> {
        val packageNames = repository.serviceProvider()
            .packageNames()

        val installed = repository.installedApps()
            .filter { app ->
                app.activityInfo.packageName in packageNames
            }

        // Launcher activities are listed, this app's own package is dropped, and each remaining
        // entry is converted before filtering.
        val systemApps = repository.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_LAUNCHER)
            }, 0)
            .filter { resolveInfo ->
                resolveInfo.activityInfo.packageName != repository.packageName
            }
            .map {
                repository.toApp(it)
            }
            .filter { app ->
                app.activityInfo.packageName in packageNames
            }

        // distinctBy keeps the first entry per package, so an installed app wins over a launcher
        // entry for the same package.
        return listOf(
            AppRow(
                (installed + systemApps)
                    .distinctBy { it.activityInfo.packageName }
                    .sortedWith(AppInfoComparator(Collator.getInstance())),
                0L,
                AppCategory.MyApps
            )
        )
    }
}
