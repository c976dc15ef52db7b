/*
 * Stand-in for HappyBubble's automatic placement choices (not served by any registry).
 */
package com.xujiaji.happybubble;

public enum Auto {
    /** Below the clicked view if it fits there, else above it. */
    UP_AND_DOWN
}
