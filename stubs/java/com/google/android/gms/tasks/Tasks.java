// Stand-in for Play services Tasks: tasks that are already complete.
package com.google.android.gms.tasks;

import c.e.a.a.k.e0;

public final class Tasks {
    public static Task forResult(Object result) {
        e0 task = new e0();
        task.setResult(result);
        return task;
    }

    public static Task forException(Exception e) {
        e0 task = new e0();
        task.setException(e);
        return task;
    }
}
