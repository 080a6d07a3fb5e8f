/*
 * Public entry points for building receipt layout pieces, each forwarding its arguments unchanged
 * to another builder under a different name. No function here holds state or adds logic, so
 * results, checks and failures all come from the target. Vararg parameters are spread with * so
 * their elements arrive as separate arguments.
 */
package io.renbeza.client.meta.receipt

import io.renbeza.client.meta.receipt.State.Negatable
import java.util.SortedMap

public fun optionOf(text: String): Negatable = parseState(text)
public fun optionOf(text: String, flag: Boolean): Negatable = parseState(text, flag)
public fun withOptions(state: State, options: Set<Negatable>): State = withStates(state, options)
public fun patternOf(pattern: String, vararg traits: Trait): State = block(pattern, *traits)
public fun patternRowOf(state: State, first: Traits, vararg rest: Traits): IndexedTemplates = blockSequence(state, first, *rest)
/**
 * Taking rest as an Array lets flag follow it, and flag is passed by name as indexed because it
 * comes after the spread vararg.
 */
public fun patternRowOf(state: State, first: Traits, rest: Array<Traits>, flag: Boolean): IndexedTemplates = blockSequence(state, first, *rest, indexed = flag)

public fun rowOf(first: Traits, vararg rest: Traits): IndexedTemplates = sequence(first, *rest)
/**
 * Same pattern as patternRowOf: rest is spread and flag goes by name as indexed.
 */
public fun rowOf(first: Traits, rest: Array<Traits>, flag: Boolean): IndexedTemplates = sequence(first, *rest, indexed = flag)
public fun padderOf(pad: Char, flag: Boolean): TextValue = character(pad, flag)
public fun padderOf(pad: Char, trait: Trait, flag: Boolean): TextValue = character(pad, trait, flag)

/**
 * The groupOf overloads differ only in how many leading Traits they take, from two to five, before
 * the Trait varargs passed on to choice.
 */
public fun groupOf(first: Traits, second: Traits, third: Traits, fourth: Traits, fifth: Traits, vararg traits: Trait): Choice = choice(first, second, third, fourth, fifth, *traits)
public fun groupOf(first: Traits, second: Traits, third: Traits, fourth: Traits, vararg traits: Trait): Choice = choice(first, second, third, fourth, *traits)
public fun groupOf(first: Traits, second: Traits, third: Traits, vararg traits: Trait): Choice = choice(first, second, third, *traits)
public fun groupOf(first: Traits, second: Traits, vararg traits: Trait): Choice = choice(first, second, *traits)

/**
 * flag is named as mandatory because it follows the spread traits.
 */
fun sequenceOf(sequence: CharSequence, traits: Array<Trait>, flag: Boolean): TextValue = text(sequence, *traits, mandatory = flag)

public fun matches(state: State, named: Negatable): Boolean = accepts(state, named)
fun isBlankText(sequence: CharSequence): Boolean = isDigits(sequence)
fun isEmptyTraits(map: SortedMap<String, Trait>): Boolean = allOptional(map)

fun withOption(state: State, named: Negatable): State = only(state, named)
public fun namedValueOf(name: String, vararg traits: Trait): NamedValue = field(name, *traits)
public fun valueOf(name: String, vararg traits: Trait): NamedValue = optionalField(name, *traits)
