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

import s2.g_2;

import yc.o_2;

public final class DeleteRealmFilesWorker extends Worker implements pe.a_2 {

    public DeleteRealmFilesWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    @Override
    public g_2 b() {
        return pe.a_2.a_3.a();
    }

    @Override
    public ListenableWorker.Result doWork() {
        // Without a file-name prefix in the input data the work fails and the cleaned flag is not
        // set.
        String filePrefix = this.mWorkerParams.mInputData.getString("realm_file_name");
        if (filePrefix != null) {
            Context applicationContext = this.mAppContext;
            File filesDir = applicationContext.getFilesDir();
            // listFiles returns null if the directory cannot be read; then nothing is deleted but
            // the flag is still set.
            File[] filteredFiles = filesDir.listFiles();
            if (filteredFiles != null) {
                ArrayList matchingFiles = new ArrayList<>();
                for (File candidate : filteredFiles) {
                    String name = candidate.getName();
                    // Matches every file whose name starts with the prefix, so for "default.realm"
                    // the lock and management files are included.
                    if (fd.l_2.V(name, filePrefix, false, 2)) {
                        matchingFiles.add(candidate);
                    }
                }
                for (File file: (ArrayList<File>) matchingFiles) {
                    cf.a_2.a("deleting %s", file);
                    // Delete the whole tree bottom-up; the result is not used
                    Iterator<File> iterator = new wc.a_2(file, FileWalkDirection.BOTTOM_UP).iterator();
                    boolean deleted = true;
                    while (iterator.hasNext()) {
                        File child = iterator.next();
                        // A file that is already gone counts as deleted, and one failure keeps the
                        // result false.
                        deleted = (child.delete() || !child.exists()) && deleted;
                    }
                }
            }
            // SharedPreferences come from the Koin scope
            ((SharedPreferences) ((Object) this instanceof pe.b_2 ? ((pe.b_2) (Object) this).a()
                    : ((i4.o_2) pe.a_2.a_3.a().a).e()).a(o_2.a(SharedPreferences.class), null, null)).edit()
                    .putBoolean("is_realm_files_cleaned", true).apply();
            // Success is returned even if some files could not be deleted, so the work is not
            // retried.
            return new ListenableWorker.Result.Success();
        }
        return new ListenableWorker.Result.Failure();
    }
}
