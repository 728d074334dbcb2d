/*
 * Empty class with no fields or methods, so it adds no behaviour.
 */
package com.mivanix.partner.common.tools.widget;

public class EmptyMarkerView
{
}
