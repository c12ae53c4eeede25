/*
 * Subclass of Sprite with no members of its own, so it behaves exactly like Sprite.
 */
package com.milarix.uiengine.nodes;

public class DefaultSprite extends Sprite {};
