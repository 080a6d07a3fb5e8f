/*
 * Shared AID prefix that TemplateResolver checks before any processor name.
 */
package io.renbeza.client.meta.request

const val templatePrefix = "D5780000021010"
