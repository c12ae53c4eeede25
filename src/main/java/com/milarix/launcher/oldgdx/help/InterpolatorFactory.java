/*
 * Maps an integer style code to a new Interpolator2 instance from the uiengine interpolator
 * package, so a stored number can select an animation curve. Each call returns a fresh object. Any
 * code without its own case, including negatives and values above 34, falls through to a linear
 * interpolator.
 */
package com.milarix.launcher.oldgdx.help;

import com.milarix.uiengine.interpolator.Accelerate2Interpolator;
import com.milarix.uiengine.interpolator.Accelerate5Interpolator;
import com.milarix.uiengine.interpolator.Accelerate8Interpolator;
import com.milarix.uiengine.interpolator.AccelerateDecelerate3Interpolator;
import com.milarix.uiengine.interpolator.AccelerateDecelerateFactorInterpolator;
import com.milarix.uiengine.interpolator.AccelerateDecelerateInterpolator;
import com.milarix.uiengine.interpolator.AnticipateInterpolator;
import com.milarix.uiengine.interpolator.AnticipateOvershootInterpolator;
import com.milarix.uiengine.interpolator.BackEaseInterpolator;
import com.milarix.uiengine.interpolator.BounceInterpolator;
import com.milarix.uiengine.interpolator.BrakeInterpolator;
import com.milarix.uiengine.interpolator.CatmullRom3Interpolator;
import com.milarix.uiengine.interpolator.CatmullRom4Interpolator;
import com.milarix.uiengine.interpolator.CelerateInterpolator;
import com.milarix.uiengine.interpolator.CircEaseInterpolator;
import com.milarix.uiengine.interpolator.CircInterpolator;
import com.milarix.uiengine.interpolator.CurveInterpolator;
import com.milarix.uiengine.interpolator.ElasticInterpolator;
import com.milarix.uiengine.interpolator.ExponentEaseInterpolator;
import com.milarix.uiengine.interpolator.FastInterpolator;
import com.milarix.uiengine.interpolator.FastOutLinearInInterpolator;
import com.milarix.uiengine.interpolator.Interpolator2;
import com.milarix.uiengine.interpolator.LerpInterpolator;
import com.milarix.uiengine.interpolator.LinearInterpolator;
import com.milarix.uiengine.interpolator.LogEaseInterpolator;
import com.milarix.uiengine.interpolator.OvershootInterpolator;
import com.milarix.uiengine.interpolator.PowEaseInterpolator;
import com.milarix.uiengine.interpolator.PushInInterpolator;
import com.milarix.uiengine.interpolator.PushOutInterpolator;
import com.milarix.uiengine.interpolator.QuadEaseInterpolator;
import com.milarix.uiengine.interpolator.QuartEaseInterpolator;
import com.milarix.uiengine.interpolator.QuintEaseInterpolator;
import com.milarix.uiengine.interpolator.SineEaseInterpolator;
import com.milarix.uiengine.interpolator.SineInterpolator;

public class InterpolatorFactory {
    /**
     * Codes 0 to 34 are recognised, but several share a result: 11 and 14 both give a curve
     * interpolator, 12 and 15 a fast one, and 31 a linear one, the same as the default. For
     * example, createInterpolator(14) returns a CurveInterpolator and createInterpolator(40) a
     * LinearInterpolator.
     */
    public static Interpolator2 createInterpolator(int defaultinterpolator) {
        Interpolator2 interpolator;
        switch (defaultinterpolator) {
        case 0:
            interpolator = new AccelerateDecelerateInterpolator();
            break;
        case 1:
            interpolator = new AccelerateDecelerate3Interpolator();
            break;
        case 2:
            interpolator = new Accelerate2Interpolator();
            break;
        case 3:
            interpolator = new Accelerate5Interpolator();
            break;
        case 4:
            interpolator = new Accelerate8Interpolator();
            break;
        // Code 5 is the only case that configures its interpolator after construction, setting its
        // factor to 2.
        case 5:
            interpolator = new AccelerateDecelerateFactorInterpolator();
            ((AccelerateDecelerateFactorInterpolator) (interpolator)).setFactor(2f);
            break;
        case 6:
            interpolator = new AnticipateInterpolator();
            break;
        case 7:
            interpolator = new AnticipateOvershootInterpolator();
            break;
        case 8:
            interpolator = new BounceInterpolator();
            break;
        case 9:
            interpolator = new BrakeInterpolator();
            break;
        case 10:
            interpolator = new CelerateInterpolator();
            break;
        // Cases 11 and 14 share one branch, so both codes yield a CurveInterpolator.
        case 11:
        case 14:
            interpolator = new CurveInterpolator();
            break;
        // Likewise, 12 and 15 both map to FastInterpolator.
        case 12:
        case 15:
            interpolator = new FastInterpolator();
            break;
        case 13:
            interpolator = new FastOutLinearInInterpolator();
            break;
        case 16:
            interpolator = new OvershootInterpolator();
            break;
        case 17:
            interpolator = new PushInInterpolator();
            break;
        case 18:
            interpolator = new PushOutInterpolator();
            break;
        case 19:
            interpolator = new BackEaseInterpolator();
            break;
        case 20:
            interpolator = new QuadEaseInterpolator();
            break;
        case 21:
            interpolator = new SineEaseInterpolator();
            break;
        case 22:
            interpolator = new QuartEaseInterpolator();
            break;
        case 23:
            interpolator = new QuintEaseInterpolator();
            break;
        case 24:
            interpolator = new CircEaseInterpolator();
            break;
        case 25:
            interpolator = new LerpInterpolator();
            break;
        case 26:
            interpolator = new CatmullRom3Interpolator();
            break;
        case 27:
            interpolator = new CatmullRom4Interpolator();
            break;
        case 28:
            interpolator = new ExponentEaseInterpolator();
            break;
        case 29:
            interpolator = new LogEaseInterpolator();
            break;
        case 30:
            interpolator = new PowEaseInterpolator();
            break;
        // The default label sits in the middle of the switch, but a switch matches by value rather
        // than by position. Codes 32, 33 and 34 therefore still reach their own cases below, and
        // only unmatched codes land here.
        case 31:
        default:
            interpolator = new LinearInterpolator();
            break;
        // Codes 32 to 34 come after the default block, and each case ends with break, so none of
        // them falls into the next.
        case 32:
            interpolator = new SineInterpolator();
            break;
        case 33:
            interpolator = new CircInterpolator();
            break;
        case 34:
            interpolator = new ElasticInterpolator();
            break;
        }
        // The variable is assigned on every path because the default covers all codes without a
        // case, so the returned value is never left unset.
        return interpolator;
    }
}
