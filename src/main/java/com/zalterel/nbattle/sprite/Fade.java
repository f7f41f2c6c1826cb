/*
 * Direction of a fade, carried by Collision and passed to listeners when it finishes.
 */
package com.zalterel.nbattle.sprite;

public enum Fade {
	IN,
	OUT
}
