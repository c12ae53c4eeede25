/*
 * Draws one textured quad for a UI node from a single vertex array that the batch transforms at
 * draw time. Region setters turn pixel or U/V bounds into texture coordinates and write them into
 * the array. Size, depth and color changes each rewrite only their own slots. Texture references
 * are acquired and released when the texture changes, when a sprite is copied and when it is
 * disposed. Rendering swaps in the sprite's shader and blend function around the draw and restores
 * the batch's blend function afterwards.
 */
package com.milarix.uiengine.nodes;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.NumberUtils;
import com.milarix.uiengine.base.RefCounted;
import com.milarix.uiengine.base.Zone;
import com.milarix.uiengine.graphics.ManagedTexture;
import com.milarix.uiengine.graphics.UISpriteBatch;
import com.milarix.uiengine.math.MatrixStack;
import com.milarix.uiengine.utils.UIException;

public class Sprite extends Node {
    protected Texture texture;
    protected boolean rotated;
    protected int regionWidth, regionHeight;
    protected float minU, maxU, minV, maxV;

    /**
     * Four vertices of six floats each (x, y, z, packed color, u, v), placed in local space at
     * (0,0), (w,0), (w,h) and (0,h) in that order.
     */
    protected final float vertices[] = new float[24];

    /**
     * Blend factors are compared with the batch's current ones in onRender and applied only when
     * they differ.
     */
    protected int srcBlend = 1; // GL_ONE
    protected int dstBlend = 771; // GL_ONE_MINUS_SRC_ALPHA
    /**
     * When true, updateColor premultiplies RGB by alpha before packing.
     */
    protected boolean modifyRGB = true;

    /** Constructor */
    public Sprite() {
        super();
        setAnchorPoint(0.5f, 0.5f);
        setColor(Color.WHITE);
    }

    /**
     * A convenient constructor and it will create a {@link ManagedTexture} from the given file directly.
     * 
     * @param managedFile a managedFile
     */
    public Sprite(FileHandle managedFile) {
        this(new ManagedTexture(managedFile));
    }

    /** Constructor */
    public Sprite(TextureRegion region) {
        super();

        if (region == null) {
            throw new UIException("TextureRegion cannot be null.");
        }

        if (region instanceof TextureAtlas.AtlasRegion) {
            TextureAtlas.AtlasRegion atlasRegion = (TextureAtlas.AtlasRegion) region;

            // getRotatedPackedWidth and getRotatedPackedHeight give the on-screen size of a region
            // that was packed turned, so the node is not sized with width and height swapped.
            if (atlasRegion.rotate) {
                setSize(atlasRegion.getRotatedPackedWidth(), atlasRegion.getRotatedPackedHeight());
            } else {
                setSize(region.getRegionWidth(), region.getRegionHeight());
            }
        } else {
            setSize(region.getRegionWidth(), region.getRegionHeight());

        }

        setAnchorPoint(0.5f, 0.5f);
        setColor(Color.WHITE);

        // setSize runs first so the positions are built; setRegion then fills only the
        // texture-coordinate slots.
        setRegion(region);
    }

    /** Constructor */
    public Sprite(Texture texture) {
        this(texture, 0, 0, texture.getWidth(), texture.getHeight());
    }

    /** Constructor */
    public Sprite(Texture texture, int srcX, int srcY, int srcW, int srcH) {
        super();

        if (texture == null) {
            throw new UIException("Texture cannot be null.");
        }

        // The node size uses magnitudes because a negative width or height only reverses the
        // texture coordinates, which flips the image.
        setSize(Math.abs(srcW), Math.abs(srcH));
        setAnchorPoint(0.5f, 0.5f);
        setColor(Color.WHITE);
        // setTexture comes first so setRegionPixels has a texture to divide by; the full-texture
        // coordinates it sets are replaced on the next line.
        setTexture(texture);

        setRegionPixels(srcX, srcY, srcW, srcH);
    }

    /**
     * Rebuilds only the position and z slots; color and texture coordinates are left as they are.
     * Positions stay in local space because the node transform is applied at draw time.
     */
    private void updateVertices() {
        final float ax1 = 0;
        final float ay1 = 0;
        final float ax2 = getWidth();
        final float ay2 = getHeight();

        vertices[0] = ax1;
        vertices[1] = ay1;
        vertices[2] = mVertexZ;

        vertices[6] = ax2;
        vertices[7] = ay1;
        vertices[8] = mVertexZ;

        vertices[12] = ax2;
        vertices[13] = ay2;
        vertices[14] = mVertexZ;

        vertices[18] = ax1;
        vertices[19] = ay2;
        vertices[20] = mVertexZ;
    }

    /**
     * The new texture is acquired before the old one is released, so reassigning the same texture
     * never lets its count reach zero in between. Passing null only releases the current texture.
     */
    private void onPixmapReady(Texture texture) {
        if (texture != null && texture instanceof RefCounted) {
            ((RefCounted) texture).acquire();
        }

        if (this.texture != null && this.texture instanceof RefCounted) {
            ((RefCounted) this.texture).release();
        }

        this.texture = texture;
    }

    public void setRegionUV(float minU, float minV, float maxU, float maxV) {
        this.minU = minU;
        this.minV = minV;
        this.maxU = maxU;
        this.maxV = maxV;

        if (texture != null) {
            // Derives the region size from the U/V span, for example U from 0.25 to 0.75 on a
            // 256-pixel-wide texture gives round(0.5 * 256) = 128.
            int width = Math.round(Math.abs(maxU - minU) * texture.getWidth());
            int height = Math.round(Math.abs(maxV - minV) * texture.getHeight());

            this.regionWidth = width;
            this.regionHeight = height;
        }

        final float vertices[] = this.vertices;

        // Rotated layout: each corner takes the coordinates the next corner would get without
        // rotation, which turns the image a quarter turn.
        if (rotated) {
            vertices[4] = maxU;
            vertices[5] = maxV;

            vertices[10] = maxU;
            vertices[11] = minV;

            vertices[16] = minU;
            vertices[17] = minV;

            vertices[22] = minU;
            vertices[23] = maxV;
        } else {
            // Vertices at y = 0 take maxV and the top ones take minV, because V grows downward in
            // the texture.
            vertices[4] = minU;
            vertices[5] = maxV;

            vertices[10] = maxU;
            vertices[11] = maxV;

            vertices[16] = maxU;
            vertices[17] = minV;

            vertices[22] = minU;
            vertices[23] = minV;
        }
    }

    /**
     * Sets a new region for this sprite in pixels.
     * 
     * @param srcX X in pixels
     * @param srcY Y in pixels
     * @param srcW width in pixels
     * @param srcH height in pixels
     */
    public void setRegionPixels(int srcX, int srcY, int srcW, int srcH) {
        // Nothing changes without a texture. Example: srcX 32 and srcW 64 on a 128-pixel-wide
        // texture give minU 0.25 and maxU 0.75; a negative srcW yields maxU < minU, a flipped
        // region, while regionWidth keeps the magnitude.
        if (texture != null) {
            float invTexWidth = 1.0f / texture.getWidth();
            float invTexHeight = 1.0f / texture.getHeight();

            this.minU = srcX * invTexWidth;
            this.minV = srcY * invTexHeight;

            this.maxU = (srcX + srcW) * invTexWidth;
            this.maxV = (srcY + srcH) * invTexHeight;

            this.regionWidth = Math.abs(srcW);
            this.regionHeight = Math.abs(srcH);

            final float vertices[] = this.vertices;

            if (rotated) {
                vertices[4] = maxU;
                vertices[5] = maxV;

                vertices[10] = maxU;
                vertices[11] = minV;

                vertices[16] = minU;
                vertices[17] = minV;

                vertices[22] = minU;
                vertices[23] = maxV;
            } else {
                vertices[4] = minU;
                vertices[5] = maxV;

                vertices[10] = maxU;
                vertices[11] = maxV;

                vertices[16] = maxU;
                vertices[17] = minV;

                vertices[22] = minU;
                vertices[23] = minV;
            }
        }
    }

    /**
     * Set a new region to the texture.
     * 
     * @param region {@link TextureRegion}
     */
    public void setRegion(TextureRegion region) {
        // rotated must be set before setRegionUV because it picks the corner layout. A null region
        // throws a NullPointerException at getTexture.
        if (region instanceof TextureAtlas.AtlasRegion) {
            rotated = ((TextureAtlas.AtlasRegion) region).rotate;
        } else {
            rotated = false;
        }

        onPixmapReady(region.getTexture());
        setRegionUV(region.getU(), region.getV(), region.getU2(), region.getV2());
    }

    /**
     * Flip texture by y-axis.
     * 
     * @param y a y-axis flag
     */
    public void setFlipY(boolean y) {
        // Does nothing when the sprite is already in the requested state. In a rotated region the
        // texture's U axis runs along the screen's y axis, so U is reversed there instead of V.
        // Swapping the coordinates between opposite corners (0 with 2, 1 with 3) gives the same
        // result as rebuilding the layout with min and max swapped.
        if (y != isFlipY()) {
            if (rotated) {
                float tempU = minU;
                minU = maxU;
                maxU = tempU;

                float temp;

                temp = vertices[4];
                vertices[4] = vertices[16];
                vertices[16] = temp;

                temp = vertices[10];
                vertices[10] = vertices[22];
                vertices[22] = temp;
            } else {
                float tempV = minV;
                minV = maxV;
                maxV = tempV;

                float temp;

                temp = vertices[5];
                vertices[5] = vertices[17];
                vertices[17] = temp;

                temp = vertices[11];
                vertices[11] = vertices[23];
                vertices[23] = temp;
            }
        }
    }

    /**
     * Sets a new texture to the sprite
     * 
     * @param texture a given texture
     */
    public void setTexture(Texture texture) {
        onPixmapReady(texture);
        // The region resets to the full texture; with null, the old texture coordinates stay but
        // nothing is drawn.
        rotated = false;

        if (texture != null) {
            setRegionPixels(0, 0, texture.getWidth(), texture.getHeight());
        }
    }

    /**
     * Returns the {@link Texture} used by the sprite.
     */
    public Texture getTexture() {
        return texture;
    }

    @Override
    public Object copyWithZone(Zone zone) {
        Sprite copy;
        // A subclass copy passes its own instance in zone.copyObject; otherwise a plain Sprite is
        // created and wrapped in a new Zone for the parent copy.
        if ((zone != null) && (zone.copyObject != null)) {
            copy = (Sprite) zone.copyObject;
        } else {
            copy = new Sprite();
            zone = new Zone(copy);
        }

        super.copyWithZone(zone);

        copy.srcBlend = srcBlend;
        copy.dstBlend = dstBlend;

        // The copy shares the texture and takes its own reference when it is a ManagedTexture, so
        // each sprite's dispose releases once.
        copy.texture = this.texture;
        if (copy.texture != null && copy.texture instanceof ManagedTexture) {
            ((ManagedTexture) copy.texture).acquire();
        }

        copy.rotated = this.rotated;

        copy.minU = this.minU;
        copy.minV = this.minV;
        copy.maxU = this.maxU;
        copy.maxV = this.maxV;

        copy.regionWidth = this.regionWidth;
        copy.regionHeight = this.regionHeight;

        copy.modifyRGB = this.modifyRGB;

        // Copies positions, colors and texture coordinates together, so the copy draws identically
        // without recomputing anything.
        System.arraycopy(this.vertices, 0, copy.vertices, 0, 24);

        return copy;
    }

    /**
     * Return the rotated flag.
     */
    public boolean isRotated() {
        return rotated;
    }

    @Override
    public void dispose() {
        if (texture != null) {
            if (texture instanceof ManagedTexture) {
                ((ManagedTexture) texture).release();
            }

            // Clearing the field makes a second dispose skip the release.
            texture = null;
        }

        super.dispose();
    }

    /**
     * Return whether the texture is flipped by y-axis.
     */
    public boolean isFlipY() {
        // A flip shows as reversed bounds on the axis that setFlipY swaps.
        return rotated ? minU > maxU : minV > maxV;
    }

    @Override
    public boolean isOpacityModifyRGB() {
        return modifyRGB;
    }

    /**
     * Called right before this sprite is drawn, after its shader program has been set on the batch.
     */
    protected void onBeforeDraw() {

    }

    /**
     * @param batch the batch the sprite is drawn with.
     */
    @Override
    public void onRender(UISpriteBatch batch) {
        if (texture != null) {
            if (mShaderProgram != null) {
                // The shader is set before onBeforeDraw runs.
                batch.setShader(mShaderProgram);
                onBeforeDraw();
            }

            boolean locShaderChanged = false;

            // The batch's current blend factors are kept in locals (these shadow the fields) so
            // they can be restored after the draw.
            int srcBlend = batch.getBlendSrcFunc();
            int dstBlend = batch.getBlendDstFunc();

            if ((this.srcBlend != srcBlend) || (this.dstBlend != dstBlend)) {
                batch.setBlendFunction(this.srcBlend, this.dstBlend);
                locShaderChanged = true;
            }

            // Passes local-space vertices with the top of the matrix stack as the transform.
            batch.drawTransformed(texture, vertices, 0, 24, MatrixStack.peek());

            // restore the blend function for the batch
            if (locShaderChanged) {
                batch.setBlendFunction(srcBlend, dstBlend);
            }

            // reset shader
            if (mShaderProgram != null) {
                // The batch shader is reset to null only when this sprite replaced it.
                batch.setShader(null);
            }
        }
    }

    @Override
    public void setOpacityModifyRGB(boolean modify) {
        // updateColor runs only on a real change because it repacks all four vertex colors.
        if (modifyRGB != modify) {
            modifyRGB = modify;
            updateColor();
        }
    }

    @Override
    public void setZ(float z) {
        // Vertices are rebuilt only when z actually changes.
        if (z != mVertexZ) {
            super.setZ(z);
            updateVertices();
        }
    }

    @Override
    protected void sizeChanged() {
        // The parent runs first, and then the positions are rebuilt from the new width and height.
        super.sizeChanged();
        updateVertices();
    }

    @Override
    protected void updateColor() {
        float r = mDisplayedColor.r;
        float g = mDisplayedColor.g;
        float b = mDisplayedColor.b;
        float a = mDisplayedColor.a;

        // Premultiplying matches the default GL_ONE source blend factor.
        if (modifyRGB) {
            r *= a;
            g *= a;
            b *= a;
        }

        // Packs alpha, blue, green and red from high byte to low. Example: white at alpha 0.5 with
        // modifyRGB gives r = g = b = 0.5, so every byte is (int) 127.5 = 127.
        int intBits = (int) (255 * a) << 24 | (int) (255 * b) << 16 | (int) (255 * g) << 8 | (int) (255 * r);
        float color = NumberUtils.intToFloatColor(intBits);

        // The same packed color goes into slot 3 of each of the four vertices.
        vertices[3] = color;
        vertices[9] = color;
        vertices[15] = color;
        vertices[21] = color;
    }
}
