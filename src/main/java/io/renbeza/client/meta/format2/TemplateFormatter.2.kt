package io.renbeza.client.meta.format2

internal class TemplateFormatter {

  class ListLookupFunction(
    private val scope: Scope,
    private val name: String,
    private val list: List<*>
  ) : (ColumnRenderer) -> Any? {
    /**
     * Holds scope, name and list so any renderer can parse them later.
     */
    override fun invoke(renderer: ColumnRenderer): Any? = renderer.parseColumn(scope, name, list)
  }
}
