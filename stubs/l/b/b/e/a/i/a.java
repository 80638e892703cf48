/*
 * Forwarder, not a stand-in: Play Core's OnCompleteListener under its R8 name a, whose method R8 renamed to a. The
 * real onComplete of com.google.android.gms.tasks hands the finished task on to a.
 */
package l.b.b.e.a.i;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public interface a<ResultT> extends OnCompleteListener<ResultT> {
    void a(p_2<ResultT> task);

    @Override
    default void onComplete(Task<ResultT> task) {
        a(new p_2<>(task));
    }
}
