package yu.bodnar.transformercalc;

import static java.lang.Math.pow;
import static java.lang.Math.sqrt;

// A class storing transformers data
public class Transformer {
    // ID of transformer
    public int ID; // 0 - 2 windings transformer 1 - 3 windings transformer
    /**
     * Divides the load terms in both calculations, so it must be at least 1; 0 gives infinite or
     * NaN results.
     */
    public int n = 0; // real number of identical transformers

    // options
    public static final String RATIO_PARAM_ZERO = "100/100/100";
    public static final String RATIO_PARAM_ONE = "100/100/67";
    public static final String RATIO_PARAM_TWO = "100/67/100";
    public static final String RATIO_PARAM_THREE = "100/67/67";

    // data input
    public double S_nom; // nominal "rated" power of transformer
    public double C_0; // cost of energy
    public double T_y = 0; // hours of work in a year

    // two windings transformer data
    public double S_max;
    public double T_max;
    public double U_kz;
    public double I_xx;
    public double P_kz;
    public double P_xx;

    // Tree windings transformer data
    public double S_v;
    public double S_s;
    public double S_n;
    public double T_maxv;
    public double T_maxs;
    public double T_maxn;
    public double U_kzvs;
    public double U_kzvn;
    public double U_kzsn;
    public double P_kzvs;
    public double P_kzvn;
    public double P_kzsn;
    public int threeRatio; // Power ratio of ST tree windings transformer 0, 1, 2, 3

    // calculated output data
    public double C; // total charges of transformers
    public double t_s; // time of max current for tree windings transformer
    public double t_v;
    public double t_n;
    public double t;
    public double Q_t; // reactive power loss now - 9
    public double S_t; // total power loss now - 10
    public double P_t; // active power loss now - 8
    public double W_at; // active energy losses
    public double W_t; // total loss of electricity
    public double W_rt; // reactive energy losses
    public double K_zt; // load rate 0-1
    // calculations
    // Two windings transformer
    public void calculate2W(){
        // K_zt   0-1
        K_zt = S_max/S_nom;
        // P_t  8
        P_t = n*P_xx + (1.0/n)*P_kz*pow(K_zt, 2);
        // Q_t 9
        Q_t = n*((I_xx*S_nom)/100) + (1.0/n)*((U_kz*pow(S_max, 2))/(S_nom*100));
        // S_t 10
        S_t = sqrt(pow(P_t, 2)+pow(Q_t, 2));
        // t
        t = 8760*pow(((T_max/10000)+0.124), 2);
        // W_at
        W_at = n*P_xx*T_y+(1.0/n)*P_kz*pow(K_zt, 2)*t;
        // W_rt
        W_rt = (n*I_xx*T_y+(1.0/n)*U_kz*pow(K_zt, 2)*t)*(S_nom/100);
        // W_t
        W_t = sqrt(pow(W_at, 2) + pow(W_rt, 2));
        C = W_at*C_0;
    }
    // Tree windings transformer
    public void calculate3W(){
        // Splits the pairwise short-circuit losses into per-winding shares; the load scaling is
        // applied below, as for k_v.
        double k_vs = 0.5 * (P_kzvs + P_kzsn - P_kzvn);
        double k_vn = 0.5 * (P_kzsn + P_kzvn - P_kzvs);

        // a winding rated at 67% scales its short-circuit losses
        switch (threeRatio){
            // Values other than 0 to 3 fall through unchanged here but make getRatioStr throw.
            case 1:
                k_vn = k_vn * 0.67;
                break;
            case 2:
                k_vs = k_vs * 0.67;
                break;
            case 3:
                k_vs = k_vs * 0.67;
                k_vn = k_vn * 0.67;
                break;
        }
        double k_v = 0.5 * (P_kzvn + P_kzvs - P_kzsn);
        P_t = n * P_xx +
                (1.0 / n) * k_v * pow((S_v / S_nom), 2) +
                (1.0 / n) * k_vs * pow((S_s / S_nom), 2) +
                (1.0 / n) * k_vn * pow((S_n / S_nom), 2);
        // Q_t
        double U_kzv = 0.5 * (U_kzvs + U_kzvn - U_kzsn);
        double U_kzs = 0.5 * (U_kzsn + U_kzvs - U_kzvn);
        double U_kzn = 0.5 * (U_kzsn + U_kzvn - U_kzvs);
        // Reactive loss is the no-load magnetising part (I_xx percent of S_nom per unit) plus each
        // winding's U_kz share.
        Q_t = n * (I_xx * S_nom) / 100 +
                pow(S_v, 2) * U_kzv / (S_nom * 100 * n) +
                pow(S_s, 2) * U_kzs / (S_nom * 100 * n) +
                pow(S_n, 2) * U_kzn / (S_nom * 100 * n);
        // S_t 10
        S_t = sqrt(pow(P_t, 2) + pow(Q_t, 2));
        // Loss time from the hours of maximum load: T_max 5000 gives 8760 * 0.624^2, about 3411
        // hours.
        t_v = 8760 * pow(((T_maxv / 10000) + 0.124), 2);
        t_s = 8760 * pow(((T_maxs / 10000) + 0.124), 2);
        t_n = 8760 * pow(((T_maxn / 10000) + 0.124), 2);
        // W_at
        W_at = n * P_xx * T_y +
                (1.0 / n) * k_v * pow((S_v / S_nom), 2) * t_v +
                (1.0 / n) * k_vs * pow((S_s / S_nom), 2) * t_s +
                (1.0 / n) * k_vn * pow((S_n / S_nom), 2) * t_n;
        // As in the two-winding case, the no-load term is multiplied by S_nom/100.
        W_rt = n * I_xx * T_y * S_nom / 100 +
                U_kzv * pow(S_v, 2) / (S_nom * 100 * n) * t_v +
                U_kzs * pow(S_s, 2) / (S_nom * 100 * n) * t_s +
                U_kzn * pow(S_n, 2) / (S_nom * 100 * n) * t_n;
        W_t = sqrt(pow(W_at, 2) + pow(W_rt, 2));
        C = W_at*C_0;
    }

    public String getRatioStr(){
        String[] ratio = {RATIO_PARAM_ZERO, RATIO_PARAM_ONE, RATIO_PARAM_TWO, RATIO_PARAM_THREE};
        // threeRatio indexes the array directly, so only 0 to 3 are valid.
        return ratio[threeRatio];
    }

    /**
     * Field order here must match setDataFromArray exactly: 9 values for ID 0, 17 otherwise.
     */
    public double[] getDataArray(){
        double[] s;
        if (ID==0) {
            s = new double[]{S_nom, S_max, P_xx, P_kz, I_xx, U_kz, T_max, T_y, C_0};
        } else {
            s = new double[]{S_nom, P_xx, I_xx, P_kzvs, P_kzvn, P_kzsn, U_kzvs, U_kzvn, U_kzsn, S_v, S_s, S_n, T_maxv, T_maxs, T_maxn, T_y, C_0};
        }
        return s;
    }

    /**
     * The array must follow getDataArray's order and length for the same ID; a shorter array
     * throws.
     */
    public void setDataFromArray (double[] d){
        if (ID==0) {
            S_nom = d[0];
            S_max = d[1];
            P_xx = d[2];
            P_kz = d[3];
            I_xx = d[4];
            U_kz = d[5];
            T_max = d[6];
            T_y = d[7];
            C_0 = d[8];
        } else {
            S_nom = d[0];
            P_xx = d[1];
            I_xx = d[2];
            P_kzvs = d[3];
            P_kzvn = d[4];
            P_kzsn = d[5];
            U_kzvs = d[6];
            U_kzvn = d[7];
            U_kzsn = d[8];
            S_v = d[9];
            S_s = d[10];
            S_n = d[11];
            T_maxv = d[12];
            T_maxs = d[13];
            T_maxn = d[14];
            T_y = d[15];
            C_0 = d[16];
        }
    }
}
