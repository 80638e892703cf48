/*
 * Stand-in for kotlinx.coroutines' internal ArrayQueue (R8 name p.a.m1.a), which p/a/g0.kt fills and drains: the
 * real class is internal to kotlinx-coroutines and keeps its fields private. Only what g0.kt uses: the element array
 * a (a power-of-two size) and the head and tail indices b and c.
 */
package p.a.m1

class a<T : Any> {
    var a: Array<Any?> = arrayOfNulls(16)
    var b = 0
    var c = 0
}
