// Stand-in for Play Core TaskExecutors: the main-thread executor (the same one as the Play services tasks').
package c.e.a.c.a.h;

import java.util.concurrent.Executor;

public final class d_2 {
    public static final Executor a = com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD;
}
