package io.renbeza.client.meta.process

import java.util.Objects

class ProcessInfo constructor(
        val module: String,
        val affiliation: Affiliation,
        val processId: Int,
        val processName: String?,
        val main: Boolean,
        name: Any? = null)
    : Named
{

    // Without an explicit name, the affiliation's string form is used, so name is never null.
    override val name: String = (name ?: affiliation).toString()

    // A leading "~" marks a non-main process. For example, module "app", name "x" and id 42 give
    // "app:x:42" when main and "~app:x:42" otherwise.
    private val description: String
            = if (main) "$module:${this.name}:$processId"
            else        "~$module:${this.name}:$processId"

    // Passing a processId flips main. The affiliation is always derived and processName always
    // dropped, so a copy never equals its source.
    fun copy(processId: Int? = null, name: Any? = null): ProcessInfo {
        return ProcessInfo(
                module      = module,
                affiliation = affiliation.derived(),
                processId   = processId ?: this.processId,
                processName = null,
                main        = if (processId != null) !main else main,
                name        = name
        )
    }

    // Affiliation is compared by identity, not equals.
    override fun equals(other: Any?): Boolean
            = other is ProcessInfo
            && (this === other
                    || processId == other.processId
                    && affiliation === other.affiliation
                    && module == other.module
                    && processName == other.processName
                    && main == other.main
                    && name == other.name)

    // Only module and affiliation are hashed. Equal instances share an identical affiliation, so
    // they hash alike.
    override fun hashCode(): Int
            = Objects.hash(module, affiliation)

    override fun toString(): String
            = description

}
