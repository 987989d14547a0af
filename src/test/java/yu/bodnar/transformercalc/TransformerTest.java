/*
 * Sets Transformer's public inputs directly, runs one calculation and checks its intermediate
 * fields against hand-worked values. n is set as a field, so each input array starts at S_nom in
 * the same order as the inputs the UI asks for.
 */
package yu.bodnar.transformercalc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

// Both calculations against values worked out by hand for two transformers (n = 2).
public class TransformerTest {

    /**
     * Absolute tolerance, finer than the six-decimal rounding of values such as 57.109018.
     */
    private static final double EPS = 1e-6;

    @Test
    public void calculate2W() {
        Transformer t = new Transformer();
        t.n = 2;
        // Nine values, the TWO_WINDING inputs without n: S_nom 1000, S_max 1200, on to C_0 2.
        t.setDataFromArray(new double[]{1000, 1200, 2, 10, 1, 5, 5000, 8760, 2});
        t.calculate2W();

        assertEquals(1.2, t.K_zt, EPS);                            // 1200 / 1000
        assertEquals(11.2, t.P_t, EPS);                            // 2*2 + 10*1.44/2
        assertEquals(56.0, t.Q_t, EPS);                            // 2*1*10 + 5*1200^2/(1000*100)/2
        assertEquals(57.109018, t.S_t, EPS);                       // sqrt(11.2^2 + 56^2)
        assertEquals(3410.93376, t.t, EPS);                        // 8760 * 0.624^2
        assertEquals(59598.723072, t.W_at, EPS);                   // 2*2*8760 + 10*1.44*t/2
        assertEquals(297993.61536, t.W_rt, EPS);                   // (2*1*8760 + 5*1.44*t/2) * 10
        assertEquals(303895.051929, t.W_t, EPS);                   // sqrt(W_at^2 + W_rt^2)
        assertEquals(119197.446144, t.C, EPS);                     // W_at * 2
    }

    @Test
    public void calculate3WWithALowWindingAt67Percent() {
        Transformer t = new Transformer();
        t.ID = 1;
        t.n = 2;
        t.threeRatio = 1; // 100/100/67
        // S_nom 1000 followed by the sixteen THREE_WINDING_REST values, the same inputs the UI
        // test enters after the ratio.
        t.setDataFromArray(new double[]{1000, 3, 1, 20, 16, 12, 10, 17, 6,
                800, 500, 300, 5000, 4000, 3000, 8760, 2});
        t.calculate3W();

        // shares: k_v = 12, k_vs = 8, k_vn = 4 * 0.67; U_kz shares 10.5, -0.5, 6.5
        assertEquals(10.9606, t.P_t, EPS);                         // 6 + (12*0.64 + 8*0.25 + 2.68*0.09)/2
        assertEquals(55.9, t.Q_t, EPS);                            // 20 + 7180000/200000
        assertEquals(56.964417, t.S_t, EPS);
        assertEquals(3410.93376, t.t_v, EPS);
        assertEquals(2405.28576, t.t_s, EPS);
        assertEquals(1574.83776, t.t_n, EPS);
        assertEquals(68253.196832256, t.W_at, EPS);                // 52560 + 31386.393664512/2
        assertEquals(292910.471184, t.W_rt, EPS);                  // 175200 + 33.6*t_v - 0.625*t_s + 2.925*t_n
        assertEquals(300757.448797, t.W_t, EPS);
        // C again equals W_at times 2: 2 * 68253.196832256 = 136506.393664512.
        assertEquals(136506.393664512, t.C, EPS);
    }
}
