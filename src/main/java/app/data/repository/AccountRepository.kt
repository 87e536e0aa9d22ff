package app.data.repository

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build
import app.data.api.AccountService
import app.model2.App
import app.model2.AppRow
import eu.obvano.data.model.AppCategory
import java.text.Collator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class AccountRepository(
    context: Context,
    val serviceProvider: () -> AccountService,
    val ioDispatcher: CoroutineDispatcher
) {
    val packageManager: PackageManager = context.packageManager
    val packageName: String = context.packageName

    /**
     * Apps offered on the TV home screen (leanback launcher activities), this app excluded.
     */
    fun installedApps(): List<App> = packageManager.queryIntentActivities(
        Intent(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)
        }, 0)
        .filter { it.activityInfo.packageName != packageName }
        .map { toApp(it) }

    /**
     * The activity with its TV banner (or its icon when it has none) and its label.
     */
    fun toApp(resolveInfo: ResolveInfo) = App(
        resolveInfo.activityInfo,
        resolveInfo.activityInfo.loadBanner(packageManager) ?: resolveInfo.loadIcon(packageManager),
        resolveInfo.loadLabel(packageManager).toString()
    )

    /**
     * The "My apps" row: the installed apps the service allows.
     */
    suspend fun getMyApps() = withContext(ioDispatcher) {
        GetMyApps(this@AccountRepository)()
    }

    /**
     * Every launchable app, unfiltered, in one row per category (games, Google apps, the rest);
     * empty categories are left out.
     */
    suspend fun getFreeApps(): List<AppRow> = withContext(ioDispatcher) {
        val launcherApps = packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_LAUNCHER)
            }, 0)
            .filter { it.activityInfo.packageName != packageName }
            .map { toApp(it) }
        val apps = (installedApps() + launcherApps)
            .distinctBy { it.activityInfo.packageName }
            .sortedWith(GetMyApps.AppInfoComparator(Collator.getInstance()))
        apps.groupBy { categoryOf(it) }
            .toSortedMap()
            .map { (category, categoryApps) -> AppRow(categoryApps, category.ordinal.toLong(), category) }
    }

    /**
     * The launcher build lists every app by category; otherwise only "My apps".
     */
    suspend fun getApps(isFreeVod: Boolean) = if (isFreeVod) getFreeApps() else getMyApps()

    private fun categoryOf(app: App): AppCategory {
        val info = app.activityInfo.applicationInfo
        @Suppress("DEPRECATION")
        val isGame = (info.flags and ApplicationInfo.FLAG_IS_GAME) != 0 ||
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && info.category == ApplicationInfo.CATEGORY_GAME)
        return when {
            isGame -> AppCategory.Games
            app.activityInfo.packageName.startsWith("com.google.") -> AppCategory.GoogleApps
            else -> AppCategory.OtherApps
        }
    }
}
