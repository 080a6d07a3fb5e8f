/*
 * Reports a rejected Message2 as a remote MessageException keyed by its id.
 */
package io.renbeza.client.meta.protocol

class RejectedMessageException(message: Message2) : MessageException(
  message,
  "${message.id}: !${message.protocol}", remote = true
)
