/*
 * Wraps each Call the services return in a decorator that moves enqueued callbacks onto the main
 * looper. execute, cancel and the other members pass straight to the wrapped call through
 * delegation.
 */
package app.network2

import android.os.Handler
import android.os.Looper
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Adapts the services' Call<T> so that enqueued callbacks run on the main thread, where the app's
 * network callbacks update views and LiveData.
 */
class NetworkCallAdapterFactory private constructor() : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try other adapter factories for return types other than
        // Call.
        if (getRawType(returnType) != Call::class.java) return null
        // For Call<User> this is User; the return type must be parameterized for this cast.
        val responseType = getParameterUpperBound(0, returnType as ParameterizedType)
        return object : CallAdapter<Any, Call<Any>> {
            override fun responseType(): Type = responseType
            override fun adapt(call: Call<Any>): Call<Any> = MainThreadCall(call)
        }
    }

    private class MainThreadCall<T>(private val delegate: Call<T>) : Call<T> by delegate {
        private val mainThread = Handler(Looper.getMainLooper())

        override fun enqueue(callback: Callback<T>) {
            delegate.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    // The wrapper, not the inner call, is passed back, so callers see the call
                    // they enqueued.
                    mainThread.post { callback.onResponse(this@MainThreadCall, response) }
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    mainThread.post { callback.onFailure(this@MainThreadCall, t) }
                }
            })
        }

        /**
         * Clones stay wrapped, so a retried call still delivers on the main thread.
         */
        override fun clone(): Call<T> = MainThreadCall(delegate.clone())
    }

    /**
     * The constructor is private, so create is the only way to get a factory; it is static for
     * Java callers.
     */
    companion object {
        @JvmStatic
        fun create() = NetworkCallAdapterFactory()
    }
}
