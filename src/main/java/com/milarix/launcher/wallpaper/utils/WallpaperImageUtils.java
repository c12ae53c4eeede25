/*
 * Helpers that turn images into wallpaper textures. findLatestCameraImagePath finds the newest jpg
 * or png in a camera folder on external storage, and loadGalleryBitmap decodes such a file at
 * reduced size, then scales it. createSolidBitmap builds a single-color bitmap.
 * createManagedTexture and toTextureRegion upload a bitmap as a GL texture and recycle the bitmap
 * along the way. stripHashPrefix drops a leading # from a hex color string.
 */
package com.milarix.launcher.wallpaper.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import com.milarix.launcherframework.utils.BitmapUtils;
import com.milarix.uiengine.graphics.ManagedPixmapTextureData;
import com.milarix.uiengine.graphics.ManagedTexture;
import com.milarix.uiengine.graphics.UIBitmapUtils;
import com.milarix.uiengine.utils.UIConfiguration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class WallpaperImageUtils
{
    public static String findLatestCameraImagePath(Context context)
    {
        File[] files = null;

        String imagePath = null;
        File SDPath = Environment.getExternalStorageDirectory();
        File dcimpath = new File(SDPath + "/DCIM/Camera/");
        files = dcimpath.listFiles();

        // listFiles gives null only when the folder is missing or unreadable, so DCIM/100MEDIA is
        // tried just then; an empty Camera folder yields an empty array and no fallback.
        if (files == null)
        {
            File sdcardDir = new File(SDPath + "/DCIM/100MEDIA/");

            files = sdcardDir.listFiles();
        }

        if (files != null)
        {
            // Starting at 0 means a file whose lastModified is 0, which File reports when the time
            // is unknown, is never chosen; the strict comparison keeps the first file seen on
            // ties.
            long maxModified = 0;
            File latestImage = null;

            for (int i = 0; i < files.length; i++)
            {
                File image = files[i];

                // Only these four exact suffixes match, so names ending in .Jpg or .jpeg are
                // skipped.
                if (image.toString().endsWith(".jpg") || image.toString().endsWith(".png")
                        || image.toString().endsWith(".JPG") || image.toString().endsWith(".PNG"))
                {

                    long modified = image.lastModified();

                    if (modified > maxModified)
                    {
                        latestImage = image;
                        maxModified = modified;
                    }
                }
            }

            if (latestImage != null)
            {
                imagePath = latestImage.getPath();
            }
        }

        // Null when neither folder can be listed or no matching image is found.
        return imagePath;
    }

    /**
     * Returns null when the bitmap is null or can't be converted; the region covers the whole
     * texture.
     */
    public static TextureRegion toTextureRegion(Bitmap bitmap, int width, int height)
    {
        ManagedTexture texture = createManagedTexture(bitmap, width, height);

        if (texture == null)
        {
            return null;
        }

        return new TextureRegion(texture);
    }

    public static ManagedTexture createManagedTexture(Bitmap bitmap, int width, int height)
    {
        ManagedTexture texture = null;

        if (bitmap != null)
        {
            Pixmap imagePixmap = null;

            imagePixmap = UIBitmapUtils.toPixmap(bitmap, true);

            // The bitmap is recycled even when conversion failed, so callers must not use it after
            // this call.
            if (!bitmap.isRecycled())
            {
                bitmap.recycle();
            }

            // When the GL context is released on pause, ManagedPixmapTextureData keeps the pixmap
            // so the texture can be reloaded; otherwise PixmapTextureData is built with
            // disposePixmap true and frees the pixmap after upload.
            boolean manage = UIConfiguration.getInstance().isReleaseContextOnPause();

            if (imagePixmap != null)
            {
                PixmapTextureData textureData = null;

                if (manage)
                {
                    textureData = new ManagedPixmapTextureData(imagePixmap);
                }
                else
                {
                    textureData = new PixmapTextureData(imagePixmap, null, false, true);
                }

                texture = new ManagedTexture(textureData)
                {
                    /**
                     * {@inheritDoc}
                     */
                    @Override
                    public void dispose()
                    {
                        // A zero GL handle means there is nothing to release, and returning early
                        // also skips the pixmap disposal below.
                        if (glHandle == 0)
                        {
                            return;
                        }

                        // managed texture data keeps its own pixmap, release it together with the texture
                        if (getTextureData().isManaged())
                        {
                            ((ManagedPixmapTextureData) getTextureData()).getPixmap().dispose();
                        }

                        super.dispose();
                    }
                };
            }
        }

        return texture;
    }

    /**
     * 加照片图片
     */
    public static Bitmap loadGalleryBitmap(String photoImagePath, int width, int height)
    {
        Bitmap resultBitmap = null;
        FileInputStream fis = null;

        try
        {
            // A missing file is caught and leads to a null result; the stream is closed in finally
            // whether or not decoding succeeds.
            fis = new FileInputStream(photoImagePath);

            BitmapFactory.Options options = new BitmapFactory.Options();
            // The decoder rounds inSampleSize down to a power of two, so 10 acts as 8 and a
            // 4000x3000 photo decodes to about 500x375.
            options.inSampleSize = 10;

            Bitmap temp = BitmapFactory.decodeStream(fis, null, options);

            // Fitted to the current GL screen size first, then resized to the requested width and
            // height.
            Bitmap bitmap = BitmapUtils.fitToScreen(temp, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            resultBitmap = BitmapUtils.resizeBitmap(bitmap, width, height);
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (fis != null)
            {
                try
                {
                    fis.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return resultBitmap;
    }

    public static Bitmap createSolidBitmap(int r, int g, int b)
    {

        // A 10x10 bitmap suffices for one color because scaling it keeps every pixel the same.
        return createSolidBitmap(r, g, b, 10, 10);
    }

    /**
     * 生产一个指定高宽 特定色彩的图片，认为透明度为255 纯色值 即ffffffff格式
     */
    public static Bitmap createSolidBitmap(int r, int g, int b, int width, int height)
    {
        // Width and height must be positive; Bitmap.createBitmap throws for zero or negative
        // sizes.
        int[] pix = new int[width * height];
        for (int y = 0; y < height; ++y)
        {
            for (int x = 0; x < width; ++x)
            {
                int index = y * width + x;
                // Channels are expected in 0..255, since larger values spill into the next
                // channel; r=255, g=128, b=0 gives 0xFFFF8000.
                pix[index] = 0xff000000 | r << 16 | g << 8 | b;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pix, 0, width, 0, 0, width, height);
        return bitmap;
    }

    public static String stripHashPrefix(String hexColor)
    {

        String result = hexColor;

        if (hexColor != null && hexColor.startsWith("#"))
        {

            // For example "#FF8800" becomes "FF8800"; null or unprefixed input is returned
            // unchanged.
            result = hexColor.substring(1, hexColor.length());
        }
        return result;
    }

}
