/*
 * Stand-in for kotlinx.coroutines' internal ArrayQueue, which p/a/EventLoop.kt fills and drains: the real class is
 * internal to kotlinx-coroutines and keeps its fields private. Only what EventLoop uses: the element array (a
 * power-of-two size) and the head and tail indices.
 */
package p.a.m1

class ArrayQueue<T : Any> {
    var elements: Array<Any?> = arrayOfNulls(16)
    var head = 0
    var tail = 0
}
