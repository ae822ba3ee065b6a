/*
 * Stand-in for PageIndicatorView's animation types (com.rd, not served): part of a small working
 * replacement. Only the type the app asks for.
 */
package com.rd.animation;

public enum AnimationType {
    WORM
}
