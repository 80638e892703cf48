/*
 * Creates Handlers for a Looper, optionally asynchronous so their messages skip sync barriers, and
 * wraps the main looper's async handler as a coroutine dispatcher. On API 28 and up asHandler
 * calls Handler.createAsync; below that it calls the hidden three-argument constructor by
 * reflection and falls back to a plain Handler.
 */
@file:JvmName("HandlerDispatcherKt")

package p.a.l1

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

/**
 * Main looper handler wrapped as Dispatcher.
 */
@Suppress("unused")
private val MainDispatcher: HandlerDispatcher? = runCatching {
    // runCatching leaves the dispatcher null if building the handler throws.
    Looper.getMainLooper().asHandler(true).asCoroutineDispatcher()
}.getOrNull()

@Volatile
@Suppress("unused")
private var choreographer: Choreographer? = null

fun Looper.asHandler(async: Boolean): Handler {
    if (!async) return Handler(this)
    return if (Build.VERSION.SDK_INT >= 28) {
        // Invoked with a null receiver because createAsync is static.
        Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, this) as Handler
    } else try {
        // The final true argument marks the handler asynchronous.
        Handler::class.java.getDeclaredConstructor(
            Looper::class.java,
            Handler.Callback::class.java,
            Boolean::class.javaPrimitiveType
        ).newInstance(this, null, true)
    } catch (e: NoSuchMethodException) {
        // Hidden constructor absent. Fall back to non-async constructor.
        Handler(this)
    }
}
