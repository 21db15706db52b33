/*
 * Declares an annotation type with no elements, used only as a tag.
 */
package app.annotations;

public @interface Marker {
}
