/*
 * Builds a non-remote MessageException whose text holds the message id and timeout.
 */
package io.renbeza.client.meta.protocol

class RequestTimeoutException(message: Message2, timeout: Long) : MessageException(
  message,
  "${message.id}: __851b407b675e29cc6c858f1f5c5a4a9556ad0d38e0c78c76ff6a1baa6a345511__ > $timeout", remote = false
)
