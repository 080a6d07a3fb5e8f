/*
 * Factory helpers that assemble receipt templates: blocks and their states, indexed sequences,
 * text and character values, choices and named fields. parseState turns a state name into either a
 * TransactionStatus constant or a NegatableName. accepts tests a state against a target block's
 * kind and plain state sets.
 */
package io.renbeza.client.meta.receipt

import io.renbeza.client.meta.format2.TransactionStatus
import io.renbeza.client.meta.receipt.State.Negatable
import java.util.Locale

/** States: KIND or NAME */
@JvmOverloads
fun parseState(name: String, negated: Boolean = false): Negatable {
  // The name is trimmed and uppercased with Locale.US, so " foo " becomes "FOO". An empty result
  // fails the require check with "!state".
  val normalized = name.trim().uppercase(Locale.US)
  require(normalized.isNotEmpty()) { "!state" }
  
  return try {
    // Any exception from valueOf, such as an unknown name, falls back to NegatableName(normalized,
    // negated). A matched constant is returned itself only when it is not negated.
    val state = TransactionStatus.valueOf(normalized)
    if (negated) NegatableName(state.name, true) else state
  } catch (_: Exception) {
    NegatableName(normalized, negated)
  }
}

fun accepts(target: State?, state: State.Named?): Boolean {
  if (target == null) return false
  val isKind = state is TransactionStatus
  // An empty set for the state's category accepts anything. This check runs before the null check,
  // so a null state is judged against plainStates.
  if (if (isKind) target.kindStates.isEmpty() else target.plainStates.isEmpty()) return true
  if (state == null) return true
  return if (isKind) target.kindStates.contains(state)
  else if (state.isDefault()) !target.plainStates.contains(state) else target.plainStates.contains(state)
}

fun withStates(target: State, states: Set<Negatable>): State {
  // The target's traits are copied into a new State with the same name and the given states in
  // place of the old ones.
  val traits = target.traits.values.toTypedArray()
  return State(target.name, states, *traits)
}

fun only(target: State, state: Negatable): State = withStates(target, setOf(state))

fun block(name: String, vararg traits: Trait): State {
  return State(name, *traits)
}

@JvmOverloads
fun blockSequence(block: State, template: Traits, vararg templates: Traits, indexed: Boolean = true): IndexedTemplates {
  // The block comes first in the list, then the templates in argument order.
  return IndexedTemplates(indexed, listOf(block, template) + templates)
}

@JvmOverloads
fun sequence(template: Traits, vararg templates: Traits, indexed: Boolean = true): IndexedTemplates {
  return IndexedTemplates(indexed, listOf(template) + templates)
}

fun character(text: Char, mandatory: Boolean = true): TextValue {
  // With mandatory set, MandatoryRule is passed ahead of any other trait.
  return if (mandatory) TextValue(text.toString(), MandatoryRule) else TextValue(text.toString())
}

fun character(text: Char, trait: Trait, mandatory: Boolean = true): TextValue {
  return if (mandatory) TextValue(text.toString(), MandatoryRule, trait) else TextValue(text.toString(), trait)
}

fun text(text: CharSequence, vararg traits: Trait, mandatory: Boolean = true): TextValue {
  return if (mandatory) {
    // Add the mandatory rule only when it is not already among the traits.
    if (MandatoryRule in traits) TextValue(text, *traits) else TextValue(text, MandatoryRule, *traits)
  } else {
    TextValue(text, *traits)
  }
}

fun choice(
  first: Traits,
  second: Traits,
  vararg traits: Trait
): Choice {
  return Choice(listOf(first, second), *traits)
}


fun choice(
  first: Traits,
  second: Traits,
  third: Traits,
  vararg traits: Trait
): Choice {
  return Choice(listOf(first, second, third), *traits)
}


fun choice(
  first: Traits,
  second: Traits,
  third: Traits,
  fourth: Traits,
  vararg traits: Trait
): Choice {
  return Choice(listOf(first, second, third, fourth), *traits)
}


fun choice(
  first: Traits,
  second: Traits,
  third: Traits,
  fourth: Traits,
  fifth: Traits,
  vararg traits: Trait
): Choice {
  return Choice(listOf(first, second, third, fourth, fifth), *traits)
}

fun field(name: String, vararg traits: Trait): NamedValue {
  // The false flag marks a required field. optionalField passes true instead.
  return NamedValue(name, false, *traits)
}

fun optionalField(name: String, vararg traits: Trait): NamedValue {
  return NamedValue(name, true, *traits)
}
