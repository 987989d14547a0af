package yu.bodnar.transformercalc;

public final class R {
    private R() {}

    public static final class color {
        public static final int banana = 2131034145;
        public static final int black = 2131034146;
        public static final int chocolate = 2131034163;
        public static final int chrome = 2131034164;
        public static final int cobalt = 2131034165;
        public static final int copper = 2131034177;
        public static final int coral = 2131034178;
        public static final int display = 2131034221;
        public static final int green = 2131034226;
        public static final int light_gray = 2131034229;
        public static final int purple_200 = 2131034863;
        public static final int purple_500 = 2131034864;
        public static final int purple_700 = 2131034865;
        public static final int silver = 2131034872;
        public static final int sky = 2131034873;
        public static final int teal_200 = 2131034880;
        public static final int teal_700 = 2131034881;
        public static final int vanilla = 2131034884;
        public static final int white = 2131034885;
        public static final int wintergreen = 2131034886;
        public static final int winterred = 2131034887;

        private color() {}
    }

    public static final class drawable {
        public static final int button = 2131165316;
        public static final int button_clear = 2131165317;
        public static final int button_enter = 2131165318;
        public static final int button_switch = 2131165319;
        public static final int button_wipe = 2131165320;
        public static final int display = 2131165345;
        public static final int ic_launcher_background = 2131165352;
        public static final int ic_launcher_foreground = 2131165353;

        private drawable() {}
    }

    public static final class id {
        public static final int adView = 2131230790;
        public static final int bottom_keys = 2131230817;
        public static final int btn_0 = 2131230827;
        public static final int btn_1 = 2131230828;
        public static final int btn_2 = 2131230829;
        public static final int btn_3 = 2131230830;
        public static final int btn_4 = 2131230831;
        public static final int btn_5 = 2131230832;
        public static final int btn_6 = 2131230833;
        public static final int btn_7 = 2131230834;
        public static final int btn_8 = 2131230835;
        public static final int btn_9 = 2131230836;
        public static final int btn_clear = 2131230837;
        public static final int btn_dot = 2131230838;
        public static final int btn_enter = 2131230839;
        public static final int btn_switch = 2131230840;
        public static final int btn_wipe = 2131230841;
        public static final int calc = 2131230844;
        public static final int container = 2131230869;
        public static final int data = 2131230883;
        public static final int field = 2131230929;
        public static final int fields = 2131230930;
        public static final int information = 2131230972;
        public static final int land = 2131230980;
        public static final int left_side = 2131230984;
        public static final int main = 2131230993;
        public static final int middle_keys = 2131231021;
        public static final int name = 2131231054;
        public static final int scroll = 2131231111;
        public static final int scroll_select = 2131231115;
        public static final int select = 2131231141;
        public static final int select_box = 2131231142;
        public static final int selection = 2131231145;
        public static final int unit = 2131231233;
        public static final int upper_keys = 2131231236;

        private id() {}
    }

    public static final class layout {
        public static final int activity_main = 2131427356;
        public static final int fragment_main = 2131427375;

        private layout() {}
    }

    public static final class mipmap {
        public static final int btn2x = 2131558400;
        public static final int btn3x = 2131558401;
        public static final int clear = 2131558402;
        public static final int ic_launcher = 2131558403;
        public static final int ic_launcher_background = 2131558404;
        public static final int ic_launcher_foreground = 2131558405;
        public static final int ic_launcher_round = 2131558406;
        public static final int next = 2131558407;
        public static final int pt = 2131558408;
        public static final int pt_blocked = 2131558409;
        public static final int result = 2131558410;
        public static final int result_blocked = 2131558411;
        public static final int wipe = 2131558412;
        public static final int wipe_blocked = 2131558413;

        private mipmap() {}
    }

    public static final class string {
        public static final int ad_mob_id = 2131689499;
        public static final int app_name = 2131689501;
        public static final int banner_ad_id = 2131689503;
        public static final int calc_c = 2131689510;
        public static final int calc_c_txt = 2131689511;
        public static final int calc_c_unit = 2131689512;
        public static final int calc_co = 2131689513;
        public static final int calc_co_txt = 2131689514;
        public static final int calc_co_unit = 2131689515;
        public static final int calc_data = 2131689516;
        public static final int calc_ixx = 2131689517;
        public static final int calc_ixx_txt = 2131689518;
        public static final int calc_ixx_unit = 2131689519;
        public static final int calc_kz = 2131689520;
        public static final int calc_kz_txt = 2131689521;
        public static final int calc_kz_unit = 2131689522;
        public static final int calc_n = 2131689523;
        public static final int calc_n_txt = 2131689524;
        public static final int calc_n_unit = 2131689525;
        public static final int calc_pkz = 2131689526;
        public static final int calc_pkz_txt = 2131689527;
        public static final int calc_pkz_unit = 2131689528;
        public static final int calc_pkzsn = 2131689529;
        public static final int calc_pkzsn_txt = 2131689530;
        public static final int calc_pkzsn_unit = 2131689531;
        public static final int calc_pkzvn = 2131689532;
        public static final int calc_pkzvn_txt = 2131689533;
        public static final int calc_pkzvn_unit = 2131689534;
        public static final int calc_pkzvs = 2131689535;
        public static final int calc_pkzvs_txt = 2131689536;
        public static final int calc_pkzvs_unit = 2131689537;
        public static final int calc_pt = 2131689538;
        public static final int calc_pt_txt = 2131689539;
        public static final int calc_pt_unit = 2131689540;
        public static final int calc_pxx = 2131689541;
        public static final int calc_pxx_txt = 2131689542;
        public static final int calc_pxx_unit = 2131689543;
        public static final int calc_qt = 2131689544;
        public static final int calc_qt_txt = 2131689545;
        public static final int calc_qt_unit = 2131689546;
        public static final int calc_ratio_txt = 2131689547;
        public static final int calc_ratio_unit = 2131689548;
        public static final int calc_result = 2131689549;
        public static final int calc_smax = 2131689550;
        public static final int calc_smax_txt = 2131689551;
        public static final int calc_smax_unit = 2131689552;
        public static final int calc_sn = 2131689553;
        public static final int calc_sn_txt = 2131689554;
        public static final int calc_sn_unit = 2131689555;
        public static final int calc_snom = 2131689556;
        public static final int calc_snom_txt = 2131689557;
        public static final int calc_snom_unit = 2131689558;
        public static final int calc_ss = 2131689559;
        public static final int calc_ss_txt = 2131689560;
        public static final int calc_ss_unit = 2131689561;
        public static final int calc_st = 2131689562;
        public static final int calc_st_txt = 2131689563;
        public static final int calc_st_unit = 2131689564;
        public static final int calc_sv = 2131689565;
        public static final int calc_sv_txt = 2131689566;
        public static final int calc_sv_unit = 2131689567;
        public static final int calc_t = 2131689568;
        public static final int calc_t_txt = 2131689569;
        public static final int calc_t_unit = 2131689570;
        public static final int calc_tmax = 2131689571;
        public static final int calc_tmax_txt = 2131689572;
        public static final int calc_tmax_unit = 2131689573;
        public static final int calc_tmnn = 2131689574;
        public static final int calc_tmnn_txt = 2131689575;
        public static final int calc_tmnn_unit = 2131689576;
        public static final int calc_tmsn = 2131689577;
        public static final int calc_tmsn_txt = 2131689578;
        public static final int calc_tmsn_unit = 2131689579;
        public static final int calc_tmvn = 2131689580;
        public static final int calc_tmvn_txt = 2131689581;
        public static final int calc_tmvn_unit = 2131689582;
        public static final int calc_tn = 2131689583;
        public static final int calc_tn_txt = 2131689584;
        public static final int calc_tn_unit = 2131689585;
        public static final int calc_ts = 2131689586;
        public static final int calc_ts_txt = 2131689587;
        public static final int calc_ts_unit = 2131689588;
        public static final int calc_tv = 2131689589;
        public static final int calc_tv_txt = 2131689590;
        public static final int calc_tv_unit = 2131689591;
        public static final int calc_ty = 2131689592;
        public static final int calc_ty_txt = 2131689593;
        public static final int calc_ty_unit = 2131689594;
        public static final int calc_ukz = 2131689595;
        public static final int calc_ukz_txt = 2131689596;
        public static final int calc_ukz_unit = 2131689597;
        public static final int calc_ukzsn = 2131689598;
        public static final int calc_ukzsn_txt = 2131689599;
        public static final int calc_ukzsn_unit = 2131689600;
        public static final int calc_ukzvn = 2131689601;
        public static final int calc_ukzvn_txt = 2131689602;
        public static final int calc_ukzvn_unit = 2131689603;
        public static final int calc_ukzvs = 2131689604;
        public static final int calc_ukzvs_txt = 2131689605;
        public static final int calc_ukzvs_unit = 2131689606;
        public static final int calc_wat = 2131689607;
        public static final int calc_wat_txt = 2131689608;
        public static final int calc_wat_unit = 2131689609;
        public static final int calc_wrt = 2131689610;
        public static final int calc_wrt_txt = 2131689611;
        public static final int calc_wrt_unit = 2131689612;
        public static final int calc_wt = 2131689613;
        public static final int calc_wt_txt = 2131689614;
        public static final int calc_wt_unit = 2131689615;
        public static final int error_count = 2131689639;
        public static final int error_number = 2131689641;
        public static final int name_w2 = 2131689747;
        public static final int name_w3 = 2131689748;
        public static final int start_ad_id = 2131689774;

        private string() {}
    }

    public static final class style {
        public static final int Theme_TransformerCalc = 2131755625;

        private style() {}
    }

    public static final class xml {
        public static final int backup_rules = 2131886080;
        public static final int data_extraction_rules = 2131886081;

        private xml() {}
    }
}
