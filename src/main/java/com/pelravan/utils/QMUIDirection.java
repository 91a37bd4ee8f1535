/*
 * Lists four movement directions, each running from one side to its opposite.
 */
package com.pelravan.utils;

public enum QMUIDirection {
    LEFT_TO_RIGHT,
    TOP_TO_BOTTOM,
    RIGHT_TO_LEFT,
    BOTTOM_TO_TOP,
}
