/*
 * Pairs a display name with a java.security ECParameterSpec and offers three shared instances
 * whose specs come from CurveSpecs; toString returns only the name, for example NIST_P256.
 */
package unnamed;

import java.security.spec.ECParameterSpec;

public final class NistCurve {
    public static final NistCurve P256 = new NistCurve("NIST_P256", CurveSpecs.P256);
    public static final NistCurve P384 = new NistCurve("NIST_P384", CurveSpecs.P384);
    public static final NistCurve P521 = new NistCurve("NIST_P521", CurveSpecs.P521);

    public final String name;
    public final ECParameterSpec curveSpec;

    /**
     * Public, so callers can build further pairs besides the three constants; neither argument is
     * checked.
     */
    public NistCurve(String name, ECParameterSpec curveSpec) {
        this.name = name;
        this.curveSpec = curveSpec;
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
