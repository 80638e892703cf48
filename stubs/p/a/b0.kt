/*
 * Stand-in for kotlinx.coroutines' internal DispatchedTask (R8 name p.a.b0), which p/a/g0.kt queues: the real class
 * is internal to kotlinx-coroutines, so it can't be had. Only what g0.kt uses: a task that runs.
 */
package p.a

abstract class b0<in T> : Runnable
