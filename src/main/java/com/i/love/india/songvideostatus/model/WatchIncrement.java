/*
 * Declares an empty class with no fields or methods.
 */
package com.i.love.india.songvideostatus.model;

public class WatchIncrement {
}
