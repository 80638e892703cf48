/*
 * Coroutine dispatcher base that counts its users and runs unconfined tasks from a ring-buffer
 * queue. Confined and unconfined uses share one Long counter, and shutdown runs when the count
 * reaches zero once any confined use has been counted. dispatchUnconfined appends tasks, doubling
 * the buffer when it is full; processUnconfinedEvent takes one task from the head and runs it.
 */
package p.a

import kotlinx.coroutines.CoroutineDispatcher
import p.a.m1.ArrayQueue

abstract class EventLoop : CoroutineDispatcher() {

    // Called when the use count drops to zero after a non-unconfined use
    open fun shutdown() {}

    // Termination support
    var useCount = 0L
    var shared = false

    // Unconfined uses are counted in the upper 32 bits
    fun delta(unconfined: Boolean): Long = if (unconfined) 1L shl 32 else 1L

    fun incrementUseCount(unconfined: Boolean) {
        useCount += delta(unconfined)
        if (!unconfined) shared = true
    }

    /**
     * True while any unconfined use is counted: one unconfined use and two confined uses give 2^32
     * + 2, which is at least 2^32.
     */
    fun isUnconfinedLoopActive(): Boolean = useCount >= delta(true)

    fun decrementUseCount(unconfined: Boolean) {
        useCount -= delta(unconfined)
        if (useCount > 0) return
        if (shared) shutdown()
    }

    fun dispatchUnconfined(task: DispatchedTask<*>) {
        val queue: ArrayQueue<DispatchedTask<*>> = unconfinedQueue ?: ArrayQueue<DispatchedTask<*>>().also { unconfinedQueue = it }
        val elements = queue.elements
        val tail = queue.tail
        elements[tail] = task
        // Masking wraps the index because the array size is a power of two: with 16 slots, tail 15
        // becomes 0.
        queue.tail = (tail + 1) and (elements.size - 1)
        val head = queue.head
        // Equal indices after an add mean every slot is full. Copying head..end and then 0..head
        // into the doubled array puts the oldest task first. With 16 slots and head 5, slots 5-15
        // move to 0-10 and slots 0-4 to 11-15, giving head 0 and tail 16.
        if (queue.tail == head) {
            // Queue is full: double the array and unwrap the elements starting at the head
            val size = elements.size
            val newElements = arrayOfNulls<Any>(size shl 1)
            elements.copyInto(newElements, startIndex = head)
            queue.elements.copyInto(newElements, destinationOffset = queue.elements.size - queue.head, endIndex = queue.head)
            queue.elements = newElements
            queue.head = 0
            queue.tail = size
        }
    }

    fun processUnconfinedEvent(): Boolean {
        val queue = unconfinedQueue ?: return false
        var task: DispatchedTask<*>? = null
        val head = queue.head
        if (head != queue.tail) {
            val elements = queue.elements
            val element = elements[head]
            elements[head] = null
            queue.head = (head + 1) and (elements.size - 1)
            task = element as DispatchedTask<*>
        }
        if (task == null) return false
        task.run()
        return true
    }

    var unconfinedQueue: ArrayQueue<DispatchedTask<*>>? = null
}
