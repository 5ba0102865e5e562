/*
 * A load's state: Loading carries no data, Success carries possibly null data.
 */
package ralretia.tech.pdf.util

sealed class DataState<T>(val data: T? = null) {
    class Loading<T> : DataState<T>()
    class Success<T>(data: T?) : DataState<T>(data)
}
