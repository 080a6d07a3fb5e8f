package io.renbeza.client.meta.transport

/** The order of a paged list; sent as its ordinal. */
enum class PageOrder { ASCENDING, DESCENDING }
