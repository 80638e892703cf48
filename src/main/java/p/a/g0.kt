package p.a

import kotlinx.coroutines.CoroutineDispatcher
import p.a.m1.a

abstract class g0 : CoroutineDispatcher() {

    // Called when the use count drops to zero after a non-unconfined use
    open fun shutdown() {}

    // Termination support
    var p_3 = 0L
    var q = false

    // Unconfined uses are counted in the upper 32 bits
    fun A0(unconfined: Boolean): Long = if (unconfined) 1L shl 32 else 1L

    fun C0(unconfined: Boolean) {
        p_3 += A0(unconfined)
        if (!unconfined) q = true
    }

    /**
     * True only while at least one unconfined use is counted.
     */
    fun D0(): Boolean = p_3 >= A0(true)

    fun z0(unconfined: Boolean) {
        p_3 -= A0(unconfined)
        if (p_3 > 0) return
        // Shutdown runs only when the count reaches zero and a non-unconfined use was counted.
        if (q) shutdown()
    }

    fun B0(task: b0<*>) {
        val queue: a<b0<*>> = r ?: a<b0<*>>().also { r = it }
        val elements = queue.a
        val tail = queue.c
        elements[tail] = task
        // The mask wraps only if the array size is a power of two, e.g. size 16, tail 15 gives 0.
        queue.c = (tail + 1) and (elements.size - 1)
        val head = queue.b
        if (queue.c == head) {
            // Queue is full: double the array and unwrap the elements starting at the head
            val size = elements.size
            val newElements = arrayOfNulls<Any>(size shl 1)
            elements.copyInto(newElements, startIndex = head)
            queue.a.copyInto(newElements, destinationOffset = queue.a.size - queue.b, endIndex = queue.b)
            queue.a = newElements
            queue.b = 0
            // After unwrapping, the head is at 0 and the tail is the old size.
            queue.c = size
        }
    }

    fun E0(): Boolean {
        val queue = r ?: return false
        var task: b0<*>? = null
        val head = queue.b
        if (head != queue.c) {
            val elements = queue.a
            val element = elements[head]
            elements[head] = null
            queue.b = (head + 1) and (elements.size - 1)
            task = element as b0<*>
        }
        if (task == null) return false
        task.run()
        return true
    }

    var r: a<b0<*>>? = null
}
