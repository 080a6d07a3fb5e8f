package io.renbeza.client.meta.transport

/** The items of one page of a longer list, with where the page lies in it. */
class PagedList<T>(items: List<T>, val page: Page) : List<T> by items {

    class Page(val total: Int, val offset: Int, val limit: Int?, val filtered: Boolean, val exhausted: Boolean, val order: PageOrder?, val accurate: Boolean)
}
