/*
 * Stand-in for kotlinx.coroutines' internal DispatchedTask, which p/a/EventLoop.kt queues: the real class is internal
 * to kotlinx-coroutines, so it can't be had. Only what EventLoop uses: a task that runs.
 */
package p.a

abstract class DispatchedTask<in T> : Runnable
