/*
 * Creates ListenableWorker instances by name. createWorker2 first asks the subclass's
 * createWorker. On null it loads the class by name, requires a ListenableWorker subclass, and
 * calls its (Context, WorkerParameters) constructor. Reflection failures are logged and leave the
 * result null. Any worker that reports isUsed is rejected, whichever path produced it.
 */
package work;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import androidx.work.ListenableWorker;
import androidx.work.Logger;
import androidx.work.WorkerParameters;

import java.lang.reflect.Constructor;

public abstract class WorkerFactory {

    public static final String TAG = Logger.tagWithPrefix("WorkerFactory");

    public abstract ListenableWorker createWorker(Context appContext,
                                                  String workerClassName,
                                                  WorkerParameters workerParameters);

    public final ListenableWorker createWorker2(
            Context appContext,
            String workerClassName,
            WorkerParameters workerParameters) {


        ListenableWorker result = createWorker(
                appContext,
                workerClassName,
                workerParameters);

        if (result == null) {
            Class<? extends ListenableWorker> clazz = null;
            try {
                // asSubclass throws ClassCastException for a class that is not a ListenableWorker;
                // that is caught here, logged as an invalid class, and clazz stays null.
                clazz = Class.forName(workerClassName)
                        .asSubclass(ListenableWorker.class);
            } catch (Throwable throwable) {
                Logger.get().error(TAG, Intrinsics.stringPlus(
                        "Invalid class: ", workerClassName), throwable);
            }
            if (clazz != null) {
                // A missing constructor, access failure or exception from the worker's constructor
                // is logged, and result stays null.
                try {
                    Constructor<? extends ListenableWorker> constructor =
                            clazz.getDeclaredConstructor(
                                    Context.class,
                                    WorkerParameters.class);
                    result = constructor.newInstance(
                            appContext,
                            workerParameters);
                } catch (Throwable throwable) {
                    Logger.get().error(TAG, Intrinsics.stringPlus(
                            "Could not instantiate ", workerClassName), throwable);
                }
            }
        }

        // Applies to workers from both createWorker and reflection; a worker that was already run
        // cannot be handed out again.
        if (result != null && result.isUsed()) {
            String message =
                    String.format("WorkerFactory (%s) returned an instance of a ListenableWorker"
                                    + " (%s) which has already been invoked. createWorker"
                                    + "() must always return a new instance of a "
                                    + "ListenableWorker.",
                            getClass().getName(), workerClassName);
            throw new IllegalStateException(message);
        }
        // May be null when the subclass returned null and the reflective fallback also failed.
        return result;
    }
}
