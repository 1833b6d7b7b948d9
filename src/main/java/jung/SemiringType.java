/*
 * Declares four semiring kinds, one of them meaning no semiring.
 */
package jung;

enum SemiringType{
	none, weighted, fuzzy, notWeighted
}
