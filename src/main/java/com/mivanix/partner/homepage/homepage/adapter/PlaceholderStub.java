/*
 * An empty public class with no members and no behavior.
 */
package com.mivanix.partner.homepage.homepage.adapter;

public class PlaceholderStub {
}
