package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

import androidx.annotation.VisibleForTesting
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

/**
 * Helper util class to create async messages with our Handlers quickly.
 */
object AsyncHandlers {

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Main-thread dispatcher backed by an async handler; null when it cannot be created.
        val mainDispatcher: HandlerDispatcher? = runCatching {
            // runCatching keeps a reflection failure from breaking object initialization. The
            // dispatcher is then null.
            createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher()
        }.getOrNull()
    }

    @JvmStatic
    @VisibleForTesting
    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (!async) {
            return Handler(looper)
        }

        // From API 28+, we can avoid instantiating the Handler class reflectively.
        // On the newer platforms, we will call the static method to create an async handler.
        if (Build.VERSION.SDK_INT >= 28) {
            // Exceptions from this lookup or the invoke are not caught, unlike the hidden
            // constructor path below.
            val c = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            return c.invoke(null, looper) as Handler
        }

        // Try to call the hidden Handler constructor that triggers an async handler.
        try {
            val c = Handler::class.java.getDeclaredConstructor(
                Looper::class.java, Handler.Callback::class.java,
                /* async= */kotlin.Boolean::class.javaPrimitiveType
            )
            // The true flag makes posted messages asynchronous, so they are not held back by
            // synchronization barriers.
            return c.newInstance(looper, null, true)
        } catch (e: NoSuchMethodException) {
            // Hidden constructor absent. Fall back to non-async constructor.
            return Handler(looper)
        }
    }
}
