/*
 * Draws a quad textured with a wallpaper blurred by a WallpaperBlur helper, which this node owns
 * and disposes. setBlurProgress passes the blur level to the helper and hides the node at or below
 * 0.05. The overridden setVisible applies the same threshold, so other callers cannot show a node
 * whose blur is too weak. Each onRender pauses the sprite batch and re-runs the blur only when a
 * one-shot pending flag or a continuous request is set. It then takes the helper's output texture,
 * resumes the batch and draws.
 */
package com.milarix.launcher;

import com.milarix.uiengine.graphics.UISpriteBatch;

public class BlurWallpaperNode extends GaussianModelQuad
{
    private WallpaperBlur blurController;
    private boolean blurRequested = false;
    /**
     * One-shot flag, cleared after the next blur pass; blurRequested instead stays set until
     * requestBlur(false).
     */
    private boolean blurPending = false;

    public BlurWallpaperNode(float width, float height, float depth, com.badlogic.gdx.graphics.Pixmap bitmap, com.badlogic.gdx.graphics.Pixmap smallBitmap)
    {
        super(width, height, depth);
        blurController = new WallpaperBlur(bitmap, smallBitmap);
    }

    @Override
    public void dispose()
    {
        super.dispose();
        blurController.dispose2();
    }

    public void setBlurProgress(float progress)
    {
        // The controller still gets every progress value; only visibility depends on it. For
        // example, 0.05 hides the node and 0.06 shows it.
        if (progress <= 0.05f)
        {
            super.setVisible(false);
        }
        else
        {
            super.setVisible(true);
        }
        blurController.setProgress(progress);
    }

    @Override
    public void setVisible(boolean visibile)
    {
        // Reads the helper's stored progress, so a caller asking for true still gets a hidden node
        // while progress is 0.05 or less.
        if (blurController.progress <= 0.05f)
        {
            super.setVisible(false);
        }
        else
        {
            super.setVisible(visibile);
        }
    }

    public void setWallpaper(com.badlogic.gdx.graphics.Pixmap bitmap, com.badlogic.gdx.graphics.Pixmap smallBitmap)
    {
        blurController.setBitmaps(bitmap, smallBitmap);
    }

    @Override
    public void onRender(UISpriteBatch spriteBatch)
    {
        // The batch is ended while the blur runs and begun again before the quad draws itself.
        spriteBatch.end();
        if (blurPending || blurRequested)
        {
            // we don't call render if not necessary
            blurController.applyBlur();
            blurPending = false;
        }
        // Set on every frame, so frames without a blur pass reuse the last output texture.
        setTexture(blurController.getOutputTexture());
        spriteBatch.begin();
        super.onRender(spriteBatch);
    }

    /**
     * Enables or disables blurring on every frame.
     *
     * @param needUIBlurModelRender whether the blur is applied on every frame
     */
    public void requestBlur(boolean needUIBlurModelRender)
    {
        blurRequested = needUIBlurModelRender;
        if (blurRequested)
        {
            // request done
            blurPending = false;
        }
    }

    public void setBlurPending(boolean _blurPending)
    {
        this.blurPending = _blurPending;
    }
}
