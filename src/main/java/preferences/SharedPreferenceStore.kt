/*
 * Persists one value under a fixed SharedPreferences key. The type of that value is decided at
 * runtime. store picks the put method from the runtime type of data, while retrieve picks the
 * getter from the runtime type of defaultValue. A value stored with a different type than the
 * default therefore reads back as a failure, so retrieveOrDefault returns the default. Results are
 * wrapped in Try instead of being thrown.
 */
package preferences

import android.content.SharedPreferences
import arrow.core.identity
import arrow.core.Try
import preference.LoginPreferenceRepository

class SharedPreferenceStore<T : Any>(private val sharedPreferences: SharedPreferences, private val key: String, private val defaultValue: T) : LoginPreferenceRepository<T> {

  /**
   * data is Any, not T, so storing a Long under a key whose default is an Int succeeds here.
   * getInt then throws ClassCastException in retrieve.
   */
  override fun store(data: Any): Try<Unit> {
    val editor = sharedPreferences.edit()

    when (data) {
      is Int ->
        editor.putInt(key, data)
      is Long ->
        editor.putLong(key, data)
      is Float ->
        editor.putFloat(key, data)
      is Boolean ->
        editor.putBoolean(key, data)
      is String ->
        editor.putString(key, data)
      else ->
        return Try.raiseError(IllegalArgumentException("Can not store unsupported type ${data.javaClass}"))
    }
    // apply writes asynchronously, so the success below only means the type was supported, not
    // that the value reached disk.
    editor.apply()
    return Try.just(Unit)
  }

  fun retrieve(): Try<T> = try {

    // The unchecked `as T` casts are valid because each branch returns the same type as
    // defaultValue.
    val value: T = when (defaultValue) {
      is Int -> sharedPreferences.getInt(key, defaultValue) as T
      is Long -> sharedPreferences.getLong(key, defaultValue) as T
      is Float -> sharedPreferences.getFloat(key, defaultValue) as T
      is Boolean -> sharedPreferences.getBoolean(key, defaultValue) as T
      is String -> sharedPreferences.getString(key, defaultValue) as T
      else -> throw IllegalArgumentException("Can not read unsupported type ${defaultValue.javaClass}")
    }
    Try.Success(value)
  } catch (error: Throwable) {
    Try.Failure(error)
  }

  /**
   * Any failure collapses to defaultValue, so a wrong-typed stored value looks the same as a
   * missing one.
   */
  override fun retrieveOrDefault(): T  = retrieve().fold({ defaultValue } , ::identity)

  override fun clear() {
    val editor = sharedPreferences.edit()
    editor.remove(key)
    editor.apply()
  }

  /**
   * This can be true while retrieveOrDefault still returns a value, namely the default.
   */
  override fun isEmpty(): Boolean = !sharedPreferences.contains(key)

}
