/*
 * Maps integer transition codes 0 to 26 to newly constructed Barrel transition effects, and picks
 * a code at random either from the full range or from a list supplied by the caller.
 * createTransition turns a code into an instance, and both randomTransition overloads end by
 * passing a code to it. Because of this, a code that matches no case yields null wherever it comes
 * from.
 */
package com.milarix.uiengine.widgets.pagectrol;

import com.milarix.uiengine.barrels.Barrel;
import com.milarix.uiengine.barrels.transitions.BarrelTransition;
import com.milarix.uiengine.barrels.transitions.CellFanTransition;
import com.milarix.uiengine.barrels.transitions.CellFlipTransition;
import com.milarix.uiengine.barrels.transitions.CircleCellsTransition;
import com.milarix.uiengine.barrels.transitions.CrystalFlipTransition;
import com.milarix.uiengine.barrels.transitions.CubeFlipTransition;
import com.milarix.uiengine.barrels.transitions.CylinderRollTransition;
import com.milarix.uiengine.barrels.transitions.CylinderTurnTransition;
import com.milarix.uiengine.barrels.transitions.FadeSlideTransition;
import com.milarix.uiengine.barrels.transitions.FadeTransition;
import com.milarix.uiengine.barrels.transitions.FanLightTransition;
import com.milarix.uiengine.barrels.transitions.FoldAwayTransition;
import com.milarix.uiengine.barrels.transitions.GridFlipTransition;
import com.milarix.uiengine.barrels.transitions.GridFoldTransition;
import com.milarix.uiengine.barrels.transitions.GridStretchTransition;
import com.milarix.uiengine.barrels.transitions.HingeFlipTransition;
import com.milarix.uiengine.barrels.transitions.MoveTransition;
import com.milarix.uiengine.barrels.transitions.PageCurlTransition;
import com.milarix.uiengine.barrels.transitions.PageFoldSimpleTransition;
import com.milarix.uiengine.barrels.transitions.PageFoldTransition;
import com.milarix.uiengine.barrels.transitions.PivotSwingTransition;
import com.milarix.uiengine.barrels.transitions.RotateFadeTransition;
import com.milarix.uiengine.barrels.transitions.ScaleTransition;
import com.milarix.uiengine.barrels.transitions.SlideTransition;
import com.milarix.uiengine.barrels.transitions.SpinSlideTransition;
import com.milarix.uiengine.barrels.transitions.ZRotateFlipTransition;
import com.milarix.uiengine.barrels.transitions.ZoomFadeTransition;

/**
 * As same as the name, this is a factory for creating transitions.
 */
public final class TransitionFactory {

    /**
     * Each call constructs a new instance. The case numbers are the codes that randomTransition
     * draws and that callers list in transitionTypes, so renumbering a case changes which effect
     * that code selects. Any value outside 0 to 26 matches no case and returns null.
     */
    public static Barrel createTransition(int effect) {
        Barrel transition = null;
        switch (effect) {
            case 0:
                transition = new MoveTransition();
                break;

            case 1:
                transition = new CylinderTurnTransition();
                break;

            case 2:
                transition =new RotateFadeTransition();
                break;

            case 3:
                transition =new PageFoldTransition();
                break;

            case 4:
                transition = new PageFoldSimpleTransition();
                break;

            case 5:
                transition = new HingeFlipTransition();
                break;

            case 6:
                transition = new CylinderRollTransition();
                break;

            case 7:
                transition = new CubeFlipTransition();
                break;

            case 8:
                transition = new PivotSwingTransition();
                break;

            case 9:
                transition = new FanLightTransition();
                break;

            case 10:
                transition = new FadeSlideTransition();
                break;

            case 11:
                transition = new ZoomFadeTransition();
                break;

            case 12:
                transition = new CrystalFlipTransition();
                break;

            case 13:
                transition = new BarrelTransition();
                break;

            case 14:
                transition = new CellFanTransition();
                break;

            case 15:
                transition = new CircleCellsTransition();
                break;

            case 16:
                transition = new FadeTransition();
                break;

            case 17:
                transition = new SlideTransition();
                break;

            case 18:
                transition = new ScaleTransition();
                break;

            case 19:
                transition = new FoldAwayTransition();
                break;

            case 20:
                transition = new ZRotateFlipTransition();
                break;

            case 21:
                transition = new SpinSlideTransition();
                break;

            case 22:
                transition = new GridFlipTransition();
                break;

            case 23:
                transition = new GridStretchTransition();
                break;

            case 24:
                transition = new PageCurlTransition();
                break;

            case 25:
                transition = new GridFoldTransition();
                break;

            case 26:
                transition = new CellFlipTransition();
                break;

        }
        return transition;
    }

    /**
     * Creates the transition for the number drawn by com.badlogic.gdx.math.MathUtils.random(0, 26), so the
     * result covers the full known range.
     */
    public static Barrel randomTransition(boolean includeTileScroll, int lastTransitionType) {
        int type;
        if(includeTileScroll) {
            // MathUtils.random(0, 26) includes both bounds, so every case of createTransition can
            // be drawn and the result is never null.
            type = com.badlogic.gdx.math.MathUtils.random(0, 26);
        } else {
            type = com.badlogic.gdx.math.MathUtils.random(0, 26);
        }
        return createTransition(type);
    }

    /**
     * Draws uniformly among the listed codes, so a code listed twice is twice as likely. A null
     * array falls back to the full range.
     */
    public static Barrel randomTransition(boolean includeTileScroll, int[] transitionTypes, int lastTransitionType) {
        if(transitionTypes != null) {
            // MathUtils.random(int) includes its bound, so length − 1 gives an index from 0 to
            // length − 1; e.g. {3, 7, 16} gives index 0, 1 or 2.
            int index = com.badlogic.gdx.math.MathUtils.random(transitionTypes.length - 1);
            // Entries are passed on as they are, so a listed code outside 0 to 26 returns null.
            return createTransition(transitionTypes[index]);
        } else {
            return randomTransition(includeTileScroll, lastTransitionType);
        }
    }
}
