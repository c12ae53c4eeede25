/*
 * Draws one dot per page, the current page using a separate selected sprite. initViews reads an
 * atlas, two icon names and a dp offset from the theme config. loadIcons then gets the images
 * either as atlas regions on the calling thread or, for themes not served from assets, as bitmaps
 * fetched on a worker thread and made into textures on the render thread. Either path ends in
 * addRegions or addPixmaps, which size the dots. updateLayout sizes the node, rebuildDots matches
 * sprites to pageCount and layoutDots centers the row, all working on the inherited dotSprites,
 * selectedDotSprite, pageCount and currentIndex.
 */
package com.milarix.launcher;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.TypedValue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.XmlReader;
import com.milarix.launcher.oldgdx.help.UIAndroidHelper;
import com.milarix.launcherframework.config.LauncherConfig;
import com.milarix.launcherframework.resources.ResourceManager;
import com.milarix.launcherframework.resources.theme.ThemeResourceLoader;
import com.milarix.launcherframework.utils.LauncherUtils;
import com.milarix.launcherframework.views.LauncherView;
import com.milarix.launcherframework.views.PageIndicator;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.Sprite;

import java.util.ArrayList;

public class DotPageIndicator extends PageIndicator {
	/**
	 * Set from the theme config in initViews and read by onScrollStarted on each atlas load.
	 */
	private String atlasName;
	private String normalIconName;
	private String selectedIconName;

	public DotPageIndicator(LauncherView homeScreen) {
		enableTouch();
		ignoreAnchorPointForPosition(true);
		// 设置celllayout的边距
		LauncherConfig.setCelllayoutMarginBottom(
				UIAndroidHelper.getContext(), (int) getY());
	}

	@Override
	protected void initViews() {
		String fileName = "live_dot_page_indicator.xml";
		Resources res = Resources.getSystem();
		try {
			XmlReader.Element root = ThemeResourceLoader.loadConfig(fileName);
			atlasName = root.getAttribute("atlas");
			normalIconName = root.getAttribute("indicator_normal");
			selectedIconName = root.getAttribute("indicator_selected");
			TextureSink loadListener = this;
			// Passing true also loads the atlas dots at once, so something is shown while theme
			// bitmaps are still being fetched.
			loadIcons(loadListener, true);

			// The "y" attribute is in dp; for example, 20 at a density of 2 gives a top offset of
			// 40 px.
			int mTopMargin = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, root.getFloatAttribute("y"),
					res.getDisplayMetrics());
			setPosition(0, mTopMargin);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void addPixmaps(Texture... pixmaps) {
		super.addPixmaps(pixmaps);

		// recompute width/height
		if (dotImage != null && selectedDotImage != null) {
			// Room is made for the selected dot at 1.5× size. Normal 12 px and selected 16 px wide
			// give dotWidth max(12, 24) = 24 and spacing 16 / 3 ≈ 5.33; the 1.0f makes that
			// division float.
			dotWidth = Math.max(dotImage.getRegionWidth(),
					selectedDotImage.getRegionWidth() * 1.5f);
			dotHeight = Math.max(dotImage.getRegionHeight(),
					selectedDotImage.getRegionHeight() * 1.5f);
			setDotSpacing(1.0f
					* Math.max(dotImage.getRegionWidth(),
							selectedDotImage.getRegionWidth()) / 3);
		}
	}

	@Override
	public void addRegions(TextureRegion... regions) {
		super.addRegions(regions);

		// recompute width/height
		if (dotImage != null && selectedDotImage != null) {
			dotWidth = Math.max(dotImage.getRegionWidth(),
					selectedDotImage.getRegionWidth() * 1.5f);
			dotHeight = Math.max(dotImage.getRegionHeight(),
					selectedDotImage.getRegionHeight() * 1.5f);
			setDotSpacing(1.0f
					* Math.max(dotImage.getRegionWidth(),
							selectedDotImage.getRegionWidth()) / 3);
		}
	}

	@Override
	protected void updateLayout() {
		// With no pages the node collapses to zero size, and rebuildDots still runs and disposes
		// every normal dot sprite.
		if (pageCount <= 0) {
			dotWidth = 0;
			dotHeight = 0;
			setSize(0, 0);
		} else {
			dotWidth = Math.max(dotImage.getRegionWidth(),
					selectedDotImage.getRegionWidth() * 1.5f);
			dotHeight = Math.max(dotImage.getRegionHeight(),
					selectedDotImage.getRegionHeight() * 1.5f);
			setSize(Gdx.graphics.getWidth(), dotHeight);
		}

		rebuildDots();
	}

	/**
	 * The row is centered on screen width. With the sizes above, 5 pages and a width of 1080, the
	 * row spans 24×5 + 5.33×4 ≈ 141.3, so x starts at ≈ 469.3 and the first dot's center sits at ≈
	 * 481.3.
	 */
	@Override
	protected void layoutDots() {
		// layout dots
		float x = (Gdx.graphics.getWidth() - (dotWidth * pageCount + dotSpacing
				* (pageCount - 1))) / 2;
		Sprite dot = null;
		for (int i = 0, index = 0; i < pageCount; i++) {
			// index counts only non-selected pages, so normal sprites map to pages in order with
			// the selected slot skipped.
			if (currentIndex == i) {
				dot = selectedDotSprite;
			} else {
				if (index < dotSprites.size()) {
					dot = dotSprites.get(index);
				}
				index++;
			}

			if (dot != null) {
				dot.setPosition(x + dotWidth / 2, (getHeight() - dotHeight)
						/ 2 + dotHeight / 2);
			}

			x += dotWidth + dotSpacing;
		}
	}

	@Override
	protected void rebuildDots() {
		removeAllChildren();

		// Starts as every existing sprite; each reused one is taken out, so whatever remains after
		// the loop is surplus.
		ArrayList<Sprite> removes = new ArrayList<Sprite>(dotSprites);

		Node child = null;
		for (int i = 0, index = 0; i < pageCount; i++) {
			if (currentIndex == i) {
				child = selectedDotSprite;
			} else {
				if (index < dotSprites.size()) {
					child = dotSprites.get(index);
					removes.remove(child);
				} else {
					child = new Sprite(dotImage);
					dotSprites.add((Sprite) child);
				}
				index++;
			}
			child.setTag(i);
			addChild(child);
		}

		// Surplus sprites are detached and disposed, for example the third of three when pageCount
		// drops so only two normal dots are needed.
		for (Sprite spr : removes) {
			dotSprites.remove(spr);
			spr.removeFromParent();
			spr.dispose();
		}
		removes.clear();

		layoutDots();
	}

	@Override
	public void dispose() {
		super.dispose();
		removeAllChildren();
		for (Sprite dot : dotSprites) {
			dot.dispose();
		}
		dotSprites.clear();
		selectedDotSprite.dispose();
	}

	@Override
	public void onReceive(Object object) {
		// Passing false means that, for themes not served from assets, only the worker-thread load
		// runs and no immediate atlas load is made.
		TextureSink loadListener = this;
		loadIcons(loadListener, false);
	}

	private void loadIcons(final TextureSink loadListener, boolean isFirst) {
		final ResourceManager res = ResourceManager.getInstance();
		// The built-in theme is the one served from the app's assets ("assets"/"icon_assets" or the
		// package theme with no source).
		String source = res.getCurrentTheme().sourceId;
		if (source.length() == 0 || source.endsWith("assets")) {
			onScrollStarted(loadListener);
		} else {
			new Thread() {
				@Override
				public void run() {
					final Bitmap normal = res
							.getBitmap("theme_dot_page_indicator_icon_normal");
					if (normal == null) {
						// A missing normal or selected bitmap falls back to the atlas images.
						UIAndroidHelper.postToRenderThread(new Runnable() {
							public void run() {
								onScrollStarted(loadListener);
							}
						});
						return;
					}
					final Bitmap selected = res
							.getBitmap("theme_dot_page_indicator_icon_selected");
					if (selected == null) {
						UIAndroidHelper.postToRenderThread(new Runnable() {
							public void run() {
								onScrollStarted(loadListener);
							}
						});
						return;
					}
					UIAndroidHelper.postToRenderThread(new Runnable() {
						public void run() {
							// Textures are built inside the posted runnable so the GL objects are
							// made on the render thread.
							Texture textures[] = {
									LauncherUtils.createTexture(normal),
									LauncherUtils.createTexture(selected) };
							loadListener.addPixmaps(textures);
						}
					});
				}
			}.start();
			if (isFirst) {
				onScrollStarted(loadListener);
			}
		}
	}

	private void onScrollStarted(final TextureSink loadListener) {
		TextureRegion dot = ThemeResourceLoader.loadTextureRegion(atlasName,
				normalIconName);
		if (dot == null) {
			// A missing region is reported as one null region, and both filter calls are skipped.
			loadListener.addRegions((TextureRegion) null);
			return;
		}
		TextureRegion selectedDot = ThemeResourceLoader.loadTextureRegion(
				atlasName, selectedIconName);
		if (selectedDot == null) {
			loadListener.addRegions((TextureRegion) null);
			return;
		}
		dot.getTexture().setFilter(TextureFilter.Linear,
				TextureFilter.Linear);
		selectedDot.getTexture().setFilter(TextureFilter.Linear,
				TextureFilter.Linear);
		loadListener.addRegions(dot, selectedDot);
	}
}
