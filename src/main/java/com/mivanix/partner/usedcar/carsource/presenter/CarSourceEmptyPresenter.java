/*
 * Declares an empty presenter class with no fields, methods or base type.
 */
package com.mivanix.partner.usedcar.carsource.presenter;

public class CarSourceEmptyPresenter{
}
