package io.renbeza.client.meta.binding

/**
 * How an action reaches its target; sent by ordinal, so the order must stay.
 */
enum class ActionType {
    START,
    BIND,
    BIND_TUNNEL,
    UNBIND,
}
