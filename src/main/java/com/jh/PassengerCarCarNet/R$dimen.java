/*
 * Holds a flat table of named int constants that other code reads as R$dimen.name, one constant
 * per name and no other members. Each value is a literal of the form 0x7f09xxxx, and only the low
 * bits differ from field to field. The lowest value is 0x7f090100 and the highest is 0x7f090229, a
 * span of exactly 298 numbers, which equals the count of 298 fields declared here. Fields appear
 * in name order, not value order, so a group that shares a prefix often fills one unbroken numeric
 * run even though its lines look shuffled.
 */
package com.jh.PassengerCarCarNet;

/**
 * Final and made only of static constants, so there is no state to share and no call order to
 * keep. Each field is a static final int set from a literal, so Java treats it as a compile-time
 * constant: classes that read it get the number copied in when they are compiled, and changing a
 * value here does not reach them until they are recompiled. The same property lets these names
 * serve as switch case labels.
 */
public final class R$dimen {
    /**
     * The ten abnormal_reminder_ names fill 0x7f090194 through 0x7f09019d with no gap. Sorting by
     * name scatters them: state_margin_left holds the first number, 0x194, but sits on the seventh
     * line of the group.
     */
    public static final int abnormal_reminder_divider_height = 0x7f090195;
    public static final int abnormal_reminder_label_text_size = 0x7f09019a;
    public static final int abnormal_reminder_line_margin = 0x7f090199;
    public static final int abnormal_reminder_map_height = 0x7f09019c;
    public static final int abnormal_reminder_margin_left = 0x7f090197;
    public static final int abnormal_reminder_margin_ver = 0x7f090198;
    public static final int abnormal_reminder_state_margin_left = 0x7f090194;
    public static final int abnormal_reminder_state_normal_margin_top = 0x7f090196;
    public static final int abnormal_reminder_text_icon_margin = 0x7f09019d;
    public static final int abnormal_reminder_text_size = 0x7f09019b;
    /**
     * The eight about_ names fill 0x7f09018c through 0x7f090193. about_margin_top holds the first
     * number even though it is listed fifth.
     */
    public static final int about_description_margin_top = 0x7f09018e;
    public static final int about_description_text_size = 0x7f09018f;
    public static final int about_ll_margin_top = 0x7f090190;
    public static final int about_margin = 0x7f090192;
    public static final int about_margin_top = 0x7f09018c;
    public static final int about_permit_margin_bottom = 0x7f090191;
    public static final int about_rcode_size = 0x7f090193;
    public static final int about_version_margin_top = 0x7f09018d;
    /**
     * The account_ names take 0x172, 0x174, 0x175 and 0x176, while 0x173 belongs to
     * phone_number_margin_left further down. A shared prefix therefore does not promise a run with
     * no holes.
     */
    public static final int account_margin_top_bottom = 0x7f090174;
    public static final int account_phone_margin_right = 0x7f090176;
    public static final int account_phone_text_size = 0x7f090175;
    public static final int account_security_margin = 0x7f090172;
    /**
     * Holds 0x7f090229, the highest value in the class, yet it sits near the top because of
     * alphabetical order. The last line of the file is no guide to where the numbering ends.
     */
    public static final int activity_horizontal_margin = 0x7f090229;
    /**
     * The four aircondition_ names fill 0x203 through 0x206, which continues the run ending with
     * lowpower_layout_textsize2 at 0x202.
     */
    public static final int aircondition_confirm_btn_padding = 0x7f090205;
    public static final int aircondition_item_margin = 0x7f090203;
    public static final int aircondition_item_padding = 0x7f090204;
    public static final int aircondition_textsize = 0x7f090206;
    /**
     * btn_text_size at 0x10a lies in the low block 0x105 to 0x10a, together with text_size,
     * small_text_size, vehicle_status_normal_exception_text_size, min_text_size and text_size_13.
     */
    public static final int btn_text_size = 0x7f09010a;
    /**
     * The car_check_score_ names and car_check_time_label_text_size together fill 0x1c8 through
     * 0x1cf. Alphabetical order puts the time label after three score entries, although its value,
     * 0x1cd, falls inside the run.
     */
    public static final int car_check_score_item_drawable_padding = 0x7f0901cc;
    public static final int car_check_score_item_img_size = 0x7f0901cb;
    public static final int car_check_score_item_padding = 0x7f0901c9;
    public static final int car_check_score_item_status_padding = 0x7f0901ca;
    public static final int car_check_score_item_text_size = 0x7f0901c8;
    public static final int car_check_score_label_text_size = 0x7f0901ce;
    public static final int car_check_score_text_size = 0x7f0901cf;
    public static final int car_check_time_label_text_size = 0x7f0901cd;
    /**
     * The eight car_detail_ names fill 0x1a0 through 0x1a7. min_text_size holds the first number
     * even though it is the last of the group by name.
     */
    public static final int car_detail_call_padding = 0x7f0901a7;
    public static final int car_detail_data_text_size = 0x7f0901a4;
    public static final int car_detail_divider_height = 0x7f0901a6;
    public static final int car_detail_icon_text_margin = 0x7f0901a5;
    public static final int car_detail_label_value_margin = 0x7f0901a1;
    public static final int car_detail_margin_hor = 0x7f0901a2;
    public static final int car_detail_margin_ver = 0x7f0901a3;
    public static final int car_detail_min_text_size = 0x7f0901a0;
    /**
     * check_box_size, at 0x1b1, falls between vehicle_manage_ver_padding (0x1b0) and
     * vehicle_manage_min_text_size (0x1b2). That vehicle_manage_ run is split by a name that sorts
     * far away from it.
     */
    public static final int check_box_size = 0x7f0901b1;
    /**
     * The seven city_choose_ names fill 0x1d4 through 0x1da, and the nine city_search_ names
     * continue straight on from 0x1db to 0x1e3.
     */
    public static final int city_choose_icon_text_margin = 0x7f0901d5;
    public static final int city_choose_item_label_margin = 0x7f0901d9;
    public static final int city_choose_item_margin = 0x7f0901d6;
    public static final int city_choose_item_margin2 = 0x7f0901d7;
    public static final int city_choose_item_padding_bottom = 0x7f0901d8;
    public static final int city_choose_margin_edge = 0x7f0901d4;
    public static final int city_choose_search_tip_text_size = 0x7f0901da;
    public static final int city_search_edit_layout_height = 0x7f0901e1;
    public static final int city_search_edit_margin_left = 0x7f0901db;
    public static final int city_search_edit_text_height = 0x7f0901e2;
    public static final int city_search_edit_text_size = 0x7f0901e3;
    public static final int city_search_no_history_height = 0x7f0901dd;
    public static final int city_search_no_result_icon_margin = 0x7f0901e0;
    public static final int city_search_num_text_padding = 0x7f0901df;
    public static final int city_search_num_text_size = 0x7f0901de;
    public static final int city_search_search_btn_margin_right = 0x7f0901dc;
    /**
     * Holds 0x17a, directly after the modify_ names at 0x177 to 0x179 and directly before
     * divider_margin at 0x17b.
     */
    public static final int current_telephone_text_size = 0x7f09017a;
    /**
     * default_edge_margin (0x10c) and default_margin_edge (0x10d) use the same words in a
     * different order but carry different numbers. A reader that picks one name over the other
     * gets a distinct constant.
     */
    public static final int default_edge_margin = 0x7f09010c;
    public static final int default_margin_edge = 0x7f09010d;
    /**
     * The fourteen dialog_ names fill 0x17c through 0x189 exactly. dialog_width holds the first
     * number and dialog_margin the last.
     */
    public static final int dialog_btn_height = 0x7f09017f;
    public static final int dialog_btn_width = 0x7f090180;
    public static final int dialog_edit_margin_bottom = 0x7f090188;
    public static final int dialog_height = 0x7f09017e;
    public static final int dialog_input_message_height = 0x7f090183;
    public static final int dialog_margin = 0x7f090189;
    public static final int dialog_message_height = 0x7f090181;
    public static final int dialog_message_height2 = 0x7f090182;
    public static final int dialog_message_text_size = 0x7f090185;
    public static final int dialog_message_text_size_small = 0x7f090186;
    public static final int dialog_min_width = 0x7f09017d;
    public static final int dialog_padding = 0x7f090187;
    public static final int dialog_title_text_size = 0x7f090184;
    public static final int dialog_width = 0x7f09017c;
    /**
     * display_gesture_size (0x118) is placed apart from the other gesture names: gesture_tips_
     * take 0x11f and 0x120, and set_gesture_tips_margin_top takes 0x11e.
     */
    public static final int display_gesture_size = 0x7f090118;
    public static final int divider_height = 0x7f09015e;
    public static final int divider_margin = 0x7f09017b;
    public static final int edit_text_size = 0x7f090126;
    public static final int emergency_contact_padding = 0x7f0901c7;
    public static final int feedback_edittext_padding = 0x7f090170;
    public static final int feedback_margin_top = 0x7f09016f;
    public static final int feedback_tips_textsize = 0x7f090171;
    /**
     * The six fencesetting_ names fill 0x21a through 0x21f. fencesetting_margin, listed last,
     * holds the first number.
     */
    public static final int fencesetting_detail_margin = 0x7f09021f;
    public static final int fencesetting_detail_radiobuttonsize = 0x7f09021e;
    public static final int fencesetting_detail_textsize = 0x7f09021c;
    public static final int fencesetting_detail_textsize2 = 0x7f09021d;
    public static final int fencesetting_item_margin = 0x7f09021b;
    public static final int fencesetting_margin = 0x7f09021a;
    /**
     * The six fleet_control_ names fill 0x13a through 0x13f, and the ten fleet_state_ names
     * continue from 0x140 to 0x149.
     */
    public static final int fleet_control_icon_text_margin = 0x7f09013b;
    public static final int fleet_control_item_margin = 0x7f09013c;
    public static final int fleet_control_margin_state = 0x7f09013f;
    public static final int fleet_control_margin_title = 0x7f09013e;
    public static final int fleet_control_margin_top = 0x7f09013a;
    public static final int fleet_control_ver_margin = 0x7f09013d;
    public static final int fleet_state_divider_height = 0x7f090144;
    public static final int fleet_state_icon_margin = 0x7f090141;
    public static final int fleet_state_icon_margin_1 = 0x7f090142;
    public static final int fleet_state_icon_margin_space = 0x7f090143;
    public static final int fleet_state_icon_text_size = 0x7f090140;
    public static final int fleet_state_list_divider_height = 0x7f090147;
    public static final int fleet_state_list_edget = 0x7f090146;
    public static final int fleet_state_list_item_margin = 0x7f090145;
    public static final int fleet_state_list_text_size = 0x7f090148;
    public static final int fleet_state_popupwindow_edget = 0x7f090149;
    /**
     * Holds 0x138, and wheel_view_text_padding holds 0x139. The two names have nothing in common,
     * yet they take the pair of numbers just before the fleet_control_ run.
     */
    public static final int fleetvp = 0x7f090138;
    public static final int forget_password_margin_top = 0x7f090114;
    public static final int forget_password_text_size = 0x7f090115;
    public static final int gesture_tips_margin_top = 0x7f09011f;
    public static final int gesture_tips_text_size = 0x7f090120;
    public static final int get_verification_code_margin_left = 0x7f090124;
    public static final int get_verification_code_margin_right = 0x7f090125;
    public static final int get_verification_code_text_size = 0x7f090123;
    /**
     * header_margin_top (0x11a) and header_size (0x116) share a prefix but are four numbers apart.
     * lock_item_margin (0x119) and other names lie between them.
     */
    public static final int header_margin_top = 0x7f09011a;
    public static final int header_size = 0x7f090116;
    public static final int home_tab_jac_margin_bottom = 0x7f090129;
    public static final int home_tab_text_margin_bottom = 0x7f090128;
    public static final int home_tab_text_size = 0x7f090127;
    public static final int homepage_fragment_margin_bottom = 0x7f09012d;
    public static final int homepage_fragment_padding_bottom = 0x7f09012c;
    /**
     * The sixteen illegal_query_ names fill 0x1b3 through 0x1c2 exactly. The name order and the
     * value order disagree almost throughout the group.
     */
    public static final int illegal_query_arrow_enter_margin_left = 0x7f0901b8;
    public static final int illegal_query_car_pic_margin_bottom = 0x7f0901b5;
    public static final int illegal_query_car_pic_size = 0x7f0901b3;
    public static final int illegal_query_car_type_text_size = 0x7f0901b7;
    public static final int illegal_query_item_hor_margin = 0x7f0901b6;
    public static final int illegal_query_list_item_drawable_padding = 0x7f0901c1;
    public static final int illegal_query_list_item_icon_padding_left = 0x7f0901be;
    public static final int illegal_query_list_item_icon_padding_top = 0x7f0901bf;
    public static final int illegal_query_list_item_padding = 0x7f0901bd;
    public static final int illegal_query_list_item_state_padding = 0x7f0901c0;
    public static final int illegal_query_list_item_text_size = 0x7f0901c2;
    public static final int illegal_query_list_line_margin_left = 0x7f0901bc;
    public static final int illegal_query_text_size = 0x7f0901bb;
    public static final int illegal_query_ver_margin = 0x7f0901ba;
    public static final int illegal_query_ver_min_margin = 0x7f0901b9;
    public static final int illegal_query_vertical_line_margin_left = 0x7f0901b4;
    /**
     * index_margin_bottom and index_margin_right take 0x12a and 0x12b, but index_padding takes
     * 0x137, after the jac_service_ run and location_choose_label_margin.
     */
    public static final int index_margin_bottom = 0x7f09012a;
    public static final int index_margin_right = 0x7f09012b;
    public static final int index_padding = 0x7f090137;
    /**
     * The eight jac_service_ names fill 0x12e through 0x135. jac_service_margin holds the first
     * number.
     */
    public static final int jac_service_icon_text_margin = 0x7f090134;
    public static final int jac_service_item_padding_ver = 0x7f090135;
    public static final int jac_service_items_margin = 0x7f09012f;
    public static final int jac_service_location_text_size = 0x7f090132;
    public static final int jac_service_margin = 0x7f09012e;
    public static final int jac_service_temperature_text_size = 0x7f090130;
    public static final int jac_service_text_size = 0x7f090133;
    public static final int jac_service_weather_text_size = 0x7f090131;
    public static final int list_item_padding_ver = 0x7f0901e4;
    public static final int location_choose_label_margin = 0x7f090136;
    public static final int lock_item_margin = 0x7f090119;
    /**
     * The login_ names take 0x10f to 0x113 plus 0x117, while login_out_padding sits far off at
     * 0x15b, between the vehicle_control_ and my_ runs.
     */
    public static final int login_btn_margin_top = 0x7f090113;
    public static final int login_divider_height = 0x7f090117;
    public static final int login_edit_padding = 0x7f090112;
    public static final int login_header_margin_bottom = 0x7f090110;
    public static final int login_header_margin_top = 0x7f09010f;
    public static final int login_margin = 0x7f090111;
    public static final int login_out_padding = 0x7f09015b;
    public static final int lowpower_layout_margin = 0x7f0901fe;
    public static final int lowpower_layout_padding_horizontal = 0x7f0901ff;
    public static final int lowpower_layout_padding_vertical = 0x7f090200;
    public static final int lowpower_layout_textsize1 = 0x7f090201;
    public static final int lowpower_layout_textsize2 = 0x7f090202;
    /**
     * The twelve maintenance_appointment_ names fill 0x1ea through 0x1f5. The two
     * maintenance_info_window_ names sit just before them at 0x1e5 and 0x1e6.
     */
    public static final int maintenance_appointment_button_margin = 0x7f0901ec;
    public static final int maintenance_appointment_button_padding = 0x7f0901ed;
    public static final int maintenance_appointment_detail_barheight = 0x7f0901f1;
    public static final int maintenance_appointment_detail_button_margin = 0x7f0901f2;
    public static final int maintenance_appointment_detail_button_padding = 0x7f0901f3;
    public static final int maintenance_appointment_detail_divider_height = 0x7f0901f4;
    public static final int maintenance_appointment_detail_item_margin = 0x7f0901ef;
    public static final int maintenance_appointment_detail_item_margin_small = 0x7f0901f0;
    public static final int maintenance_appointment_detail_text_size = 0x7f0901f5;
    public static final int maintenance_appointment_divider_height = 0x7f0901ee;
    public static final int maintenance_appointment_item_margin = 0x7f0901eb;
    public static final int maintenance_appointment_textsize = 0x7f0901ea;
    public static final int maintenance_info_window_height = 0x7f0901e6;
    public static final int maintenance_info_window_margin_title = 0x7f0901e5;
    /**
     * The number written in each margin_ name is part of the text only. The class stores no
     * measurement, just the constant shown.
     */
    public static final int margin_10dp = 0x7f090221;
    public static final int margin_15dp = 0x7f090222;
    public static final int margin_25dp = 0x7f090223;
    public static final int margin_30dp = 0x7f090224;
    public static final int margin_40dp = 0x7f090225;
    public static final int margin_50dp = 0x7f090226;
    /**
     * margin_5dp is listed after margin_50dp because names are compared character by character: at
     * the position where they differ, '0' comes before 'd'. Even so, margin_5dp holds the lowest
     * number of the group, 0x220, and margin_80dp the highest, 0x227.
     */
    public static final int margin_5dp = 0x7f090220;
    public static final int margin_80dp = 0x7f090227;
    public static final int messagebox_margin_right = 0x7f090166;
    public static final int min_text_size = 0x7f090108;
    public static final int modify_password_margin = 0x7f090178;
    public static final int modify_password_margin_top = 0x7f090177;
    public static final int modify_telephone_marigin_top = 0x7f090179;
    public static final int my_bottom_dialog_margin = 0x7f090164;
    public static final int my_bottom_dialog_margin_ver = 0x7f090165;
    /**
     * The my_ names fill 0x15c through 0x165 except 0x15e, which belongs to divider_height.
     */
    public static final int my_header_padding = 0x7f090163;
    public static final int my_header_size = 0x7f090162;
    public static final int my_icon_text_margin = 0x7f09015d;
    public static final int my_item_min_text_size = 0x7f090160;
    public static final int my_item_padding = 0x7f09015c;
    public static final int my_item_text_size = 0x7f09015f;
    public static final int my_username_margin_top = 0x7f090161;
    public static final int notification_layout_padding = 0x7f090219;
    /**
     * The oil_ names take 0x167 to 0x16a and 0x16e. The three utilization_rate_vechicles_ names
     * take 0x16b to 0x16d, in the middle of that run.
     */
    public static final int oil_staistics_tab_margin_ver = 0x7f090167;
    public static final int oil_staistics_tabel_name_margin_top = 0x7f090169;
    public static final int oil_staistics_table_name_margin_bottom = 0x7f09016a;
    public static final int oil_staistics_title_margin_table = 0x7f090168;
    public static final int oil_stastics_img_label_text_size = 0x7f09016e;
    public static final int othersetting_hint_textsize = 0x7f09020e;
    public static final int othersetting_item_margin = 0x7f09020b;
    public static final int othersetting_item_padding = 0x7f09020c;
    public static final int othersetting_text_size = 0x7f09020d;
    public static final int phone_number_margin_left = 0x7f090173;
    public static final int phone_result_margin = 0x7f09018a;
    public static final int phone_result_margin_tips = 0x7f09018b;
    /**
     * The eight reminder_ names fill 0x1f6 through 0x1fd. The five lowpower_layout_ names continue
     * from 0x1fe to 0x202.
     */
    public static final int reminder_icon_size = 0x7f0901fb;
    public static final int reminder_item_margin = 0x7f0901f6;
    public static final int reminder_item_width_out = 0x7f0901fc;
    public static final int reminder_newicon_margin_left = 0x7f0901f8;
    public static final int reminder_newicon_margin_top = 0x7f0901f7;
    public static final int reminder_newnumb_margin_left = 0x7f0901fa;
    public static final int reminder_newnumb_margin_top = 0x7f0901f9;
    public static final int reminder_tips_size = 0x7f0901fd;
    /**
     * The retrieve_ names are split into two places: retrieve_password_margin and
     * retrieve_password_next_margin_top take 0x121 and 0x122, while the commit and tips names take
     * 0x1e8 and 0x1e7.
     */
    public static final int retrieve_password_commit_margin_top = 0x7f0901e8;
    public static final int retrieve_password_margin = 0x7f090121;
    public static final int retrieve_password_next_margin_top = 0x7f090122;
    public static final int retrieve_tips_margin_edget = 0x7f0901e7;
    /**
     * The four running_track_ names fill 0x1a8 through 0x1ab, directly before the vehicle_manage_
     * run that starts at 0x1ac.
     */
    public static final int running_track_item_hor_margin = 0x7f0901aa;
    public static final int running_track_margin_hor = 0x7f0901a8;
    public static final int running_track_margin_ver = 0x7f0901a9;
    public static final int running_track_text_size = 0x7f0901ab;
    /**
     * The four seatheating_ names fill 0x215 through 0x218. notification_layout_padding at 0x219
     * then leads into the fencesetting_ run at 0x21a.
     */
    public static final int seatheating_bottomview_margin = 0x7f090216;
    public static final int seatheating_confirm_btn_padding = 0x7f090217;
    public static final int seatheating_item_margin = 0x7f090215;
    public static final int seatheating_textsize = 0x7f090218;
    public static final int serving_station_bottom_height = 0x7f0901d0;
    public static final int serving_station_list_item_margin = 0x7f0901d3;
    public static final int serving_station_list_margin_ver = 0x7f0901d2;
    public static final int serving_station_tab_text_size = 0x7f0901d1;
    public static final int set_gesture_tips_margin_top = 0x7f09011e;
    /**
     * small_text_size holds 0x106 and text_size holds 0x105, one number lower, though text_size is
     * listed after it.
     */
    public static final int small_text_size = 0x7f090106;
    public static final int text_size = 0x7f090105;
    public static final int text_size_13 = 0x7f090109;
    /**
     * text_size_16sp holds 0x228, next to the top of the range, far from text_size_13 at 0x109.
     * The two names sort side by side but are not neighbours in value.
     */
    public static final int text_size_16sp = 0x7f090228;
    /**
     * The title_ names take the lowest numbers in the class, 0x100 to 0x104, plus 0x10b and 0x10e.
     * title_location_max_width sits apart at 0x1e9.
     */
    public static final int title_back_padding_left = 0x7f090100;
    public static final int title_back_padding_right = 0x7f090101;
    public static final int title_btn_text_size = 0x7f090102;
    public static final int title_text_car_size = 0x7f090104;
    public static final int title_text_size = 0x7f090103;
    public static final int title_height = 0x7f09010e;
    public static final int title_items_margin = 0x7f09010b;
    public static final int title_location_max_width = 0x7f0901e9;
    /**
     * The six trackhistory_ names fill 0x20f through 0x214. trackhistory_layout_margin, listed
     * fifth, holds the first number.
     */
    public static final int trackhistory_detail_layout_margin = 0x7f090213;
    public static final int trackhistory_detail_text_size = 0x7f090214;
    public static final int trackhistory_item_margin = 0x7f090210;
    public static final int trackhistory_item_padding = 0x7f090211;
    public static final int trackhistory_layout_margin = 0x7f09020f;
    public static final int trackhistory_text_size = 0x7f090212;
    public static final int user_login_margin_bottom = 0x7f09011c;
    public static final int user_login_margin_top = 0x7f09011d;
    public static final int user_login_text_size = 0x7f09011b;
    public static final int utilization_rate_vechicles_tab_min_width = 0x7f09016b;
    public static final int utilization_rate_vechicles_tab_text_padding = 0x7f09016c;
    public static final int utilization_rate_vechicles_tab_text_size = 0x7f09016d;
    /**
     * The seventeen vehicle_control_ names fill 0x14a through 0x15a exactly. The _pad variants
     * take 0x151 to 0x154, not the numbers next to their plain counterparts.
     */
    public static final int vehicle_control_34_text_size = 0x7f09014e;
    public static final int vehicle_control_34_text_size_pad = 0x7f090151;
    public static final int vehicle_control_36_text_size = 0x7f09014f;
    public static final int vehicle_control_36_text_size_pad = 0x7f090152;
    public static final int vehicle_control_50_text_size = 0x7f090150;
    public static final int vehicle_control_50_text_size_pad = 0x7f090153;
    public static final int vehicle_control_circle_size = 0x7f09015a;
    public static final int vehicle_control_data_text_size = 0x7f090156;
    public static final int vehicle_control_fleet_state_text_size = 0x7f090158;
    public static final int vehicle_control_icon_text_ver_margin = 0x7f090155;
    public static final int vehicle_control_label_circle_size = 0x7f09014c;
    public static final int vehicle_control_label_margin = 0x7f09014a;
    public static final int vehicle_control_label_margin_right = 0x7f09014b;
    public static final int vehicle_control_label_value_margin = 0x7f090157;
    public static final int vehicle_control_min_text_size = 0x7f09014d;
    public static final int vehicle_control_min_text_size_pad = 0x7f090154;
    public static final int vehicle_control_state_info_margin = 0x7f090159;
    /**
     * The four vehicle_distribution_ names fill 0x1c3 through 0x1c6. emergency_contact_padding
     * takes the following number, 0x1c7.
     */
    public static final int vehicle_distribution_list_arrow_margin = 0x7f0901c6;
    public static final int vehicle_distribution_list_text_size = 0x7f0901c5;
    public static final int vehicle_distribution_margin = 0x7f0901c3;
    public static final int vehicle_distribution_padding_ver = 0x7f0901c4;
    /**
     * vehicle_location_padding and vehicle_location_text_size take 0x19e and 0x19f, between the
     * abnormal_reminder_ and car_detail_ runs.
     */
    public static final int vehicle_location_padding = 0x7f09019e;
    public static final int vehicle_location_text_size = 0x7f09019f;
    /**
     * The vehicle_manage_ names take 0x1ac to 0x1b0 plus 0x1b2.
     */
    public static final int vehicle_manage_hor_margin = 0x7f0901ac;
    public static final int vehicle_manage_item_margin = 0x7f0901af;
    public static final int vehicle_manage_license_plate_text_size = 0x7f0901ad;
    public static final int vehicle_manage_min_text_size = 0x7f0901b2;
    public static final int vehicle_manage_padding = 0x7f0901ae;
    public static final int vehicle_manage_ver_padding = 0x7f0901b0;
    public static final int vehicle_status_normal_exception_text_size = 0x7f090107;
    public static final int wheel_view_text_padding = 0x7f090139;
    /**
     * The four wifi_ names fill 0x207 through 0x20a. The othersetting_ names continue from 0x20b
     * to 0x20e, followed by trackhistory_ from 0x20f.
     */
    public static final int wifi_button_text_size = 0x7f090209;
    public static final int wifi_item_margin = 0x7f090207;
    public static final int wifi_item_padding = 0x7f090208;
    public static final int wifi_text_size = 0x7f09020a;
}
