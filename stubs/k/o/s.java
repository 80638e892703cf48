/*
 * Forwarder, not a stand-in: androidx.lifecycle.MutableLiveData under its R8 name k.o.s, with the two members R8
 * renamed: i hands on to postValue and e to observe.
 */
package k.o;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class s<T> extends MutableLiveData<T> {
    public void i(T value) {
        postValue(value);
    }

    public void e(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }
}
