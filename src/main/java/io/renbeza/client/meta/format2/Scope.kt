package io.renbeza.client.meta.format2

/**
 * The part of a [TemplateStore] an operation works on.
 */
interface Scope
