/*
 * Declares a class with no fields or methods, holding no state.
 */
package com.game.engine.core.misc;

public class EmptyMarker {
}
