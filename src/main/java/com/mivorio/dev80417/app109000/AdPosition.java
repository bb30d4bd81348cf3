/*
 * A non-null AdPosition is always NONE, its only constant.
 */
package com.mivorio.dev80417.app109000;

/** Where a screen's ads sit in its content layout; NONE places none. */
public enum AdPosition {
    NONE
}
