/*
 * Background WorkManager job that deletes every entry in the app's files directory whose name
 * starts with the "realm_file_name" input, then sets "is_realm_files_cleaned" in the
 * SharedPreferences it gets from Koin. Directories are removed together with their contents,
 * children first. MainApp enqueues it with the prefix "default.realm" and stops enqueuing it once
 * this flag is true.
 */
package eu.obvano.data.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.io.FileWalkDirection;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

import kotlin.jvm.internal.Reflection;

public final class DeleteRealmFilesWorker extends Worker implements KoinComponent {

    public DeleteRealmFilesWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public ListenableWorker.Result doWork() {
        // Without this input the job returns Failure and leaves the flag unset, so MainApp
        // enqueues it again on its next start.
        String filePrefix = this.getInputData().getString("realm_file_name");
        if (filePrefix != null) {
            Context applicationContext = this.getApplicationContext();
            File filesDir = applicationContext.getFilesDir();
            // listFiles returns null if the directory cannot be read; in that case nothing is
            // deleted, but the flag is still set.
            File[] filteredFiles = filesDir.listFiles();
            if (filteredFiles != null) {
                ArrayList matchingFiles = new ArrayList<>();
                for (File candidate : filteredFiles) {
                    String name = candidate.getName();
                    // Case-sensitive prefix test: with prefix "default.realm", both
                    // "default.realm" and "default.realm.lock" match, while "Default.realm" does
                    // not.
                    if (kotlin.text.StringsKt.startsWith(name, filePrefix, false)) {
                        matchingFiles.add(candidate);
                    }
                }
                for (File file: (ArrayList<File>) matchingFiles) {
                    timber.log.Timber.d("deleting %s", file);
                    // Delete the whole tree bottom-up; the result is not used
                    Iterator<File> iterator = kotlin.io.FilesKt.walk(file, FileWalkDirection.BOTTOM_UP).iterator();
                    boolean deleted = true;
                    while (iterator.hasNext()) {
                        File child = iterator.next();
                        // Bottom-up order empties each directory before the directory itself is
                        // deleted, and an entry that is already gone counts as deleted.
                        deleted = (child.delete() || !child.exists()) && deleted;
                    }
                }
            }
            // SharedPreferences come from the Koin scope
            ((SharedPreferences) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope()
                    : KoinComponent.DefaultImpls.getKoin(this).getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null)).edit()
                    .putBoolean("is_realm_files_cleaned", true).apply();
            return new ListenableWorker.Result.Success();
        }
        return new ListenableWorker.Result.Failure();
    }
}
