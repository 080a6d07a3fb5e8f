package io.renbeza.client.meta.protocol

/** The failure that ends a bridge; remote when the other side caused it. */
typealias RemoteException2 = ClientFailure
