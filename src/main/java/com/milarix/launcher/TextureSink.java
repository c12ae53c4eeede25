package com.milarix.launcher;

public interface TextureSink {

	void addRegions(com.badlogic.gdx.graphics.g2d.j... texture);
	void addPixmaps(com.badlogic.gdx.graphics.m... pixmaps);

}
