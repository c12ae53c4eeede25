/*
 * Blurs a downscaled wallpaper image on the GPU with a two-pass separable Gaussian blur. The
 * constructor wraps a full-size and a scaled pixmap in textures, creates two RGB888 framebuffers
 * the size of the scaled image, takes or compiles the vertical and horizontal shaders from the
 * shared ShaderManager, and builds a quad mesh. setProgress sets the radius, and applyBlur builds
 * the weights, renders the vertical pass into the first framebuffer, then renders the horizontal
 * pass from it into the second. getOutputTexture then returns the second buffer's texture, or the
 * unblurred source when progress is small. setBitmaps can replace both images, and dispose2 frees
 * the GPU objects.
 */
package com.milarix.launcher;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;
import com.milarix.uiengine.graphics.ManagedPixmapTextureData;
import com.milarix.uiengine.shaders.ShaderManager;
import com.milarix.uiengine.utils.UIConfiguration;
import com.milarix.uiengine.utils.UIException;

public class WallpaperBlur
{
	
	/**
	 * 内部使用的framebuffers
	 */
	private FrameBuffer[]				frameBuffers = new FrameBuffer[2];
	/**
	 * 内部使用的shaders
	 */
	private ShaderProgram[]						shaders		= new ShaderProgram[2];

	/**
	 * 控制模糊程度的值,目前只使用高斯模糊
	 */
	float											blurRadius	= 1.0f;
	/**
	 * Read only by the texture dispose overrides, which skip disposal when it is zero; at 2 they
	 * always dispose.
	 */
	final float										downsampleRatio = 2f;
	final float     								maxBlurRadius = 16.0f;
	/**
	 * Turns progress into radius: progress 1 gives radius 15.
	 */
	final float     								blurRadiusScale = 15.0f;
	/**
	 * Points at either srcBuffer or the second framebuffer's texture and owns neither.
	 */
	Texture 										outputTexture;
	/**
	 * Two triangles covering clip space from -1 to 1 at z 0, so each pass fills the whole
	 * framebuffer.
	 */
	float[]													quadVertices = 			 {
	        																						 1, 1, 0, 
	        																						-1, 1, 0, 
	        																						-1,-1, 0,
	        																						-1,-1, 0,
	        																						 1,-1, 0, 
	        																						 1, 1, 0};
	Texture 										scaleBuffer;
	Texture 	                                    srcBuffer;
	/**
	 * 内部使用的mesh
	 */
	Mesh											mesh;
	/**
	 * 最小进度值与当前的过程值
	 */
	float                                           minProgress = 0.1f;
	/**
	 * Only compared against 0.02 in applyBlur to decide whether to blur at all.
	 */
	float                                           progress = 0;

	public Texture getOutputTexture()
	{
		return outputTexture;
	}

	private void setOutputTexture(Texture texture)
	{
		outputTexture = texture;
	}

	public WallpaperBlur(Pixmap srcPixmap, Pixmap srcscalePixmap)
	{
		// When the GL context is released on pause, textures use ManagedPixmapTextureData, which
		// keeps its pixmap; otherwise plain PixmapTextureData is built with disposePixmap true, so
		// libGDX frees the pixmap after upload.
		boolean m_hasManaged = UIConfiguration.getInstance().isReleaseContextOnPause();
		
		PixmapTextureData textureData = null;
		if(m_hasManaged)
		{
			textureData = new ManagedPixmapTextureData(srcscalePixmap);
		}
		else
		{
		    textureData = new PixmapTextureData(srcscalePixmap, null, false, true);
		}	
		// The override also frees the pixmap kept by managed texture data, which the plain texture
		// dispose would not free.
		scaleBuffer = new Texture(textureData) {
			@Override
			public void dispose() {
				if(downsampleRatio != 0)
				{
					if(getTextureData().isManaged())
					{
						((ManagedPixmapTextureData) getTextureData()).getPixmap().dispose();
					}
					super.dispose();
				}
			}
		};

		if(m_hasManaged)
		{
			textureData = new ManagedPixmapTextureData(srcPixmap);
		}
		else
		{
		    textureData = new PixmapTextureData(srcPixmap, null, false, true);
		}	
		srcBuffer = new Texture(textureData) {
			@Override
			public void dispose() {
				if(downsampleRatio != 0)
				{
					if(getTextureData().isManaged())
					{
						((ManagedPixmapTextureData) getTextureData()).getPixmap().dispose();
					}
					super.dispose();
				}
			}
		};

		scaleBuffer.setFilter(Texture.TextureFilter.Linear,
				Texture.TextureFilter.Linear);
		srcBuffer.setFilter(Texture.TextureFilter.Linear,
				Texture.TextureFilter.Linear);

		// Both buffers match the scaled image, not the source, with no alpha and no depth buffer.
		frameBuffers[0] = new FrameBuffer(Pixmap.Format.RGB888, scaleBuffer.getWidth(), scaleBuffer.getHeight(), false);
		frameBuffers[1] = new FrameBuffer(Pixmap.Format.RGB888, scaleBuffer.getWidth(), scaleBuffer.getHeight(), false);

		ShaderManager shaderCache = ShaderManager.getInstance();

		// Each shader is compiled once and shared by name; both passes use gaussianBlur.glsl as
		// vertex source and differ only in fragment source.
		if (shaderCache.getShader("verticalGaussianBlur") == null)
		{
			shaderCache.registerShader(ShaderLoader.compileShader(Gdx.files.classpath(
				"com/milarix/launcher/resource/gaussianBlur.glsl")
				.readString(), Gdx.files.classpath("com/milarix/launcher/resource/gaussian_linear_verti.glsl")
				.readString()), "verticalGaussianBlur");
		}
		shaders[0] = shaderCache.getShader("verticalGaussianBlur");

		if (shaderCache.getShader("heriGaussianBlur") == null)
		{
			shaderCache.registerShader(ShaderLoader.compileShader(Gdx.files.classpath(
				"com/milarix/launcher/resource/gaussianBlur.glsl")
				.readString(), Gdx.files.classpath("com/milarix/launcher/resource/gaussian_linear_horiz.glsl")
				.readString()), "heriGaussianBlur");
		}
		shaders[1] = shaderCache.getShader("heriGaussianBlur");

		// Six vertices, no indices, and only a three-component position attribute.
		mesh = new Mesh(Mesh.VertexDataType.VertexArray, false, 6, 0, new VertexAttribute(
			Usage.Position,
			3,
			"a_position"));
	}

	/**
	 * Frees the framebuffers, textures and mesh. Shaders are only dropped, because they come from the
	 * shared cache. The object cannot render afterwards.
	 */
	public void dispose2()
	{
		if(frameBuffers != null)
		{
			// Disposes both buffers and leaves null entries, so later render calls cannot use
			// them.
			frameBuffers[0].dispose();
			frameBuffers[0] = null;
			frameBuffers[1].dispose();
			frameBuffers[1] = null;
		}
		if (shaders != null) {
			shaders[0] = null;
			shaders[1] = null;
		}
		if(scaleBuffer != null)
		{
			// Goes through the dispose override above, which also frees a managed pixmap.
			scaleBuffer.dispose();	
		}
		if(srcBuffer != null)
		{
			srcBuffer.dispose();
		}
		if(mesh != null)
		{
			mesh.dispose();
		}
	}

	/**
	 * 设置要模糊的两个图像,设置后图像会被释放
	 *
	 * @param srcbitmap 原始图像
	 * @param scalebitmap 用于模糊的缩放图像
	 */
	public void setBitmaps(Pixmap srcbitmap, Pixmap scalebitmap)
	{
		if (srcBuffer.getTextureData().isManaged())
		{
			// A managed texture can't be drawn to: the pixmap it keeps takes the image and is
			// uploaded again.
			((ManagedPixmapTextureData) srcBuffer.getTextureData()).getPixmap().drawPixmap(srcbitmap, 0, 0);
			((ManagedPixmapTextureData) scaleBuffer.getTextureData()).getPixmap().drawPixmap(scalebitmap, 0, 0);
			srcBuffer.load(srcBuffer.getTextureData());
			scaleBuffer.load(scaleBuffer.getTextureData());
		}
		else
		{
			// Without managed data, the pixmaps are written straight into the existing textures at
			// the origin.
			srcBuffer.draw(srcbitmap, 0, 0);
			scaleBuffer.draw(scalebitmap, 0, 0);
		}
		srcbitmap.dispose();
		scalebitmap.dispose();
	}

	/**
	 * Values above 1 and below 0 are clamped. This keeps effiRange at most 16, which is the size of the
	 * uniform matrices.
	 */
	public void setProgress(float progress)
	{
		if(progress > 1.0f)
		{
			progress = 1.0f;
		}
		if(progress < 0.0f)
		{
			progress = 0.0f;
		}
		this.progress = progress;
		// For example, progress 0.4 gives radius 6, and progress 1.7 is first clamped to 1, giving
		// 15.
		blurRadius = progress * blurRadiusScale;
	}

	public void applyBlur()
	{
		float[] a_offsetMatrix_x = new float[16];
		float[] a_offsetMatrix_y = new float[16];
		float[] a_weightMatrix1 = new float[16];

	
		// Example: radius 1.5 gives tempRange 3, four raw taps at offsets 0 to 3, and, since 3 is
		// odd, effiRange 3.
		int tempRange = (int)(blurRadius*2);	
		int RangeGaussian = tempRange + 1;
		int[] offGaussian = new int[RangeGaussian];
		float[] weiGaussian = new float[RangeGaussian];

		// At radius zero the formula would divide by zero, so a single tap of weight 1 is used,
		// and effiRange becomes 1.
		if(0!=blurRadius)
		{	
			for(int ii = 0;ii < RangeGaussian;++ii)
			{
				offGaussian[ii] = ii;
				// One-dimensional Gaussian density at each integer offset, before normalising.
				weiGaussian[ii] = (float) ((Math.pow(Math.E, -(ii*ii/(2*blurRadius*blurRadius)))) / Math.sqrt(2*Math.PI*blurRadius*blurRadius));
			}
		}
		else
		{
			offGaussian[0] = 0;
			weiGaussian[0] = 1;	
		}


		int effiRange;

		// An even tempRange pairs every tap after the centre; an odd one leaves the last raw tap
		// alone and needs one more slot.
		if(tempRange % 2 == 0)
		{
			effiRange = tempRange/2+1;
		}
		else
		{
			effiRange = tempRange/2+1+1;
		}	

		float effioff[] = new float[effiRange];
		float effiwei[] = new float[effiRange];	
		float sumWeight = 0;

		effioff[0] = offGaussian[0];
		effiwei[0] = weiGaussian[0];

		sumWeight += effiwei[0];
		// 合并相邻的两个采样点,利用线性插值减少采样次数
		for(int ii = 1;ii < effiRange;++ii)
		{
			int j = ii*2-1;
			int k = ii*2;
			if(k >= RangeGaussian)
			{			
				// Reached only when the last raw tap has no partner, as for index 3 at radius 1.5.
				effiwei[ii] = weiGaussian[j];
				effioff[ii] = offGaussian[j];
			}
			else
			{
				effiwei[ii] = weiGaussian[j]+weiGaussian[k];
				// The merged offset is the weight-averaged position of taps j and k, so one
				// linear-filtered fetch there returns their weighted sum: weights 0.3 and 0.1 at
				// offsets 1 and 2 give offset 1.25 with weight 0.4.
				effioff[ii] = (weiGaussian[j]*offGaussian[j]+weiGaussian[k]*offGaussian[k])/effiwei[ii];
			}		
			// Taps other than the centre count twice in the sum, treating each one as mirrored on
			// both sides, so the mirrored total becomes 1 after normalising.
			sumWeight += effiwei[ii]*2;
		}	

		for(int ii = 0;ii < effiRange;++ii)
		{
			effiwei[ii]/= sumWeight;				
		}

		for (int i = 0; i < effiRange; i++) {

			// Pixel offsets become texture coordinates: offset 1.25 on a 540-pixel-wide scaled
			// image gives about 0.0023.
			a_offsetMatrix_x[i] = effioff[i] / scaleBuffer.getWidth();
			a_offsetMatrix_y[i] = effioff[i] / scaleBuffer.getHeight();
			a_weightMatrix1[i] = effiwei[i];
		}

		Matrix4 offsetMatrixX = new Matrix4();
		Matrix4 offsetMatrixY = new Matrix4();
		Matrix4 weightMatrix1 = new Matrix4();
		// Each 16-float array fills one matrix; unused slots stay zero, and u_range tells the
		// shader how many are valid.
		offsetMatrixX.set(a_offsetMatrix_x);
		offsetMatrixY.set(a_offsetMatrix_y);
		weightMatrix1.set(a_weightMatrix1);

		// Below 0.02 no pass runs, and the full-size source is returned unblurred.
		if (0.02F > progress)
		{
			setOutputTexture(srcBuffer);
		}
		else
		{

			//// render vertical
			frameBuffers[0].begin();
			// The viewport must match the framebuffer size, or the quad would fill the screen's
			// viewport instead.
			Gdx.gl20.glViewport(0, 0, scaleBuffer.getWidth(), scaleBuffer.getHeight());
			// Blending is off so each pass overwrites its target instead of mixing with earlier
			// contents.
			Gdx.graphics.getGL20().glDisable(GL20.GL_BLEND);

			shaders[0].begin();
			// u_texture is set to unit 0, the unit this bind is expected to use.
			scaleBuffer.bind();
			shaders[0].setUniformi(
				"u_texture",
				0);
			// The vertical pass uses the offsets divided by height.
			shaders[0].setUniformMatrix("u_offsetMatrix1", offsetMatrixY);
			shaders[0].setUniformMatrix("u_weightMatrix1", weightMatrix1);
			shaders[0].setUniformi("u_range", effiRange);

			mesh.setVertices(quadVertices);
			mesh.render(shaders[0], GL20.GL_TRIANGLES, 0, 6);
			
			shaders[0].end();
			frameBuffers[0].end();
			//// render horizontal
			frameBuffers[1].begin();
			Gdx.gl20.glViewport(0, 0, scaleBuffer.getWidth(), scaleBuffer.getHeight());
			Gdx.graphics.getGL20().glDisable(GL20.GL_BLEND);
			shaders[1].begin();

			// The horizontal pass samples the vertical result, so the passes must run in this
			// order.
			frameBuffers[0].getColorBufferTexture().bind();
			shaders[1].setUniformi(
				"u_texture",
				0);
			shaders[1].setUniformMatrix("u_offsetMatrix1", offsetMatrixX);
			shaders[1].setUniformMatrix("u_weightMatrix1", weightMatrix1);
			shaders[1].setUniformi("u_range", effiRange);

			mesh.setVertices(quadVertices);
			mesh.render(shaders[1], GL20.GL_TRIANGLES, 0, 6);
			

			shaders[1].end();
			frameBuffers[1].end();
			// This texture belongs to the framebuffer and is overwritten by the next applyBlur and
			// freed by dispose2.
			setOutputTexture(frameBuffers[1].getColorBufferTexture());
		}
	}

	private static final class ShaderLoader
	{
		static ShaderProgram compileShader(String vert, String frag)
		{
			ShaderProgram shader = new ShaderProgram(vert, frag);
			// A failed compile throws UIException with the shader log, which ends the constructor.
			if (!shader.isCompiled())
			{
				throw new UIException("Couldn't compile shader: "
					+ shader.getLog());
			}
			return shader;
		}
	}
}
