/*
 * Declares an empty public class with no fields or methods.
 */
package com.pro.betaggn;

public class check {
}
