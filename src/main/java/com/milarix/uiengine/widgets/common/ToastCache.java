/*
 * Lazily created singleton that holds a FIFO queue of Toast2 instances and a texture atlas whose
 * frame region gives the minimum toast size. Finished toasts poll and peek this queue to hand off
 * to the next one. releaseInstance removes and disposes every queued toast and the atlas, then
 * drops the singleton so the next getInstance builds a fresh one.
 */
package com.milarix.uiengine.widgets.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Disposable;

import java.util.LinkedList;

public final class ToastCache implements Disposable {
	private static ToastCache instance;
	
	private final LinkedList<Toast2> toasts = new LinkedList<Toast2>();
	private TextureAtlas atlas = new TextureAtlas(Gdx.files.classpath("com/milarix/uiengine/resource/toast_frame_holo.9.pack"));
	
	private ToastCache() {
		
	}
	
	/**
	 * The first call loads the atlas from the classpath, because the field initializer runs in the
	 * constructor.
	 */
	public static ToastCache getInstance() {
		if (instance == null) {
			instance = new ToastCache();
		}
		return instance;
	}
	 
	public static void releaseInstance() {
		if (instance != null) {
			instance.dispose();
			instance = null;
		}
	}
	
	public float getFrameWidth() {
		return atlas.findRegion("toast_frame_holo").getRegionWidth();
	}
	
	public float getFrameHeight() {
		return atlas.findRegion("toast_frame_holo").getRegionHeight();
	}
	
	@Override
	public void dispose() {
		if (toasts.size() > 0) {
			for (Toast2 toast : toasts) {
				toast.removeFromParent();
				toast.dispose();
			}
			toasts.clear();
		}
		
		if (atlas != null) {
			atlas.dispose();
			atlas = null;
		}
	}
	
	public Toast2 pollToast() {
		return toasts.size() > 0 ? toasts.remove() : null;
	}
	
	public Toast2 peekToast() {
		return toasts.size() > 0 ? toasts.get(0) : null;
	}
}
