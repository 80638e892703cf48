/*
 * Forwarder, not a stand-in: androidx.lifecycle.MutableLiveData under the R8 package k.o; the same forwarder as k.o.s,
 * whose members hand on to the real ones.
 */
package k.o;

public class MutableLiveData<T> extends s<T> {
}
