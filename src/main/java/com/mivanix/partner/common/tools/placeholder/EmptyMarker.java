/*
 * Declares an empty public class with no fields or methods.
 */
package com.mivanix.partner.common.tools.placeholder;

public class EmptyMarker {
}
