package io.renbeza.client.meta.model

/**
 * A stored template; [io.renbeza.client.meta.format2.TemplateStoreOperations] addresses its items and uses others as traits.
 */
interface StoredTemplate
