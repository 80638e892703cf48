/*
 * Forwarder, not a stand-in: Play Core's task under its R8 name p_2. In review 2.0.1 and app-update 2.1.0 the tasks
 * are com.google.android.gms.tasks.Task; each method hands on to the wrapped Task.
 */
package l.b.b.e.a.i;

import com.google.android.gms.tasks.Task;

public final class p_2<ResultT> {
    public final Task<ResultT> task;

    public p_2(Task<ResultT> task) {
        this.task = task;
    }

    public boolean f() {
        return task.isSuccessful();
    }

    public ResultT e() {
        return task.getResult();
    }

    public Exception d() {
        return task.getException();
    }

    public p_2<ResultT> a(a<ResultT> listener) {
        task.addOnCompleteListener(listener);
        return this;
    }
}
