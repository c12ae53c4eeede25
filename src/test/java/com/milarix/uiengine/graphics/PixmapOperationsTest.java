/*
 * Checks two CPU operations on RGBA8888 pixmaps: flipPixmap turning rows over in place, and
 * UIBlurColorFilter blurring in place while keeping a flat colour unchanged.
 */
package com.milarix.uiengine.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.SharedLibraryLoader;
import com.milarix.uiengine.graphics.filter.UIBlurColorFilter;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The pixel work done on the CPU: a frame buffer read back bottom-up is flipped upright, and the
 * folder background is blurred.
 */
public class PixmapOperationsTest
{
	@BeforeClass
	public static void natives()
	{
		// Pixmap is backed by native code, so the gdx library must be loaded before any test
		// builds one.
		new SharedLibraryLoader().load("gdx");
	}

	@Test
	public void flipTurnsTheRowsOver()
	{
		Pixmap pixmap = new Pixmap(2, 3, Pixmap.Format.RGBA8888);
		pixmap.drawPixel(1, 0, 0xff0000ff);
		pixmap.drawPixel(0, 1, 0x00ff00ff);
		pixmap.drawPixel(0, 2, 0x0000ffff);

		// With 3 rows, rows 0 and 2 swap and row 1 stays, so red at (1,0) moves to (1,2) and the
		// empty (1,2) leaves 0 at (1,0).
		assertTrue(UIPixmapUtils.flipPixmap(pixmap));

		assertEquals(0x0000ffff, pixmap.getPixel(0, 0));
		assertEquals(0x00ff00ff, pixmap.getPixel(0, 1));
		assertEquals(0xff0000ff, pixmap.getPixel(1, 2));
		assertEquals(0, pixmap.getPixel(1, 0));
		pixmap.dispose();
	}

	@Test
	public void blurSpreadsAPointAndKeepsAFlatImage()
	{
		Pixmap pixmap = new Pixmap(9, 9, Pixmap.Format.RGBA8888);
		pixmap.setColor(0x808080ff);
		pixmap.fill();
		new UIBlurColorFilter(2).apply(pixmap);
		assertEquals(0x808080ff, pixmap.getPixel(0, 8));

		pixmap.setColor(0);
		pixmap.fill();
		pixmap.drawPixel(4, 4, 0xffffffff);
		new UIBlurColorFilter(1).apply(pixmap);
		// The top byte, red in RGBA8888, shows how much of the white point reached each pixel.
		int centre = pixmap.getPixel(4, 4) >>> 24;
		int near = pixmap.getPixel(5, 4) >>> 24;
		assertTrue(centre < 255 && near > 0 && near <= centre);
		assertEquals(0, pixmap.getPixel(0, 0));
		pixmap.dispose();
	}
}
