package io.renbeza.client.meta.binding

/**
 * An action slot that is either confined to the [action]'s sequence or can be explicitly positioned in an order
 * amongst other slots.
 */
class ActionSlot(val action: ActionRequest, val collate: Int) {

    override fun equals(other: Any?): Boolean {
        if (other !is ActionSlot) return false
        if (other === this) return true
        // Positioned slots compare by collate, others by the action's sequence.
        if (collate > 0) {
            if (collate != other.collate) return false
            if (action != other.action) return false
            return true
        } else {
            if (action != other.action) return false
            if (other.collate > 0) return false
            if (action.sequence != other.action.sequence) return false
            return true
        }
    }

    /** Returns the hash code of the action. */
    override fun hashCode() = action.hashCode()

    /**
     * Non-positive collate prints just the action, e.g. "3@action" only for collate 3.
     */
    override fun toString() = if (collate <= 0) "$action" else "$collate@$action"
}
