package io.renbeza.client.meta.acquirer

// True when the acquirer store id is just the store id as text.
internal val StoreImpl.defaultedAcquirerStoreId: Boolean
    get() = id.toString() == acquirerStoreId
