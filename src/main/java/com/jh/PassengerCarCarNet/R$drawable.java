/*
 * Maps each drawable resource name to the integer ID that the Android runtime uses to look up that
 * image. The class is a flat table of int constants and has no behavior of its own. Callers pass
 * one of these values wherever a drawable resource ID is expected, such as
 * ImageView.setImageResource or Resources.getDrawable, and the runtime resolves it against the
 * app's packaged resource table. The listed IDs form one unbroken run from 2130837504 to
 * 2130837985, so each value is a shared base plus an entry index. The class holds no state and
 * needs no call order.
 */
package com.jh.PassengerCarCarNet;

/**
 * The class is final and declares only static fields, so instances would carry no data. Each field
 * is a compile-time constant because it is a static final int with a literal initializer. Java
 * copies such values into every class that reads them when that class is built, so changing a
 * number here does not reach classes already built against the old value until they are rebuilt
 * too.
 */
public final class R$drawable {
    /**
     * The values follow the Android resource ID layout, where the high byte is the package, the
     * next byte is the type and the low 16 bits are the entry index. The base 2130837504 is
     * 0x7F020000, and every field in this class shares it. advertise_1 is 2130837524, which is the
     * base plus 20, so its entry index is 20. Indices 0 through 19 belong to the drawableSlot
     * fields further down, which is why this sorted run starts at 20.
     */
    public static final int advertise_1 = 2130837524;
    public static final int advertise_2 = 2130837525;
    public static final int advertise_3 = 2130837526;
    /**
     * Worked example: amap_car is 2130837527. Subtracting the base 2130837504 gives 23, which is
     * 0x17, so the full ID in hex is 0x7F020017. The four amap_ names sit next to each other in
     * sorted order, so they take the consecutive indices 23 to 26.
     */
    public static final int amap_car = 2130837527;
    public static final int amap_end = 2130837528;
    public static final int amap_start = 2130837529;
    public static final int amap_through = 2130837530;
    /**
     * Outside the drawableSlot block, one index is given to each name in the order the names sort
     * by character code. As a result, each line in that run is exactly one more than the line
     * above it. Adding or removing a name shifts every later value by one, so these numbers only
     * work as a set that matches the resource table built with them.
     */
    public static final int back_btn_selector = 2130837531;
    public static final int back_fleet = 2130837532;
    /**
     * Sorting is by character code rather than by whole word. bg_air_button_fine comes before
     * bg_aircondition because the underscore (0x5F) sorts below the letter c (0x63). The same rule
     * places all the bg_air_ entries ahead of bg_aircondition and bg_aircondition_buttons.
     */
    public static final int bg_air_button_fine = 2130837533;
    public static final int bg_air_button_good = 2130837534;
    public static final int bg_air_heavy_polu = 2130837535;
    public static final int bg_air_light_polu = 2130837536;
    public static final int bg_air_mid_polu = 2130837537;
    public static final int bg_aircondition = 2130837538;
    public static final int bg_aircondition_buttons = 2130837539;
    /**
     * Looking up an ID that has no entry in the packaged resource table makes
     * Resources.getDrawable throw Resources.NotFoundException. A value here is therefore only
     * usable while it still matches the table packaged alongside it.
     */
    public static final int bg_btn = 2130837540;
    public static final int bg_btn_gray = 2130837541;
    public static final int bg_btn_press = 2130837542;
    public static final int bg_btn_selector = 2130837543;
    public static final int bg_btn_sendtocar = 2130837544;
    public static final int bg_checkbox = 2130837545;
    public static final int bg_fencesetting_checkbox = 2130837546;
    public static final int bg_gesture = 2130837547;
    public static final int bg_gv = 2130837548;
    public static final int bg_home_bottom = 2130837549;
    public static final int bg_illegal_list_item_left = 2130837550;
    public static final int bg_illegal_list_item_right_processed = 2130837551;
    public static final int bg_illegal_list_item_right_processing = 2130837552;
    public static final int bg_illegal_query_header = 2130837553;
    public static final int bg_large_rect_fillet = 2130837554;
    public static final int bg_location_car = 2130837555;
    public static final int bg_location_me = 2130837556;
    public static final int bg_location_navigation = 2130837557;
    public static final int bg_map_selector = 2130837558;
    public static final int bg_menu_selector = 2130837559;
    public static final int bg_rect_black = 2130837560;
    public static final int bg_rect_fillet = 2130837561;
    public static final int bg_rect_fillet_black = 2130837562;
    public static final int bg_rect_fillet_red = 2130837563;
    public static final int bg_rect_header_choose = 2130837564;
    public static final int bg_remote_lock_selector = 2130837565;
    public static final int bg_search = 2130837566;
    public static final int bg_search_destination = 2130837567;
    public static final int bg_seats = 2130837568;
    public static final int bg_tab_center = 2130837569;
    public static final int bg_tab_left = 2130837570;
    public static final int bg_tab_left_selected = 2130837571;
    public static final int bg_tab_right = 2130837572;
    public static final int bg_tab_right_selected = 2130837573;
    public static final int bg_title = 2130837574;
    public static final int bg_vehicle_view_bg = 2130837575;
    /**
     * caa_rescue and its two longer-named variants hold indices 72, 73 and 74. A name that is a
     * prefix of a longer name sorts first, so the bare name comes before its _icon and
     * _service_datail variants.
     */
    public static final int caa_rescue = 2130837576;
    public static final int caa_rescue_icon = 2130837577;
    public static final int caa_rescue_service_datail = 2130837578;
    public static final int call_road_rescue = 2130837579;
    public static final int carseat = 2130837580;
    public static final int characteristic_icon = 2130837581;
    public static final int check_bg = 2130837582;
    public static final int check_big = 2130837583;
    public static final int check_scan = 2130837584;
    public static final int cheng_bk = 2130837585;
    public static final int custom_info_bubble = 2130837586;
    /**
     * The twenty drawableSlot fields take the lowest indices, 0 through 19 (2130837504 to
     * 2130837523), even though by name they fall between custom_info_bubble and explain. This
     * block is the one place where listing order and numeric order differ. The line above it is
     * index 82, and the line after the block resumes at 83.
     */
    public static final int drawableSlot00000 = 2130837504;
    public static final int drawableSlot00001 = 2130837505;
    public static final int drawableSlot00002 = 2130837506;
    public static final int drawableSlot00003 = 2130837507;
    public static final int drawableSlot00004 = 2130837508;
    public static final int drawableSlot00005 = 2130837509;
    public static final int drawableSlot00006 = 2130837510;
    public static final int drawableSlot00007 = 2130837511;
    public static final int drawableSlot00008 = 2130837512;
    public static final int drawableSlot00009 = 2130837513;
    /**
     * Example: drawableSlot00010 is 2130837514, the base plus 10. Across this block, the
     * five-digit suffix in each name equals that field's entry index.
     */
    public static final int drawableSlot00010 = 2130837514;
    public static final int drawableSlot00011 = 2130837515;
    public static final int drawableSlot00012 = 2130837516;
    public static final int drawableSlot00013 = 2130837517;
    public static final int drawableSlot00014 = 2130837518;
    public static final int drawableSlot00015 = 2130837519;
    public static final int drawableSlot00016 = 2130837520;
    public static final int drawableSlot00017 = 2130837521;
    public static final int drawableSlot00018 = 2130837522;
    public static final int drawableSlot00019 = 2130837523;
    /**
     * explain continues the sorted run at 2130837587, which is index 83 or 0x53. It follows
     * directly on from custom_info_bubble at index 82, just above the slot block.
     */
    public static final int explain = 2130837587;
    public static final int find_car = 2130837588;
    public static final int green_bk = 2130837589;
    public static final int ic_abnormal_ac = 2130837590;
    public static final int ic_abnormal_ac_closed = 2130837591;
    public static final int ic_abnormal_car_cover = 2130837592;
    /**
     * By character code, digits sort below the underscore and below letters. So
     * ic_abnormal_car_cover_622 comes right after ic_abnormal_car_cover. For the same reason,
     * ic_car_150 and ic_car_622 further down come before ic_car_abnormal.
     */
    public static final int ic_abnormal_car_cover_622 = 2130837593;
    public static final int ic_abnormal_headlamps = 2130837594;
    public static final int ic_abnormal_headlamps_622 = 2130837595;
    public static final int ic_abnormal_headlights = 2130837596;
    public static final int ic_abnormal_left_front_window = 2130837597;
    public static final int ic_abnormal_left_rear_window = 2130837598;
    public static final int ic_abnormal_right_front_window = 2130837599;
    public static final int ic_abnormal_right_rear_window = 2130837600;
    public static final int ic_abnormal_skylight = 2130837601;
    public static final int ic_abnormal_trunk = 2130837602;
    public static final int ic_about = 2130837603;
    public static final int ic_ac_switch = 2130837604;
    /**
     * Each _press name here sorts right after its base name, so the pressed ID is the base ID plus
     * one. For example, ic_ac_switch is 2130837604 and ic_ac_switch_press is 2130837605. This only
     * holds where no other name sorts between the two; see ic_my_press below.
     */
    public static final int ic_ac_switch_press = 2130837605;
    public static final int ic_account_security = 2130837606;
    public static final int ic_add = 2130837607;
    public static final int ic_air_button_fine = 2130837608;
    public static final int ic_air_button_good = 2130837609;
    public static final int ic_air_button_heavy_polu = 2130837610;
    public static final int ic_air_button_light_polu = 2130837611;
    public static final int ic_air_button_mid_polu = 2130837612;
    public static final int ic_air_switch_fine = 2130837613;
    public static final int ic_air_switch_good = 2130837614;
    public static final int ic_air_switch_heavy_polu = 2130837615;
    public static final int ic_air_switch_light_polu = 2130837616;
    public static final int ic_air_switch_mid_polu = 2130837617;
    /**
     * ic_air_switch_off comes last among the ic_air_switch names because o sorts above f, g, h, l
     * and m. The whole group takes indices 109 to 114.
     */
    public static final int ic_air_switch_off = 2130837618;
    public static final int ic_aircleaner = 2130837619;
    public static final int ic_aircleaner_press = 2130837620;
    public static final int ic_aircondition_acoff = 2130837621;
    public static final int ic_aircondition_acon = 2130837622;
    public static final int ic_aircondition_acunclickable = 2130837623;
    public static final int ic_aircondition_innercircle = 2130837624;
    public static final int ic_aircondition_innercircle_unclickable = 2130837625;
    public static final int ic_aircondition_off = 2130837626;
    public static final int ic_aircondition_on = 2130837627;
    public static final int ic_aircondition_outercircle = 2130837628;
    public static final int ic_aircondition_outercircle_unclickable = 2130837629;
    /**
     * ic_all_vehicle_search sorts before ic_all_vehicles. After the shared text, the underscore
     * (0x5F) is compared with the letter s (0x73), and the underscore is lower.
     */
    public static final int ic_all_vehicle_search = 2130837630;
    public static final int ic_all_vehicles = 2130837631;
    public static final int ic_all_vehicles_selected = 2130837632;
    public static final int ic_all_vehicles_selected_small = 2130837633;
    public static final int ic_all_vehicles_small = 2130837634;
    public static final int ic_already = 2130837635;
    public static final int ic_already_reservation = 2130837636;
    public static final int ic_arrow_down = 2130837637;
    public static final int ic_arrow_down_tl = 2130837638;
    public static final int ic_arrow_right = 2130837639;
    public static final int ic_arrow_up = 2130837640;
    public static final int ic_arrow_up_tl = 2130837641;
    public static final int ic_back = 2130837642;
    public static final int ic_back_press = 2130837643;
    public static final int ic_brand_center = 2130837644;
    public static final int ic_buycar_instruction = 2130837645;
    public static final int ic_call = 2130837646;
    public static final int ic_call_white = 2130837647;
    public static final int ic_car = 2130837648;
    public static final int ic_car_150 = 2130837649;
    public static final int ic_car_622 = 2130837650;
    public static final int ic_car_abnormal = 2130837651;
    public static final int ic_car_check_attention = 2130837652;
    public static final int ic_car_check_closed = 2130837653;
    public static final int ic_car_check_loading = 2130837654;
    public static final int ic_car_check_normal = 2130837655;
    public static final int ic_car_check_open = 2130837656;
    public static final int ic_car_condition = 2130837657;
    public static final int ic_car_detail_location = 2130837658;
    public static final int ic_car_detal_call = 2130837659;
    public static final int ic_car_m4 = 2130837660;
    public static final int ic_car_normal = 2130837661;
    public static final int ic_car_s3 = 2130837662;
    public static final int ic_car_s7 = 2130837663;
    public static final int ic_car_state = 2130837664;
    public static final int ic_car_tirepressure = 2130837665;
    /**
     * ic_carcheck_attention lands at index 162, after ic_car_tirepressure, not beside
     * ic_car_check_attention at 148. This is because the letter c sorts above the underscore.
     * Names that differ only by an underscore can end up far apart in this table.
     */
    public static final int ic_carcheck_attention = 2130837666;
    public static final int ic_carclub = 2130837667;
    public static final int ic_cardiagnosis_reload = 2130837668;
    public static final int ic_chassis = 2130837669;
    public static final int ic_check = 2130837670;
    public static final int ic_check_selected = 2130837671;
    public static final int ic_circle = 2130837672;
    public static final int ic_city_choose = 2130837673;
    public static final int ic_clear_cache = 2130837674;
    public static final int ic_close_aircondition = 2130837675;
    public static final int ic_close_aircondition_press = 2130837676;
    public static final int ic_close_car_window = 2130837677;
    public static final int ic_close_car_window_press = 2130837678;
    public static final int ic_close_skylight = 2130837679;
    public static final int ic_close_skylight_press = 2130837680;
    public static final int ic_close_trunk = 2130837681;
    public static final int ic_close_trunk_press = 2130837682;
    public static final int ic_come_to_here = 2130837683;
    public static final int ic_data_traffic_manage = 2130837684;
    public static final int ic_datadelete = 2130837685;
    public static final int ic_default_car_pic = 2130837686;
    public static final int ic_default_header = 2130837687;
    public static final int ic_delete = 2130837688;
    public static final int ic_destination = 2130837689;
    public static final int ic_destination_search_empty = 2130837690;
    public static final int ic_distribution_down = 2130837691;
    public static final int ic_distribution_up = 2130837692;
    public static final int ic_down = 2130837693;
    public static final int ic_driver = 2130837694;
    public static final int ic_driveroad = 2130837695;
    public static final int ic_driving_behavior_analysis = 2130837696;
    public static final int ic_driving_score = 2130837697;
    public static final int ic_edit_platenumber = 2130837698;
    public static final int ic_emergency_contact = 2130837699;
    public static final int ic_enter = 2130837700;
    public static final int ic_exception = 2130837701;
    /**
     * Each of these alert names comes in a set of four: the base, _selected, _selected_small and
     * _small. They sort in that order and take four consecutive indices. For ic_fatigue_driving
     * the indices are 198 to 201.
     */
    public static final int ic_fatigue_driving = 2130837702;
    public static final int ic_fatigue_driving_selected = 2130837703;
    public static final int ic_fatigue_driving_selected_small = 2130837704;
    public static final int ic_fatigue_driving_small = 2130837705;
    public static final int ic_fault = 2130837706;
    public static final int ic_feedback = 2130837707;
    public static final int ic_fencesetting = 2130837708;
    public static final int ic_fencesetting_checkbox_checked = 2130837709;
    public static final int ic_fencesetting_checkbox_unchecked = 2130837710;
    public static final int ic_fencesetting_locaiton = 2130837711;
    public static final int ic_fleet_manage = 2130837712;
    public static final int ic_fleet_state = 2130837713;
    public static final int ic_fleet_state_press = 2130837714;
    public static final int ic_fuel_consumption_statistics = 2130837715;
    public static final int ic_fuel_statistics = 2130837716;
    public static final int ic_gesture_correct = 2130837717;
    public static final int ic_gesture_error = 2130837718;
    public static final int ic_gesture_normal = 2130837719;
    public static final int ic_go_to = 2130837720;
    public static final int ic_gooddrive = 2130837721;
    public static final int ic_goodowner = 2130837722;
    public static final int ic_heartful_service = 2130837723;
    public static final int ic_history = 2130837724;
    public static final int ic_home_location = 2130837725;
    public static final int ic_hot_city = 2130837726;
    public static final int ic_illegal_inquiry = 2130837727;
    public static final int ic_illegal_query = 2130837728;
    public static final int ic_illegal_query_enter = 2130837729;
    public static final int ic_intelligent_car = 2130837730;
    public static final int ic_intelligent_distribution = 2130837731;
    public static final int ic_invoice_management = 2130837732;
    public static final int ic_item_clear = 2130837733;
    public static final int ic_jac_service = 2130837734;
    public static final int ic_jac_service_press = 2130837735;
    public static final int ic_jac_status_blue_bg = 2130837736;
    public static final int ic_jac_status_orange_bg = 2130837737;
    public static final int ic_keyboard_arrow_down_black_18dp = 2130837738;
    public static final int ic_keyboard_arrow_up_black_18dp = 2130837739;
    /**
     * Example: ic_launcher is 2130837740. Subtracting the base gives 236, which is 0xEC, so the ID
     * reads 0x7F0200EC in hex. ic_launcher_small takes the next index, 237.
     */
    public static final int ic_launcher = 2130837740;
    public static final int ic_launcher_small = 2130837741;
    public static final int ic_left = 2130837742;
    public static final int ic_left_front = 2130837743;
    public static final int ic_leftseat_temphigh = 2130837744;
    public static final int ic_leftseat_templow = 2130837745;
    public static final int ic_leftseat_tempmiddle = 2130837746;
    public static final int ic_list = 2130837747;
    public static final int ic_location = 2130837748;
    public static final int ic_location_car = 2130837749;
    public static final int ic_location_car_press = 2130837750;
    public static final int ic_location_locate = 2130837751;
    public static final int ic_location_locate_press = 2130837752;
    public static final int ic_location_me = 2130837753;
    public static final int ic_location_me_press = 2130837754;
    public static final int ic_location_navigation = 2130837755;
    public static final int ic_location_navigation_press = 2130837756;
    public static final int ic_mad_dial = 2130837757;
    public static final int ic_mad_navigation = 2130837758;
    public static final int ic_maintenance = 2130837759;
    public static final int ic_maintenance_station_query = 2130837760;
    public static final int ic_map = 2130837761;
    public static final int ic_map_press = 2130837762;
    public static final int ic_marker_destination = 2130837763;
    public static final int ic_marker_destination_selected = 2130837764;
    public static final int ic_marker_fuel = 2130837765;
    public static final int ic_marker_park = 2130837766;
    public static final int ic_marker_wash = 2130837767;
    public static final int ic_menu = 2130837768;
    public static final int ic_menu_press = 2130837769;
    public static final int ic_modify_fail = 2130837770;
    public static final int ic_modify_success = 2130837771;
    public static final int ic_more = 2130837772;
    public static final int ic_my = 2130837773;
    public static final int ic_my_header = 2130837774;
    public static final int ic_my_location = 2130837775;
    /**
     * ic_my is 2130837773 and ic_my_press is 2130837776, which are three apart. ic_my_header and
     * ic_my_location sort between them, so a pressed ID cannot be derived by adding one to the
     * base ID.
     */
    public static final int ic_my_press = 2130837776;
    public static final int ic_my_title = 2130837777;
    /**
     * ic_mylocation comes after every ic_my_ name because the letter l (0x6C) sorts above the
     * underscore (0x5F). That puts it at index 274 rather than next to ic_my_location at 271.
     */
    public static final int ic_mylocation = 2130837778;
    public static final int ic_null = 2130837779;
    public static final int ic_oil_anomaly = 2130837780;
    public static final int ic_oil_anomaly_selected = 2130837781;
    public static final int ic_oil_anomaly_selected_small = 2130837782;
    public static final int ic_oil_anomaly_small = 2130837783;
    public static final int ic_open_aircondition = 2130837784;
    public static final int ic_open_aircondition_press = 2130837785;
    public static final int ic_open_skylight = 2130837786;
    public static final int ic_open_skylight_press = 2130837787;
    public static final int ic_open_trunk = 2130837788;
    public static final int ic_open_trunk_press = 2130837789;
    public static final int ic_open_window = 2130837790;
    public static final int ic_open_window_press = 2130837791;
    public static final int ic_other_settings = 2130837792;
    public static final int ic_parts_search = 2130837793;
    public static final int ic_parts_search_edit_bg = 2130837794;
    public static final int ic_password_hide = 2130837795;
    public static final int ic_password_show = 2130837796;
    public static final int ic_pick_me_up_blue_bg = 2130837797;
    public static final int ic_pick_me_up_gray_bg = 2130837798;
    public static final int ic_progress = 2130837799;
    public static final int ic_qr_code = 2130837800;
    public static final int ic_qr_down = 2130837801;
    public static final int ic_record = 2130837802;
    public static final int ic_reload_checkcode = 2130837803;
    public static final int ic_reminder = 2130837804;
    /**
     * ic_reminder2 sorts between ic_reminder and ic_reminder_car because the digit 2 (0x32) is
     * lower than the underscore. The three names take indices 300, 301 and 302.
     */
    public static final int ic_reminder2 = 2130837805;
    public static final int ic_reminder_car = 2130837806;
    public static final int ic_reminder_event = 2130837807;
    public static final int ic_reminder_lowpwer = 2130837808;
    public static final int ic_reminder_new = 2130837809;
    public static final int ic_reminder_questionnaire = 2130837810;
    public static final int ic_remote_lock = 2130837811;
    public static final int ic_remote_lock_press = 2130837812;
    public static final int ic_remote_search = 2130837813;
    public static final int ic_remote_search_press = 2130837814;
    public static final int ic_remote_start = 2130837815;
    public static final int ic_remote_start_press = 2130837816;
    public static final int ic_remote_stop = 2130837817;
    public static final int ic_remote_stop_press = 2130837818;
    public static final int ic_remote_unlock = 2130837819;
    public static final int ic_repairstation = 2130837820;
    public static final int ic_repairstation_selected = 2130837821;
    public static final int ic_reservation = 2130837822;
    public static final int ic_reservation_failure = 2130837823;
    public static final int ic_reservation_success = 2130837824;
    public static final int ic_right = 2130837825;
    public static final int ic_right_front_window = 2130837826;
    public static final int ic_rightseat_temphigh = 2130837827;
    public static final int ic_rightseat_templow = 2130837828;
    public static final int ic_rightseat_tempmiddle = 2130837829;
    public static final int ic_road_rescue = 2130837830;
    public static final int ic_running_track = 2130837831;
    public static final int ic_scan = 2130837832;
    public static final int ic_scan_press = 2130837833;
    public static final int ic_search = 2130837834;
    public static final int ic_search_bg = 2130837835;
    public static final int ic_search_edit = 2130837836;
    public static final int ic_search_et = 2130837837;
    public static final int ic_search_history = 2130837838;
    public static final int ic_search_no_result = 2130837839;
    public static final int ic_search_parts = 2130837840;
    public static final int ic_seatheating = 2130837841;
    public static final int ic_seatventilation = 2130837842;
    public static final int ic_second_hand_car_appraisal = 2130837843;
    public static final int ic_select_logistics = 2130837844;
    public static final int ic_selected = 2130837845;
    public static final int ic_send_car = 2130837846;
    public static final int ic_send_to_car = 2130837847;
    public static final int ic_send_to_car_left_icon = 2130837848;
    public static final int ic_serving_station = 2130837849;
    public static final int ic_serving_station_info = 2130837850;
    public static final int ic_serving_station_map = 2130837851;
    public static final int ic_servingstation_nearbystations = 2130837852;
    public static final int ic_speeding = 2130837853;
    public static final int ic_speeding_selected = 2130837854;
    public static final int ic_speeding_selected_small = 2130837855;
    public static final int ic_speeding_small = 2130837856;
    public static final int ic_station_location = 2130837857;
    public static final int ic_stay_alert = 2130837858;
    public static final int ic_stay_alert_selected = 2130837859;
    public static final int ic_stay_alert_selected_small = 2130837860;
    public static final int ic_stay_alert_small = 2130837861;
    public static final int ic_sunshine_accessories = 2130837862;
    public static final int ic_tempreture_down = 2130837863;
    public static final int ic_tempreture_down_unclickable = 2130837864;
    public static final int ic_tempreture_up = 2130837865;
    public static final int ic_tempreture_up_unclickable = 2130837866;
    public static final int ic_time = 2130837867;
    public static final int ic_time_serving = 2130837868;
    public static final int ic_trackhistory = 2130837869;
    public static final int ic_trackhistory_end = 2130837870;
    public static final int ic_trackhistory_norecord = 2130837871;
    public static final int ic_trackhistory_start = 2130837872;
    public static final int ic_traffic_management = 2130837873;
    public static final int ic_two_point_blue = 2130837874;
    public static final int ic_two_point_gray = 2130837875;
    public static final int ic_up = 2130837876;
    public static final int ic_utilization_rate_arrow_right = 2130837877;
    public static final int ic_utilization_rate_vehicles = 2130837878;
    /**
     * ic_vechicle_state_normal sits before every ic_vehicle name because, at the third letter
     * after ic_, c sorts below h.
     */
    public static final int ic_vechicle_state_normal = 2130837879;
    public static final int ic_vehicle_distribution = 2130837880;
    public static final int ic_vehicle_examination = 2130837881;
    public static final int ic_vehicle_fault = 2130837882;
    public static final int ic_vehicle_fault_selected = 2130837883;
    public static final int ic_vehicle_fault_selected_small = 2130837884;
    public static final int ic_vehicle_fault_small = 2130837885;
    public static final int ic_vehicledistribution_around = 2130837886;
    public static final int ic_vehicledistribution_carwash = 2130837887;
    public static final int ic_vehicledistribution_parkinglot = 2130837888;
    public static final int ic_vehicledistribution_petrolstation = 2130837889;
    public static final int ic_vehicletracking = 2130837890;
    public static final int ic_vehicletracking_refresh = 2130837891;
    public static final int ic_vehicletracking_tips = 2130837892;
    public static final int ic_version_check = 2130837893;
    public static final int ic_weather = 2130837894;
    public static final int ic_weather_advisory = 2130837895;
    public static final int ic_weather_retract_indicator_close = 2130837896;
    public static final int ic_weather_retract_indicator_open = 2130837897;
    public static final int ic_welcom_icon = 2130837898;
    public static final int ic_welcome = 2130837899;
    public static final int ic_wifisetting = 2130837900;
    public static final int ic_windspeed_down = 2130837901;
    public static final int ic_windspeed_down_unclickable = 2130837902;
    public static final int ic_windspeed_up = 2130837903;
    public static final int ic_windspeed_up_unclickable = 2130837904;
    public static final int icon_tips = 2130837905;
    public static final int icon_warn = 2130837906;
    public static final int icon_wifi = 2130837907;
    public static final int icon_zoom_in = 2130837908;
    public static final int icon_zoom_out = 2130837909;
    public static final int illegal_money_icon = 2130837910;
    public static final int illegal_point_icon = 2130837911;
    public static final int illegal_processed_icon = 2130837912;
    public static final int illegal_unprocessed_icon = 2130837913;
    public static final int ios7_btn = 2130837914;
    public static final int ios7_switch_off = 2130837915;
    public static final int ios7_switch_on = 2130837916;
    public static final int jac_call_icon = 2130837917;
    public static final int jac_car = 2130837918;
    public static final int jac_rescue = 2130837919;
    public static final int jac_rescue_title = 2130837920;
    public static final int lan_bk = 2130837921;
    public static final int leftseat_windhigh = 2130837922;
    public static final int leftseat_windlow = 2130837923;
    public static final int leftseat_windmiddle = 2130837924;
    /**
     * load_failed and load_succeed come before loading because the underscore sorts below the
     * letter i. The refresh_failed, refresh_succeed and refreshing names further down follow the
     * same rule.
     */
    public static final int load_failed = 2130837925;
    public static final int load_succeed = 2130837926;
    public static final int loading = 2130837927;
    public static final int location_marker = 2130837928;
    public static final int native_rescue_large = 2130837929;
    public static final int navi_map_gps_locked = 2130837930;
    public static final int no_img = 2130837931;
    public static final int page_indicator_focused = 2130837932;
    public static final int page_indicator_unfocused1 = 2130837933;
    public static final int pop_bg = 2130837934;
    public static final int pop_close = 2130837935;
    public static final int progress_circle = 2130837936;
    public static final int pull_icon_big = 2130837937;
    public static final int pullup_icon_big = 2130837938;
    public static final int red_bk = 2130837939;
    public static final int refresh_failed = 2130837940;
    public static final int refresh_succeed = 2130837941;
    public static final int refreshing = 2130837942;
    public static final int rightseat_windhigh = 2130837943;
    public static final int rightseat_windlow = 2130837944;
    public static final int rightseat_windmiddle = 2130837945;
    public static final int s7_base = 2130837946;
    public static final int s7_bg = 2130837947;
    public static final int s7_kong = 2130837948;
    public static final int s7_trans = 2130837949;
    public static final int scan_btn_selector = 2130837950;
    /**
     * The seating_ names precede the seatven_ names because, at the fifth character, i sorts below
     * v. scan_btn_selector comes before both because c sorts below e.
     */
    public static final int seating_lift_high = 2130837951;
    public static final int seating_lift_low = 2130837952;
    public static final int seating_lift_middle = 2130837953;
    public static final int seating_right_high = 2130837954;
    public static final int seating_right_low = 2130837955;
    public static final int seating_right_middle = 2130837956;
    public static final int seatven_lift_high = 2130837957;
    public static final int seatven_lift_low = 2130837958;
    public static final int seatven_lift_middle = 2130837959;
    public static final int seatven_right_high = 2130837960;
    public static final int seatven_right_low = 2130837961;
    public static final int seatven_right_middle = 2130837962;
    public static final int selector_caa_rescue_list = 2130837963;
    public static final int selector_section_toggle = 2130837964;
    public static final int self_rescue = 2130837965;
    public static final int self_rescue_large = 2130837966;
    public static final int setting_red = 2130837967;
    public static final int shen_bk = 2130837968;
    public static final int square = 2130837969;
    public static final int test1 = 2130837970;
    /**
     * These four names show the character-by-character rule. test1 is a prefix of the others, so
     * it comes first. test111111111 precedes test1122 because at the seventh character 1 is lower
     * than 2. test2 follows all three.
     */
    public static final int test111111111 = 2130837971;
    public static final int test1122 = 2130837972;
    public static final int test2 = 2130837973;
    public static final int tijian = 2130837974;
    public static final int toast_shape = 2130837975;
    public static final int wash_bg = 2130837976;
    public static final int wenhao = 2130837977;
    public static final int wenhaob = 2130837978;
    public static final int wheel_bg = 2130837979;
    public static final int wheel_val = 2130837980;
    public static final int wheel_val2 = 2130837981;
    public static final int ymkj_rescue = 2130837982;
    public static final int ymkj_rescue_icon = 2130837983;
    public static final int ymkj_rescue_service_datail = 2130837984;
    /**
     * yuan_bg ends the run at 2130837985, which is index 481 or 0x7F0201E1. The class therefore
     * covers 482 indices, 0 through 481: 20 in the drawableSlot block and 462 in the sorted run.
     * Adding a drawable name shifts every ID after its sorted position, so a changed table means
     * rebuilding every class that reads these constants.
     */
    public static final int yuan_bg = 2130837985;
}
