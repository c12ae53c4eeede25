/*
 * Wraps a libGDX ParticleEffect, loaded from an effect file and an image directory, as a UI node
 * that draws with its own SpriteBatch. During rendering it pauses the UI batch and draws the
 * effect with the stage camera's projection and the current modelview matrix. It then resumes the
 * UI batch and asks the stage for another frame while the effect is still running.
 */
package com.milarix.uiengine.particle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.milarix.uiengine.graphics.UISpriteBatch;
import com.milarix.uiengine.math.MatrixStack;
import com.milarix.uiengine.nodes.Node;
import com.milarix.uiengine.nodes.UIStage;
import com.milarix.uiengine.shaders.ShaderManager;

/**
 * A node that holds and manages a ParticleEffect to make it render within the UI Engine
 */
public class ParticleEffectNode extends Node {
    private ParticleEffect effect = new ParticleEffect();
    private SpriteBatch batch;

    public ParticleEffectNode(FileHandle effectFile, FileHandle imageDir) {
        effect.load(effectFile, imageDir);
    	// A private 256-sprite batch using the position/texture/color shader; this node owns it
    	// and frees it in dispose.
    	batch = new SpriteBatch(256,ShaderManager.getInstance().getShader("ShaderPositionTextureColor"));
    }

    public ParticleEffect getEffect() {
        return effect;
    }

    @Override
    public void dispose() {
    	// Fields are nulled after disposal so a second dispose call skips them.
    	if(batch!=null){
    		batch.dispose();	
    		batch = null;
    	}
    	if(effect!=null){
    		effect.dispose();
    		effect = null;
    	}
        super.dispose();
    }

    @Override
    public void getBoundingBox(Rectangle rect) {
        // Width and height are the effect's max corner minus its min corner.
        BoundingBox boundingBox = effect.getBoundingBox();
        rect.set(boundingBox.min.x, boundingBox.min.y, 
        		boundingBox.max.x - boundingBox.min.x, boundingBox.max.y - boundingBox.min.y);
    }

    @Override
    public void onRender(UISpriteBatch batch) {
    	// The UI batch is ended so its pending sprites go out before the effect draws, and it is
    	// restarted at the end so later nodes can keep drawing.
    	batch.end();
        float deltaTime = Gdx.graphics.getDeltaTime();
        
    	SpriteBatch pb = this.batch;  	
    	ParticleEffect pe = effect;
    	Matrix4 p = UIStage.getInstance().getCamera().combined;
    	Matrix4 m = MatrixStack.getMatrix(5888); // GL_MODELVIEW
    	pb.setProjectionMatrix(p);
    	pb.setTransformMatrix(m);
    	pb.begin();
    	pe.draw(pb,deltaTime);
    	pb.end();
        if (!pe.isComplete()) {
            // signal that we need another render
            UIStage.getInstance().requestRender();
        }
        batch.begin();
    }
}
