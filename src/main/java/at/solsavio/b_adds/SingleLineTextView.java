/*
 * Empty class with no fields or methods, so it adds no behaviour.
 */
package at.solsavio.b_adds;

public class SingleLineTextView {
}
