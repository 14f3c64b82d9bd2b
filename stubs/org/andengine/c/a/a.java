// Stand-in for AndEngine: the modifier type that a loop wraps.
package org.andengine.c.a;

public abstract class a {
}
