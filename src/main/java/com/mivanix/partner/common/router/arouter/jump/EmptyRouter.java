/*
 * Declares a class with no members; it defines no routes.
 */
package com.mivanix.partner.common.router.arouter.jump;

public class EmptyRouter {
}
