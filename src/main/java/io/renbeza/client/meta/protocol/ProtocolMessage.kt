package io.renbeza.client.meta.protocol

typealias ProtocolMessage = Message2
