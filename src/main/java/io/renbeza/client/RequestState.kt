package io.renbeza.client

/**
 * The life cycle of a [Request], in order; the [final] states end it.
 */
enum class RequestState(val final: Boolean) {
    CREATED(false),
    NOT_PROCESSED(false),
    PENDING(false),
    PROCESSING(false),
    SUCCEEDED(true),
    FAILED(true),
    ABORTED(true),
    COMPLETED(true);
}
