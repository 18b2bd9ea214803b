package app.network

/**
 * A Retrofit call the callers execute themselves (execute, isExecuted, clone for retries). As a
 * plain Call, Retrofit's built-in adapter serves it.
 */
typealias ApiCall<T> = retrofit2.Call<T>
