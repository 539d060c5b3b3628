// Stand-in for the support library's SpringForce (android.support.animation, not served): the
// spring a SpringAnimation follows.
package android.support.animation;

/**
 * Keeps stiffness, damping ratio and final position with the library's defaults and argument
 * checks, and computes the zero-start-speed path that SpringAnimation samples.
 */
public final class SpringForce {

    public static final float STIFFNESS_HIGH = 10_000f;
    public static final float STIFFNESS_MEDIUM = 1500f;
    public static final float STIFFNESS_LOW = 200f;
    public static final float STIFFNESS_VERY_LOW = 50f;

    public static final float DAMPING_RATIO_HIGH_BOUNCY = 0.2f;
    public static final float DAMPING_RATIO_MEDIUM_BOUNCY = 0.5f;
    public static final float DAMPING_RATIO_LOW_BOUNCY = 0.75f;
    public static final float DAMPING_RATIO_NO_BOUNCY = 1f;

    private float stiffness = STIFFNESS_MEDIUM;
    private float dampingRatio = DAMPING_RATIO_MEDIUM_BOUNCY;
    private float finalPosition = Float.NaN;

    public SpringForce() {
    }

    public SpringForce(float finalPosition) {
        this.finalPosition = finalPosition;
    }

    public SpringForce setStiffness(float stiffness) {
        if (stiffness <= 0) {
            throw new IllegalArgumentException("Spring stiffness constant must be positive.");
        }
        this.stiffness = stiffness;
        return this;
    }

    public float getStiffness() {
        return stiffness;
    }

    public SpringForce setDampingRatio(float dampingRatio) {
        if (dampingRatio < 0) {
            throw new IllegalArgumentException("Damping ratio must be non-negative");
        }
        this.dampingRatio = dampingRatio;
        return this;
    }

    public float getDampingRatio() {
        return dampingRatio;
    }

    public SpringForce setFinalPosition(float finalPosition) {
        this.finalPosition = finalPosition;
        return this;
    }

    public float getFinalPosition() {
        return finalPosition;
    }

    /**
     * Where the spring is at time t (seconds) when it started at start with no speed: a damped
     * oscillation (mass 1) around the final position.
     */
    float positionAt(float start, double t) {
        double x0 = start - finalPosition;
        double w0 = Math.sqrt(stiffness);
        double z = dampingRatio;
        double x;
        if (z < 1) {
            double wd = w0 * Math.sqrt(1 - z * z);
            double b = z * w0 * x0 / wd;
            x = Math.exp(-z * w0 * t) * (x0 * Math.cos(wd * t) + b * Math.sin(wd * t));
        } else {
            // Any ratio of 1 or more takes the critically damped path here, whereas the library
            // gives ratios above 1 their own overdamped path.
            x = (x0 + w0 * x0 * t) * Math.exp(-w0 * t);
        }
        return (float) (finalPosition + x);
    }

    /** Seconds until the oscillation around the final position is too small to see. */
    double settleTime(float start) {
        double amplitude = Math.abs(start - finalPosition);
        if (amplitude < 1e-4) {
            return 0;
        }
        double decay = Math.max(dampingRatio, 0.05) * Math.sqrt(stiffness);
        double t = Math.log(amplitude / 1e-3 + 1) / decay;
        return Math.min(t, 3.0);
    }
}
