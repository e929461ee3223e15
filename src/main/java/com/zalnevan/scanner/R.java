package com.zalnevan.scanner;

public final class R {
  public static final class anim {
    private anim() {}

    public static final int anim_activity_close_enter = 2130771980;

    public static final int anim_activity_close_exit = 2130771981;

    public static final int anim_activity_open_enter = 2130771982;

    public static final int anim_activity_open_exit = 2130771983;

    public static final int anim_dialog_picker_enter = 2130771984;

    public static final int anim_dialog_picker_exit = 2130771985;

    public static final int anim_slide_in_left = 2130771986;

    public static final int anim_slide_in_right = 2130771987;

    public static final int anim_slide_out_left = 2130771988;

    public static final int anim_slide_out_right = 2130771989;

    public static final int anim_transition_fade_in = 2130771990;

    public static final int anim_transition_fade_out = 2130771991;

    public static final int anim_transition_no_anim = 2130771992;

    public static final int anim_vip_charge_button = 2130771993;
  }

  public static final class attr {
    private attr() {}

    public static final int sue_center_enable = 2130903920;

    public static final int sue_margin_top = 2130903921;

    public static final int sul_center_enable = 2130903926;

    public static final int sul_margin_top = 2130903927;
  }

  public static final class color {
    private color() {}

    public static final int black = 2131034145;

    public static final int home_tab_title_text_color = 2131034216;

    public static final int image_repair_detl_tab_text_bg = 2131034217;

    public static final int paper_correct_tag_bg_color = 2131034321;

    public static final int paper_correct_tag_text_color = 2131034322;

    public static final int project_color = 2131034332;

    public static final int project_color_alpha = 2131034333;

    public static final int project_content_area_color = 2131034334;

    public static final int project_divider_color = 2131034335;

    public static final int project_primary_text_color = 2131034336;

    public static final int project_secondary_text_color = 2131034337;

    public static final int project_thirdly_text_color = 2131034338;

    public static final int project_title_bar_color = 2131034339;

    public static final int scanner_file_item_image_border_color = 2131034343;

    public static final int scanner_preview_album_text_color = 2131034344;

    public static final int scanner_preview_multi_table_bg = 2131034345;

    public static final int scanner_switch_button_background = 2131034346;

    public static final int transparent = 2131034361;

    public static final int vip_charge_tab_text_bg = 2131034370;

    public static final int vip_charge_tab_text_color = 2131034371;

    public static final int vip_product_item_origin_color = 2131034372;

    public static final int vip_product_item_price_color = 2131034373;

    public static final int vip_product_item_title_color = 2131034374;

    public static final int white = 2131034375;
  }

  public static final class dimen {
    private dimen() {}

    public static final int project_navigator_height = 2131100061;

    public static final int project_splash_logo_bottom = 2131100062;

    public static final int project_title_bar_height = 2131100063;
  }

  public static final class drawable {
    private drawable() {}

    public static final int camera_preview_album_image = 2131165291;

    public static final int camera_preview_capture_image = 2131165292;

    public static final int home_tab_icon_file_image = 2131165308;

    public static final int home_tab_icon_home_image = 2131165309;

    public static final int home_tab_icon_mine_image = 2131165310;

    public static final int home_tab_icon_tool_image = 2131165311;

    public static final int recycler_view_divider_line = 2131165356;

    public static final int scanner_app_window_background = 2131165357;

    public static final int scanner_ar_measure_add = 2131165358;

    public static final int scanner_area_count_length_bg = 2131165359;

    public static final int scanner_choose_filter_background = 2131165360;

    public static final int scanner_choose_filter_text_bg = 2131165361;

    public static final int scanner_common_image_checked = 2131165362;

    public static final int scanner_common_image_checked_2 = 2131165363;

    public static final int scanner_feedback_cancel_button_bg = 2131165364;

    public static final int scanner_feedback_confirm_button_bg = 2131165365;

    public static final int scanner_file_list_background = 2131165366;

    public static final int scanner_image_indicator_left = 2131165367;

    public static final int scanner_image_indicator_right = 2131165368;

    public static final int scanner_item_card_select_bg = 2131165369;

    public static final int scanner_list_item_background = 2131165370;

    public static final int scanner_search_edit_text_bg = 2131165371;

    public static final int vip_charge_checkbox_agree = 2131165407;

    public static final int vip_charge_checkbox_image = 2131165408;

    public static final int vip_charge_checkbox_red = 2131165409;

    public static final int vip_charge_method_button_bg = 2131165410;

    public static final int vip_charge_product_item_bg = 2131165411;
  }

  public static final class ViewIds {
    private ViewIds() {}

    public static final int aboutus_permission_container = 2131230737;

    public static final int aboutus_protocol_container = 2131230738;

    public static final int aboutus_secret_container = 2131230739;

    public static final int aboutus_status_bar = 2131230740;

    public static final int aboutus_title_back = 2131230741;

    public static final int aboutus_title_view = 2131230742;

    public static final int acl_edit_divider = 2131230777;

    public static final int acl_edit_spinner = 2131230778;

    public static final int acl_edit_view = 2131230779;

    public static final int acl_tips_view = 2131230780;

    public static final int acl_title_view = 2131230781;

    public static final int add_sign_content_view = 2131230802;

    public static final int add_sign_select_clear_view = 2131230803;

    public static final int add_sign_select_sign_pick = 2131230804;

    public static final int add_sign_select_sign_take = 2131230805;

    public static final int add_sign_select_title_view = 2131230806;

    public static final int add_wmark_edit_apply_all_container = 2131230807;

    public static final int add_wmark_edit_button_container = 2131230808;

    public static final int add_wmark_edit_cancel_view = 2131230809;

    public static final int add_wmark_edit_clear_view = 2131230810;

    public static final int add_wmark_edit_close_view = 2131230811;

    public static final int add_wmark_edit_confirm_view = 2131230812;

    public static final int add_wmark_edit_container = 2131230813;

    public static final int add_wmark_edit_edit_view = 2131230814;

    public static final int add_wmark_edit_title_view = 2131230815;

    public static final int added_sign_add_button = 2131230816;

    public static final int added_sign_confirm_button = 2131230817;

    public static final int added_sign_content_view = 2131230818;

    public static final int added_sign_recycler_view = 2131230819;

    public static final int added_sign_status_bar = 2131230820;

    public static final int added_sign_title_back = 2131230821;

    public static final int added_sign_title_view = 2131230822;

    public static final int all_cards_image_view = 2131230826;

    public static final int all_cards_text_view = 2131230827;

    public static final int all_tools_close_view = 2131230828;

    public static final int all_tools_image_view = 2131230829;

    public static final int all_tools_recv_1 = 2131230830;

    public static final int all_tools_recv_2 = 2131230831;

    public static final int all_tools_recv_3 = 2131230832;

    public static final int all_tools_text_view = 2131230833;

    public static final int all_tools_title_view = 2131230834;

    public static final int ar_env_check_cancel_view = 2131230840;

    public static final int ar_env_check_lottie_view = 2131230841;

    public static final int ar_env_check_status_bar = 2131230842;

    public static final int ar_env_check_title_back = 2131230843;

    public static final int ar_introduce_confirm_button = 2131230844;

    public static final int ar_introduce_content_view = 2131230845;

    public static final int ar_measure_add_point_view = 2131230846;

    public static final int ar_measure_back_point_view = 2131230847;

    public static final int ar_measure_delete_point_view = 2131230848;

    public static final int ar_measure_gl_calarea_text = 2131230849;

    public static final int ar_measure_gl_calarea_view = 2131230850;

    public static final int ar_measure_gl_close_view = 2131230851;

    public static final int ar_measure_gl_guide_view = 2131230852;

    public static final int ar_measure_gl_indicate_view = 2131230853;

    public static final int ar_measure_gl_intro_view = 2131230854;

    public static final int ar_measure_gl_surface_view = 2131230855;

    public static final int ar_measure_gl_video_view = 2131230856;

    public static final int ar_measure_guide_container = 2131230857;

    public static final int ar_not_support_confirm_button = 2131230858;

    public static final int ar_not_support_content_view = 2131230859;

    public static final int ar_not_support_support_list = 2131230860;

    public static final int area_count_detl_areacount_tab = 2131230862;

    public static final int area_count_detl_more_view = 2131230863;

    public static final int area_count_detl_origin_tab = 2131230864;

    public static final int area_count_detl_origin_view = 2131230865;

    public static final int area_count_detl_repair_view = 2131230866;

    public static final int area_count_detl_status_bar = 2131230867;

    public static final int area_count_detl_tab_container = 2131230868;

    public static final int area_count_detl_title_back = 2131230869;

    public static final int area_count_detl_title_view = 2131230870;

    public static final int area_count_detl_tools_album = 2131230871;

    public static final int area_count_detl_tools_copy = 2131230872;

    public static final int area_count_detl_tools_share = 2131230873;

    public static final int area_count_edit_backward = 2131230874;

    public static final int area_count_edit_clear = 2131230875;

    public static final int area_count_edit_confirm_button = 2131230876;

    public static final int area_count_edit_forward = 2131230877;

    public static final int area_count_edit_show_guide1 = 2131230878;

    public static final int area_count_edit_show_guide2 = 2131230879;

    public static final int area_count_edit_show_image = 2131230880;

    public static final int area_count_edit_status_bar = 2131230881;

    public static final int area_count_edit_tips_view = 2131230882;

    public static final int area_count_edit_title_back = 2131230883;

    public static final int area_count_edit_title_view = 2131230884;

    public static final int aspire_splash_fragment_container = 2131230886;

    public static final int aspire_splash_logo_view = 2131230887;

    public static final int backdoor_android_id = 2131230913;

    public static final int backdoor_android_id_container = 2131230914;

    public static final int backdoor_channel_value = 2131230915;

    public static final int backdoor_debug_switch = 2131230916;

    public static final int backdoor_device_id = 2131230917;

    public static final int backdoor_device_id_container = 2131230918;

    public static final int backdoor_export_logger = 2131230919;

    public static final int backdoor_logger_detail = 2131230920;

    public static final int backdoor_oaid_code = 2131230921;

    public static final int backdoor_oaid_code_container = 2131230922;

    public static final int backdoor_status_bar = 2131230923;

    public static final int backdoor_title_back = 2131230924;

    public static final int backdoor_title_view = 2131230925;

    public static final int backdoor_version_code = 2131230926;

    public static final int backdoor_version_name = 2131230927;

    public static final int camera_capprev_container = 2131230938;

    public static final int camera_capprev_counter = 2131230939;

    public static final int camera_capprev_previmage = 2131230940;

    public static final int camera_preview_adapter_view = 2131230941;

    public static final int camera_preview_album = 2131230942;

    public static final int camera_preview_back = 2131230943;

    public static final int camera_preview_capture = 2131230944;

    public static final int camera_preview_close = 2131230945;

    public static final int camera_preview_edge_detect_view = 2131230946;

    public static final int camera_preview_flash_image = 2131230947;

    public static final int camera_preview_flash_text = 2131230948;

    public static final int camera_preview_func_select_container = 2131230949;

    public static final int camera_preview_guide_container = 2131230950;

    public static final int camera_preview_indicator_view = 2131230951;

    public static final int camera_preview_more = 2131230952;

    public static final int camera_preview_multi_tab_view = 2131230953;

    public static final int camera_preview_preview_area = 2131230954;

    public static final int camera_preview_preview_view = 2131230955;

    public static final int camera_preview_second_select_view = 2131230956;

    public static final int camera_preview_select_view = 2131230957;

    public static final int camera_preview_status_holder = 2131230958;

    public static final int camera_preview_tab_show_view = 2131230959;

    public static final int camera_preview_top_bar = 2131230960;

    public static final int card_bottom_view = 2131230963;

    public static final int card_refer_view = 2131230964;

    public static final int card_top_view = 2131230965;

    public static final int charge_guide_alipay_view = 2131230971;

    public static final int charge_guide_bottom_charge_view = 2131230972;

    public static final int charge_guide_close_view = 2131230973;

    public static final int charge_guide_every_day_price_unit = 2131230974;

    public static final int charge_guide_every_day_price_view = 2131230975;

    public static final int charge_guide_every_day_price_view_1 = 2131230976;

    public static final int charge_guide_every_day_price_view_2 = 2131230977;

    public static final int charge_guide_image_view = 2131230978;

    public static final int charge_guide_method_container = 2131230979;

    public static final int charge_guide_top_container = 2131230980;

    public static final int charge_guide_top_guide_line = 2131230981;

    public static final int charge_guide_weipay_view = 2131230982;

    public static final int choose_cat_recycler_1 = 2131230990;

    public static final int choose_cat_recycler_2 = 2131230991;

    public static final int choose_cat_recycler_3 = 2131230992;

    public static final int choose_cat_recycler_view = 2131230993;

    public static final int choose_cat_status_bar = 2131230994;

    public static final int choose_cat_title_back = 2131230995;

    public static final int choose_cat_title_view = 2131230996;

    public static final int choose_filter_container = 2131230997;

    public static final int choose_filter_image_view = 2131230998;

    public static final int choose_filter_text_view = 2131230999;

    public static final int choose_lm_tools_recycler_view = 2131231000;

    public static final int choose_lm_tools_status_bar = 2131231001;

    public static final int choose_lm_tools_title_back = 2131231002;

    public static final int choose_lm_tools_title_view = 2131231003;

    public static final int compass_air_pressure_title = 2131231013;

    public static final int compass_air_pressure_view = 2131231014;

    public static final int compass_compass_view = 2131231015;

    public static final int compass_direction_left = 2131231016;

    public static final int compass_direction_portrait_container = 2131231017;

    public static final int compass_direction_right = 2131231018;

    public static final int compass_direction_show_view = 2131231019;

    public static final int compass_east_lon_title = 2131231020;

    public static final int compass_east_lon_view = 2131231021;

    public static final int compass_elevation_title = 2131231022;

    public static final int compass_elevation_view = 2131231023;

    public static final int compass_location_view = 2131231024;

    public static final int compass_north_lat_title = 2131231025;

    public static final int compass_north_lat_view = 2131231026;

    public static final int compass_preview_mask = 2131231027;

    public static final int compass_preview_view = 2131231028;

    public static final int compass_status_bar = 2131231029;

    public static final int compass_tips_show_view = 2131231030;

    public static final int compass_title_back = 2131231031;

    public static final int compass_title_container = 2131231032;

    public static final int compass_title_view = 2131231033;

    public static final int count_addition_clear_view = 2131231043;

    public static final int count_addition_company_content_view = 2131231044;

    public static final int count_addition_company_title_view = 2131231045;

    public static final int count_addition_extra_content_view = 2131231046;

    public static final int count_addition_extra_title_view = 2131231047;

    public static final int count_addition_number_content_view = 2131231048;

    public static final int count_addition_number_title_view = 2131231049;

    public static final int count_addition_title_view = 2131231050;

    public static final int count_cat_image_view = 2131231051;

    public static final int count_cat_text_view = 2131231052;

    public static final int dialog_common_cancel_view = 2131231071;

    public static final int dialog_common_confirm_view = 2131231072;

    public static final int dialog_common_content_view = 2131231073;

    public static final int dialog_common_holder_view = 2131231074;

    public static final int dialog_common_title_view = 2131231075;

    public static final int dialog_common_top_image_view = 2131231076;

    public static final int dialog_loading_desc_view = 2131231077;

    public static final int dialog_loading_progress_view = 2131231078;

    public static final int direct_push_status_bar = 2131231081;

    public static final int direct_push_switch_view = 2131231082;

    public static final int direct_push_title_back = 2131231083;

    public static final int direct_push_title_view = 2131231084;

    public static final int doc_detail_detl_image_view = 2131231089;

    public static final int doc_detail_frag_container = 2131231090;

    public static final int doc_detail_frag_detl_add_view = 2131231091;

    public static final int doc_detail_frag_detl_indicator = 2131231092;

    public static final int doc_detail_frag_detl_more_view = 2131231093;

    public static final int doc_detail_frag_detl_status_bar = 2131231094;

    public static final int doc_detail_frag_detl_title_back = 2131231095;

    public static final int doc_detail_frag_detl_title_view = 2131231096;

    public static final int doc_detail_frag_detl_tool_addmark = 2131231097;

    public static final int doc_detail_frag_detl_tools_edit = 2131231098;

    public static final int doc_detail_frag_detl_tools_export = 2131231099;

    public static final int doc_detail_frag_detl_tools_recotext = 2131231100;

    public static final int doc_detail_frag_detl_tools_share = 2131231101;

    public static final int doc_detail_frag_detl_tools_sign = 2131231102;

    public static final int doc_detail_frag_detl_tools_translate = 2131231103;

    public static final int doc_detail_frag_detl_view_pager = 2131231104;

    public static final int doc_detail_frag_list_add_view = 2131231105;

    public static final int doc_detail_frag_list_complete = 2131231106;

    public static final int doc_detail_frag_list_more_view = 2131231107;

    public static final int doc_detail_frag_list_order_tips_container = 2131231108;

    public static final int doc_detail_frag_list_recycler_view = 2131231109;

    public static final int doc_detail_frag_list_select_all = 2131231110;

    public static final int doc_detail_frag_list_select_mode_container = 2131231111;

    public static final int doc_detail_frag_list_show_mode_container = 2131231112;

    public static final int doc_detail_frag_list_status_bar = 2131231113;

    public static final int doc_detail_frag_list_title_back = 2131231114;

    public static final int doc_detail_frag_list_title_view = 2131231115;

    public static final int doc_detail_frag_list_tools_export = 2131231116;

    public static final int doc_detail_frag_list_tools_order = 2131231117;

    public static final int doc_detail_frag_list_tools_real_delete = 2131231118;

    public static final int doc_detail_frag_list_tools_real_export = 2131231119;

    public static final int doc_detail_frag_list_tools_real_savetoalbum = 2131231120;

    public static final int doc_detail_frag_list_tools_real_share = 2131231121;

    public static final int doc_detail_frag_list_tools_share = 2131231122;

    public static final int doc_detail_list_check_view = 2131231123;

    public static final int doc_detail_list_image_view = 2131231124;

    public static final int doc_detail_list_mask_view = 2131231125;

    public static final int doc_detail_list_page_view = 2131231126;

    public static final int document_rename_cancel_view = 2131231127;

    public static final int document_rename_confirm_view = 2131231128;

    public static final int document_rename_edit_view = 2131231129;

    public static final int document_rename_title_view = 2131231130;

    public static final int edit_crop_item_image_view = 2131231141;

    public static final int edit_filter_item_image_view = 2131231142;

    public static final int edit_show_item_delete_view = 2131231144;

    public static final int edit_show_item_image_view = 2131231145;

    public static final int edit_show_item_number_view = 2131231146;

    public static final int empty_data_image_view = 2131231148;

    public static final int empty_data_retry_button = 2131231149;

    public static final int empty_data_text_view = 2131231150;

    public static final int file_empty_view = 2131231201;

    public static final int file_loading_view = 2131231202;

    public static final int file_recycler_view = 2131231203;

    public static final int file_search_close_text = 2131231204;

    public static final int file_search_edit_text = 2131231205;

    public static final int file_select_all_view = 2131231206;

    public static final int file_select_recycler_view = 2131231207;

    public static final int file_select_status_bar = 2131231208;

    public static final int file_select_title_back = 2131231209;

    public static final int file_select_title_view = 2131231210;

    public static final int file_select_tools_delete = 2131231211;

    public static final int file_select_tools_rename = 2131231212;

    public static final int file_select_tools_save_album = 2131231213;

    public static final int file_select_tools_share = 2131231214;

    public static final int file_select_view = 2131231215;

    public static final int file_status_holder = 2131231216;

    public static final int file_title_view = 2131231217;

    public static final int file_vip_view = 2131231218;

    public static final int gradienter_gradienter_view = 2131231240;

    public static final int gradienter_preview_view = 2131231241;

    public static final int gradienter_show_view = 2131231242;

    public static final int gradienter_status_bar = 2131231243;

    public static final int gradienter_title_back = 2131231244;

    public static final int gradienter_title_container = 2131231245;

    public static final int gradienter_title_view = 2131231246;

    public static final int home_main_armeasure_view = 2131231258;

    public static final int home_main_banner_image_view = 2131231259;

    public static final int home_main_recent_view = 2131231260;

    public static final int home_main_scancount_view = 2131231261;

    public static final int home_main_scroller_view = 2131231262;

    public static final int home_main_smartscan_view = 2131231263;

    public static final int home_main_tools_image_view = 2131231264;

    public static final int home_main_tools_title_view = 2131231265;

    public static final int home_main_tools_view = 2131231266;

    public static final int home_main_top_container = 2131231267;

    public static final int home_main_top_title_view = 2131231268;

    public static final int home_main_top_vip_button = 2131231269;

    public static final int home_recent_empty_view = 2131231270;

    public static final int home_recent_more_view = 2131231271;

    public static final int home_recent_recycler_view = 2131231272;

    public static final int home_recent_title_view = 2131231273;

    public static final int home_tab_camera_view = 2131231274;

    public static final int home_tab_file_view = 2131231275;

    public static final int home_tab_home_view = 2131231276;

    public static final int home_tab_image_view = 2131231277;

    public static final int home_tab_mine_view = 2131231278;

    public static final int home_tab_tab_container = 2131231279;

    public static final int home_tab_text_view = 2131231280;

    public static final int home_tab_tool_view = 2131231281;

    public static final int home_tool_tools_container = 2131231282;

    public static final int home_tool_tools_hot_view = 2131231283;

    public static final int home_tool_tools_image_view = 2131231284;

    public static final int home_tool_tools_text_view = 2131231285;

    public static final int home_tools_title_view = 2131231286;

    public static final int home_tools_view_more = 2131231287;

    public static final int home_tools_view_recycler_view = 2131231288;

    public static final int home_tools_view_title = 2131231289;

    public static final int home_tools_view_title_container = 2131231290;

    public static final int image_album_entity_count_view = 2131231299;

    public static final int image_album_entity_image_view = 2131231300;

    public static final int image_album_entity_name_view = 2131231301;

    public static final int image_edit_crop_indicator = 2131231302;

    public static final int image_edit_crop_view_pager = 2131231303;

    public static final int image_edit_filter_indicator = 2131231304;

    public static final int image_edit_filter_recycler = 2131231305;

    public static final int image_edit_filter_view_pager = 2131231306;

    public static final int image_edit_frag_container = 2131231307;

    public static final int image_edit_show_indicator = 2131231308;

    public static final int image_edit_show_view_pager = 2131231309;

    public static final int image_edit_status_bar = 2131231310;

    public static final int image_edit_title_back = 2131231311;

    public static final int image_edit_title_view = 2131231312;

    public static final int image_picker_album_view = 2131231313;

    public static final int image_picker_empty_view = 2131231314;

    public static final int image_picker_entity_image_view = 2131231315;

    public static final int image_picker_entity_select_view = 2131231316;

    public static final int image_picker_loading_view = 2131231317;

    public static final int image_picker_recycler_view = 2131231318;

    public static final int image_picker_status_holder = 2131231319;

    public static final int image_picker_title_bar = 2131231320;

    public static final int image_picker_titlebar_back_view = 2131231321;

    public static final int image_picker_titlebar_next_view = 2131231322;

    public static final int image_picker_titlebar_title_view = 2131231323;

    public static final int image_repair_detl_more_view = 2131231324;

    public static final int image_repair_detl_origin_tab = 2131231325;

    public static final int image_repair_detl_origin_view = 2131231326;

    public static final int image_repair_detl_repair_view = 2131231327;

    public static final int image_repair_detl_repaired_tab = 2131231328;

    public static final int image_repair_detl_save_to_album = 2131231329;

    public static final int image_repair_detl_status_bar = 2131231330;

    public static final int image_repair_detl_tab_container = 2131231331;

    public static final int image_repair_detl_title_back = 2131231332;

    public static final int image_repair_detl_title_view = 2131231333;

    public static final int image_repair_detl_tools_repair = 2131231334;

    public static final int image_repair_detl_tools_share = 2131231335;

    public static final int img_crop_confirm_button = 2131231336;

    public static final int img_crop_cropped_view = 2131231337;

    public static final int img_crop_status_bar = 2131231338;

    public static final int img_crop_title_back = 2131231339;

    public static final int img_crop_tool_recapture = 2131231340;

    public static final int img_crop_tool_select_all = 2131231341;

    public static final int img_crop_tool_select_auto = 2131231342;

    public static final int img_crop_tool_turn_left = 2131231343;

    public static final int img_crop_tool_turn_right = 2131231344;

    public static final int img_cvt_detail_cvt_tab = 2131231345;

    public static final int img_cvt_detail_excel_view = 2131231346;

    public static final int img_cvt_detail_failure_view = 2131231347;

    public static final int img_cvt_detail_image_view = 2131231348;

    public static final int img_cvt_detail_img_tab = 2131231349;

    public static final int img_cvt_detail_more_view = 2131231350;

    public static final int img_cvt_detail_pptx_view = 2131231351;

    public static final int img_cvt_detail_status_bar = 2131231352;

    public static final int img_cvt_detail_tab_container = 2131231353;

    public static final int img_cvt_detail_title_back = 2131231354;

    public static final int img_cvt_detail_title_view = 2131231355;

    public static final int img_cvt_detail_tools_container = 2131231356;

    public static final int img_cvt_detail_tools_share = 2131231357;

    public static final int img_cvt_detail_word_view = 2131231358;

    public static final int img_edit_confirm_button = 2131231359;

    public static final int img_edit_filter_apply_all = 2131231360;

    public static final int img_edit_filter_confirm_button = 2131231361;

    public static final int img_edit_ind_left_view = 2131231362;

    public static final int img_edit_ind_right_view = 2131231363;

    public static final int img_edit_ind_text_view = 2131231364;

    public static final int img_edit_title_replace = 2131231365;

    public static final int img_edit_tool_add = 2131231366;

    public static final int img_edit_tool_addmark = 2131231367;

    public static final int img_edit_tool_cut = 2131231368;

    public static final int img_edit_tool_filter = 2131231369;

    public static final int img_edit_tool_recapture = 2131231370;

    public static final int img_edit_tool_select_all = 2131231371;

    public static final int img_edit_tool_select_auto = 2131231372;

    public static final int img_edit_tool_turn_left = 2131231373;

    public static final int img_edit_tool_turn_right = 2131231374;

    public static final int imported_tool_pdftoexcel = 2131231375;

    public static final int imported_tool_pdftoimage = 2131231376;

    public static final int imported_tool_pdftoword = 2131231377;

    public static final int language_select_cancel_view = 2131231480;

    public static final int language_select_check_view = 2131231481;

    public static final int language_select_confirm_view = 2131231482;

    public static final int language_select_image_view = 2131231483;

    public static final int language_select_name_view = 2131231484;

    public static final int language_select_recycler_view = 2131231485;

    public static final int language_select_title_view = 2131231486;

    public static final int life_measure_detail_view = 2131231490;

    public static final int life_measure_image_view = 2131231491;

    public static final int life_measure_title_view = 2131231492;

    public static final int loading_data_progress_bar = 2131231500;

    public static final int loading_data_text_view = 2131231501;

    public static final int loading_footer_loading_view = 2131231502;

    public static final int loading_footer_text_view = 2131231503;

    public static final int lv_dislike_custom = 2131231507;

    public static final int main_recent_date_view = 2131231508;

    public static final int main_recent_divider_view = 2131231509;

    public static final int main_recent_image_container = 2131231510;

    public static final int main_recent_image_view = 2131231511;

    public static final int main_recent_name_view = 2131231512;

    public static final int main_recent_pages_view = 2131231513;

    public static final int main_recent_tag_view = 2131231514;

    public static final int main_recent_tools_delete = 2131231515;

    public static final int main_recent_tools_rename = 2131231516;

    public static final int main_recent_tools_share = 2131231517;

    public static final int main_status_view_holder = 2131231518;

    public static final int member_serv_button_view = 2131231539;

    public static final int member_serv_close_view = 2131231540;

    public static final int member_serv_title_view = 2131231541;

    public static final int member_serv_web_view = 2131231542;

    public static final int mine_aboutus_container = 2131231546;

    public static final int mine_backdoor_view = 2131231547;

    public static final int mine_bwechat_arrow = 2131231548;

    public static final int mine_bwechat_container = 2131231549;

    public static final int mine_bwechat_extra = 2131231550;

    public static final int mine_bwechat_image = 2131231551;

    public static final int mine_bwechat_text = 2131231552;

    public static final int mine_feedback_container = 2131231553;

    public static final int mine_phone_arrow = 2131231554;

    public static final int mine_phone_container = 2131231555;

    public static final int mine_phone_extra = 2131231556;

    public static final int mine_phone_image = 2131231557;

    public static final int mine_phone_text = 2131231558;

    public static final int mine_privilege_container = 2131231559;

    public static final int mine_privilege_item_1 = 2131231560;

    public static final int mine_privilege_item_2 = 2131231561;

    public static final int mine_privilege_item_3 = 2131231562;

    public static final int mine_privilege_item_4 = 2131231563;

    public static final int mine_privilege_title_view = 2131231564;

    public static final int mine_problem_container = 2131231565;

    public static final int mine_red_packet_arrow = 2131231566;

    public static final int mine_red_packet_container = 2131231567;

    public static final int mine_red_packet_extra = 2131231568;

    public static final int mine_red_packet_image = 2131231569;

    public static final int mine_red_packet_text = 2131231570;

    public static final int mine_status_holder = 2131231571;

    public static final int mine_upgrade_container = 2131231572;

    public static final int mine_user_avatar_view = 2131231573;

    public static final int mine_user_container_view = 2131231574;

    public static final int mine_user_forever_vip_view = 2131231575;

    public static final int mine_user_id_view = 2131231576;

    public static final int mine_user_name_view = 2131231577;

    public static final int mine_user_vip_end_date_view = 2131231578;

    public static final int mine_user_vip_tag = 2131231579;

    public static final int mine_version_view = 2131231580;

    public static final int mine_video_container = 2131231581;

    public static final int mine_vip_charge_view = 2131231582;

    public static final int mine_wechat_container = 2131231583;

    public static final int mine_wechat_desc = 2131231584;

    public static final int more_operator_image_view = 2131231592;

    public static final int more_operator_recycler_view = 2131231593;

    public static final int more_operator_text_view = 2131231594;

    public static final int notpay_guide_bottom_button_line = 2131231632;

    public static final int notpay_guide_bottom_guide_line = 2131231633;

    public static final int notpay_guide_close_view = 2131231634;

    public static final int notpay_guide_coupon_container = 2131231635;

    public static final int notpay_guide_coupon_text_view = 2131231636;

    public static final int notpay_guide_every_day_price_view = 2131231637;

    public static final int notpay_guide_guide_line = 2131231638;

    public static final int notpay_guide_image_view = 2131231639;

    public static final int notpay_guide_middle_guide_line = 2131231640;

    public static final int notpay_guide_origin_price = 2131231641;

    public static final int notpay_guide_price_view = 2131231642;

    public static final int notpay_guide_title_text_view = 2131231643;

    public static final int notpay_guide_top_guide_line = 2131231644;

    public static final int notpay_guide_unit_view = 2131231645;

    public static final int novice_guide_button_view = 2131231646;

    public static final int novice_guide_desc_view = 2131231647;

    public static final int novice_guide_image_view = 2131231648;

    public static final int novice_guide_page_indicator = 2131231649;

    public static final int novice_guide_slogan_view = 2131231650;

    public static final int novice_guide_space_view = 2131231651;

    public static final int novice_guide_title_view = 2131231652;

    public static final int novice_guide_view_pager = 2131231653;

    public static final int paircard_detail_image_view = 2131231660;

    public static final int paircard_detail_more_view = 2131231661;

    public static final int paircard_detail_status_bar = 2131231662;

    public static final int paircard_detail_title_back = 2131231663;

    public static final int paircard_detail_title_view = 2131231664;

    public static final int paircard_detail_tools_edit = 2131231665;

    public static final int paircard_detail_tools_export = 2131231666;

    public static final int paircard_detail_tools_share = 2131231667;

    public static final int paper_answer_arrow_down = 2131231668;

    public static final int paper_answer_container = 2131231669;

    public static final int paper_answer_image_view = 2131231670;

    public static final int paper_answer_reco_result = 2131231671;

    public static final int paper_answer_right_result = 2131231672;

    public static final int paper_answer_tag_view = 2131231673;

    public static final int paper_clean_detl_add_view = 2131231674;

    public static final int paper_clean_detl_indicator = 2131231675;

    public static final int paper_clean_detl_more_view = 2131231676;

    public static final int paper_clean_detl_status_bar = 2131231677;

    public static final int paper_clean_detl_title_back = 2131231678;

    public static final int paper_clean_detl_title_view = 2131231679;

    public static final int paper_clean_detl_tools_addmark = 2131231680;

    public static final int paper_clean_detl_tools_edit = 2131231681;

    public static final int paper_clean_detl_tools_export = 2131231682;

    public static final int paper_clean_detl_tools_retry = 2131231683;

    public static final int paper_clean_detl_tools_share = 2131231684;

    public static final int paper_clean_detl_view_pager = 2131231685;

    public static final int paper_correct_more_view = 2131231686;

    public static final int paper_correct_scanning_cancel = 2131231687;

    public static final int paper_correct_scanning_view = 2131231688;

    public static final int paper_correct_show_container = 2131231689;

    public static final int paper_correct_show_detail_end = 2131231690;

    public static final int paper_correct_show_detail_image = 2131231691;

    public static final int paper_correct_show_detail_start = 2131231692;

    public static final int paper_correct_show_image = 2131231693;

    public static final int paper_correct_show_provider = 2131231694;

    public static final int paper_correct_show_result = 2131231695;

    public static final int paper_correct_show_time = 2131231696;

    public static final int paper_correct_status_bar = 2131231697;

    public static final int paper_correct_tag_text_view = 2131231698;

    public static final int paper_correct_title_back = 2131231699;

    public static final int paper_correct_title_view = 2131231700;

    public static final int paper_correct_tools_addmark = 2131231701;

    public static final int paper_correct_tools_answer = 2131231702;

    public static final int paper_correct_tools_retry = 2131231703;

    public static final int paper_correct_tools_save_album = 2131231704;

    public static final int paper_correct_tools_share = 2131231705;

    public static final int paper_correct_wmark_image = 2131231706;

    public static final int pdf_convert_confirm_view = 2131231715;

    public static final int pdf_convert_content_view = 2131231716;

    public static final int pdf_convert_empty_view = 2131231717;

    public static final int pdf_convert_item_checked_view = 2131231718;

    public static final int pdf_convert_item_desc_view = 2131231719;

    public static final int pdf_convert_item_image_view = 2131231720;

    public static final int pdf_convert_item_title_view = 2131231721;

    public static final int pdf_convert_loading_view = 2131231722;

    public static final int pdf_convert_result_view = 2131231723;

    public static final int pdf_convert_status_bar = 2131231724;

    public static final int pdf_convert_title_back = 2131231725;

    public static final int pdf_convert_title_loading = 2131231726;

    public static final int pdf_convert_title_view = 2131231727;

    public static final int pdf_cvt_detail_cvt_tab = 2131231728;

    public static final int pdf_cvt_detail_excel_view = 2131231729;

    public static final int pdf_cvt_detail_failure_view = 2131231730;

    public static final int pdf_cvt_detail_image_view = 2131231731;

    public static final int pdf_cvt_detail_lmage_view = 2131231732;

    public static final int pdf_cvt_detail_more_view = 2131231733;

    public static final int pdf_cvt_detail_pdf_tab = 2131231734;

    public static final int pdf_cvt_detail_pdf_view = 2131231735;

    public static final int pdf_cvt_detail_pptx_view = 2131231736;

    public static final int pdf_cvt_detail_status_bar = 2131231737;

    public static final int pdf_cvt_detail_tab_container = 2131231738;

    public static final int pdf_cvt_detail_title_back = 2131231739;

    public static final int pdf_cvt_detail_title_view = 2131231740;

    public static final int pdf_cvt_detail_tools_addmark = 2131231741;

    public static final int pdf_cvt_detail_tools_container = 2131231742;

    public static final int pdf_cvt_detail_tools_save = 2131231743;

    public static final int pdf_cvt_detail_tools_share = 2131231744;

    public static final int pdf_cvt_detail_word_view = 2131231745;

    public static final int pdf_image_show_image_view = 2131231746;

    public static final int permission_camera_arrow = 2131231750;

    public static final int permission_camera_container = 2131231751;

    public static final int permission_camera_desc = 2131231752;

    public static final int permission_camera_status = 2131231753;

    public static final int permission_camera_title = 2131231754;

    public static final int permission_status_bar = 2131231756;

    public static final int permission_storage_arrow = 2131231757;

    public static final int permission_storage_container = 2131231758;

    public static final int permission_storage_desc = 2131231759;

    public static final int permission_storage_status = 2131231760;

    public static final int permission_storage_title = 2131231761;

    public static final int permission_title_back = 2131231762;

    public static final int permission_title_view = 2131231763;

    public static final int po_measure_confirm_button = 2131231770;

    public static final int po_measure_detl_image_view = 2131231771;

    public static final int po_measure_detl_more_view = 2131231772;

    public static final int po_measure_detl_status_bar = 2131231773;

    public static final int po_measure_detl_title_back = 2131231774;

    public static final int po_measure_detl_title_view = 2131231775;

    public static final int po_measure_detl_tools_album = 2131231776;

    public static final int po_measure_detl_tools_copy = 2131231777;

    public static final int po_measure_detl_tools_share = 2131231778;

    public static final int pomeasure_bottom_back_view = 2131231779;

    public static final int pomeasure_bottom_container = 2131231780;

    public static final int pomeasure_bottom_edit_name_view = 2131231781;

    public static final int pomeasure_bottom_edit_view = 2131231782;

    public static final int pomeasure_bottom_guide_view = 2131231783;

    public static final int pomeasure_bottom_indicator_view = 2131231784;

    public static final int pomeasure_capture_view = 2131231785;

    public static final int pomeasure_mid_guide_1 = 2131231786;

    public static final int pomeasure_mid_line_view = 2131231787;

    public static final int pomeasure_mid_text_view = 2131231788;

    public static final int pomeasure_mode_on_ground = 2131231789;

    public static final int pomeasure_mode_un_ground = 2131231790;

    public static final int pomeasure_preview_area = 2131231791;

    public static final int pomeasure_preview_view = 2131231792;

    public static final int pomeasure_status_holder = 2131231793;

    public static final int pomeasure_tips_close_view = 2131231794;

    public static final int pomeasure_tips_container = 2131231795;

    public static final int pomeasure_top_bar = 2131231796;

    public static final int pomeasure_top_close_view = 2131231797;

    public static final int pomeasure_top_tips_view = 2131231798;

    public static final int prev_card_guide_button = 2131231801;

    public static final int prev_card_guide_image = 2131231802;

    public static final int prev_func_guide_button = 2131231803;

    public static final int prev_func_guide_container = 2131231804;

    public static final int prev_func_guide_desc = 2131231805;

    public static final int prev_func_guide_image = 2131231806;

    public static final int prev_func_guide_lottie = 2131231807;

    public static final int prev_func_guide_no_more_tips = 2131231808;

    public static final int prev_func_guide_title = 2131231809;

    public static final int preview_multi_left_view = 2131231810;

    public static final int preview_multi_right_view = 2131231811;

    public static final int privilege_content_view = 2131231813;

    public static final int privilege_image_view = 2131231814;

    public static final int privilege_name_view = 2131231815;

    public static final int problems_content_text = 2131231816;

    public static final int problems_content_view = 2131231817;

    public static final int problems_empty_view = 2131231818;

    public static final int problems_export_logger = 2131231819;

    public static final int problems_loading_view = 2131231820;

    public static final int problems_status_bar = 2131231821;

    public static final int problems_title_back = 2131231822;

    public static final int problems_title_view = 2131231823;

    public static final int protocol_dialog_cancel_view = 2131231827;

    public static final int protocol_dialog_confirm_view = 2131231828;

    public static final int protocol_dialog_content_view = 2131231829;

    public static final int protocol_dialog_title_view = 2131231830;

    public static final int protractor_angle_view = 2131231831;

    public static final int protractor_changed_button = 2131231832;

    public static final int protractor_close_view = 2131231833;

    public static final int protractor_lock_button = 2131231834;

    public static final int protractor_preview_view = 2131231835;

    public static final int protractor_protractor_view = 2131231836;

    public static final int radienter_preview_mask = 2131231837;

    public static final int recog_cat_detail_view = 2131231840;

    public static final int recog_cat_image_view = 2131231841;

    public static final int recog_cat_title_view = 2131231842;

    public static final int recognized_detl_image_view = 2131231843;

    public static final int recognized_detl_more_view = 2131231844;

    public static final int recognized_detl_pannel_arrow = 2131231845;

    public static final int recognized_detl_pannel_error = 2131231846;

    public static final int recognized_detl_pannel_error_button = 2131231847;

    public static final int recognized_detl_pannel_error_text = 2131231848;

    public static final int recognized_detl_pannel_loading = 2131231849;

    public static final int recognized_detl_pannel_success = 2131231850;

    public static final int recognized_detl_pannel_success_detail = 2131231851;

    public static final int recognized_detl_pannel_success_text = 2131231852;

    public static final int recognized_detl_pannel_view = 2131231853;

    public static final int recognized_detl_status_bar = 2131231854;

    public static final int recognized_detl_title_back = 2131231855;

    public static final int recognized_detl_title_view = 2131231856;

    public static final int red_packet_desc_view = 2131231859;

    public static final int red_packet_empty_view = 2131231860;

    public static final int red_packet_get_bottom_guide_line = 2131231861;

    public static final int red_packet_get_close_view = 2131231862;

    public static final int red_packet_get_count_down_container = 2131231863;

    public static final int red_packet_get_desc_view = 2131231864;

    public static final int red_packet_get_hour_view = 2131231865;

    public static final int red_packet_get_image_view = 2131231866;

    public static final int red_packet_get_middle_guide_line = 2131231867;

    public static final int red_packet_get_minute_view = 2131231868;

    public static final int red_packet_get_name_view = 2131231869;

    public static final int red_packet_get_price_view = 2131231870;

    public static final int red_packet_get_second_view = 2131231871;

    public static final int red_packet_get_top_guide_line = 2131231872;

    public static final int red_packet_get_unit_view = 2131231873;

    public static final int red_packet_guide_line = 2131231874;

    public static final int red_packet_millis_view = 2131231875;

    public static final int red_packet_minute_view = 2131231876;

    public static final int red_packet_name_view = 2131231877;

    public static final int red_packet_number_view = 2131231878;

    public static final int red_packet_recycler_view = 2131231879;

    public static final int red_packet_second_view = 2131231880;

    public static final int red_packet_status_bar = 2131231881;

    public static final int red_packet_title_back = 2131231882;

    public static final int red_packet_title_view = 2131231883;

    public static final int red_packet_unit_view = 2131231884;

    public static final int red_packet_use_bottom_guide_line = 2131231885;

    public static final int red_packet_use_close_view = 2131231886;

    public static final int red_packet_use_count_down_container = 2131231887;

    public static final int red_packet_use_desc_view = 2131231888;

    public static final int red_packet_use_hour_view = 2131231889;

    public static final int red_packet_use_image_view = 2131231890;

    public static final int red_packet_use_middle_guide_line = 2131231891;

    public static final int red_packet_use_minute_view = 2131231892;

    public static final int red_packet_use_name_view = 2131231893;

    public static final int red_packet_use_price_view = 2131231894;

    public static final int red_packet_use_second_view = 2131231895;

    public static final int red_packet_use_top_guide_line = 2131231896;

    public static final int scan_count_detail_more_view = 2131231914;

    public static final int scan_count_detail_show_image = 2131231915;

    public static final int scan_count_detail_status_bar = 2131231916;

    public static final int scan_count_detail_title_back = 2131231917;

    public static final int scan_count_detail_title_view = 2131231918;

    public static final int scan_count_detail_tools_edit = 2131231919;

    public static final int scan_count_detail_tools_share = 2131231920;

    public static final int scan_count_edit_addition = 2131231921;

    public static final int scan_count_edit_confirm_button = 2131231922;

    public static final int scan_count_edit_retry_view = 2131231923;

    public static final int scan_count_edit_scanning_cancel = 2131231924;

    public static final int scan_count_edit_scanning_view = 2131231925;

    public static final int scan_count_edit_show_container = 2131231926;

    public static final int scan_count_edit_show_image = 2131231927;

    public static final int scan_count_edit_show_number = 2131231928;

    public static final int scan_count_edit_show_provider = 2131231929;

    public static final int scan_count_edit_show_time = 2131231930;

    public static final int scan_count_edit_show_unit = 2131231931;

    public static final int scan_count_edit_status_bar = 2131231932;

    public static final int scan_count_edit_title_back = 2131231933;

    public static final int scan_count_edit_title_view = 2131231934;

    public static final int scan_file_item_date_view = 2131231935;

    public static final int scan_file_item_divider_view = 2131231936;

    public static final int scan_file_item_image_container = 2131231937;

    public static final int scan_file_item_image_view = 2131231938;

    public static final int scan_file_item_name_view = 2131231939;

    public static final int scan_file_item_pages_view = 2131231940;

    public static final int scan_file_item_select_view = 2131231941;

    public static final int scan_file_item_tag_view = 2131231942;

    public static final int scan_file_item_tools_delete = 2131231943;

    public static final int scan_file_item_tools_rename = 2131231944;

    public static final int scan_file_item_tools_share = 2131231945;

    public static final int scan_table_detail_excel_tab = 2131231946;

    public static final int scan_table_detail_excel_view = 2131231947;

    public static final int scan_table_detail_failure_view = 2131231948;

    public static final int scan_table_detail_image_tab = 2131231949;

    public static final int scan_table_detail_image_view = 2131231950;

    public static final int scan_table_detail_more_view = 2131231951;

    public static final int scan_table_detail_status_bar = 2131231952;

    public static final int scan_table_detail_tab_container = 2131231953;

    public static final int scan_table_detail_title_back = 2131231954;

    public static final int scan_table_detail_title_view = 2131231955;

    public static final int scan_table_detail_tools_container = 2131231956;

    public static final int scan_table_detail_tools_share = 2131231957;

    public static final int scanner_camera_preview_container = 2131231958;

    public static final int siacu_text_view = 2131231982;

    public static final int sign_crop_confirm_button = 2131231983;

    public static final int sign_crop_crop_view = 2131231984;

    public static final int sign_crop_status_bar = 2131231985;

    public static final int sign_crop_title_back = 2131231986;

    public static final int sign_crop_title_view = 2131231987;

    public static final int sign_crop_tool_select_all = 2131231988;

    public static final int sign_crop_tool_turn_left = 2131231989;

    public static final int sign_crop_tool_turn_right = 2131231990;

    public static final int sign_show_item_image_view = 2131231991;

    public static final int sign_take_preview_capture = 2131231992;

    public static final int sign_take_preview_close = 2131231993;

    public static final int sign_take_preview_view = 2131231994;

    public static final int straightedge_continue_button = 2131232023;

    public static final int straightedge_exit_button = 2131232024;

    public static final int straightedge_reset_button = 2131232025;

    public static final int straightedge_result_view = 2131232026;

    public static final int straightedge_straightedge_view = 2131232027;

    public static final int straightedge_unit_change_button = 2131232028;

    public static final int tab_page_content_container = 2131232033;

    public static final int tab_page_tab_container = 2131232034;

    public static final int text_edit_confirm_view = 2131232059;

    public static final int text_edit_edit_view = 2131232060;

    public static final int text_edit_status_bar = 2131232061;

    public static final int text_edit_title_back = 2131232062;

    public static final int text_scan_detail_add_view = 2131232066;

    public static final int text_scan_detail_compare_view = 2131232067;

    public static final int text_scan_detail_content_view = 2131232068;

    public static final int text_scan_detail_empty_view = 2131232069;

    public static final int text_scan_detail_loading_view = 2131232070;

    public static final int text_scan_detail_more_view = 2131232071;

    public static final int text_scan_detail_page_view = 2131232072;

    public static final int text_scan_detail_retry_view = 2131232073;

    public static final int text_scan_detail_scanning_cancel = 2131232074;

    public static final int text_scan_detail_scanning_view = 2131232075;

    public static final int text_scan_detail_show_view = 2131232076;

    public static final int text_scan_detail_status_bar = 2131232077;

    public static final int text_scan_detail_text_container = 2131232078;

    public static final int text_scan_detail_title_back = 2131232079;

    public static final int text_scan_detail_title_view = 2131232080;

    public static final int text_scan_detail_tools_copy = 2131232081;

    public static final int text_scan_detail_tools_export = 2131232082;

    public static final int text_scan_detail_tools_translate = 2131232083;

    public static final int text_scan_detail_view_pager = 2131232084;

    public static final int text_show_status_bar = 2131232085;

    public static final int text_show_text_view = 2131232086;

    public static final int text_show_title_back = 2131232087;

    public static final int text_show_title_view = 2131232088;

    public static final int text_show_tools_copy = 2131232089;

    public static final int text_show_tools_export = 2131232090;

    public static final int text_show_tools_translate = 2131232091;

    public static final int text_trans_detail_compare_view = 2131232092;

    public static final int text_trans_detail_content_view = 2131232093;

    public static final int text_trans_detail_empty_view = 2131232094;

    public static final int text_trans_detail_loading_view = 2131232095;

    public static final int text_trans_detail_more_view = 2131232096;

    public static final int text_trans_detail_origin_image = 2131232097;

    public static final int text_trans_detail_retry_view = 2131232098;

    public static final int text_trans_detail_show_view = 2131232099;

    public static final int text_trans_detail_status_bar = 2131232100;

    public static final int text_trans_detail_text_container = 2131232101;

    public static final int text_trans_detail_title_back = 2131232102;

    public static final int text_trans_detail_tools_copy = 2131232103;

    public static final int text_trans_detail_tools_export = 2131232104;

    public static final int text_trans_language_arrow = 2131232105;

    public static final int text_trans_language_from = 2131232106;

    public static final int text_trans_language_to = 2131232107;

    public static final int text_trans_status_bar = 2131232108;

    public static final int text_trans_text_from = 2131232109;

    public static final int text_trans_text_to = 2131232110;

    public static final int text_trans_title_back = 2131232111;

    public static final int text_trans_tools_copy_origin = 2131232112;

    public static final int text_trans_tools_copy_trans = 2131232113;

    public static final int text_trans_tools_export = 2131232114;

    public static final int tool_status_view_holder = 2131232128;

    public static final int tools_format_cvt_view = 2131232129;

    public static final int tools_measure_count_view = 2131232130;

    public static final int tools_scan_tools_view = 2131232131;

    public static final int tools_top_banner_view = 2131232132;

    public static final int trail_tips_cancel_view = 2131232136;

    public static final int trail_tips_close_view = 2131232137;

    public static final int trail_tips_confirm_view = 2131232138;

    public static final int trail_tips_content_view = 2131232139;

    public static final int trail_tips_guide_view = 2131232140;

    public static final int trail_tips_image_view = 2131232141;

    public static final int trail_tips_title_view = 2131232142;

    public static final int tv_personalize_prompt = 2131232172;

    public static final int update_dialog_content_message_content = 2131232191;

    public static final int update_dialog_progress_bar = 2131232192;

    public static final int upgrade_dialog_cancel_view = 2131232193;

    public static final int upgrade_dialog_confirm_view = 2131232194;

    public static final int upgrade_dialog_content_view = 2131232195;

    public static final int upgrade_dialog_control_layout = 2131232196;

    public static final int upgrade_dialog_desc_view = 2131232197;

    public static final int upgrade_dialog_progress_layout = 2131232198;

    public static final int upgrade_dialog_progress_view = 2131232199;

    public static final int user_praise_avatar_view = 2131232201;

    public static final int user_praise_content_view = 2131232202;

    public static final int user_praise_name_view = 2131232203;

    public static final int user_praise_tag_view = 2131232204;

    public static final int video_guide_container_1 = 2131232206;

    public static final int video_guide_container_2 = 2131232207;

    public static final int video_guide_status_bar = 2131232208;

    public static final int video_guide_title_back = 2131232209;

    public static final int video_guide_title_view = 2131232210;

    public static final int video_guide_video_1 = 2131232211;

    public static final int video_guide_video_2 = 2131232212;

    public static final int video_guide_video_3 = 2131232213;

    public static final int video_guide_video_4 = 2131232214;

    public static final int view_func_select_text = 2131232215;

    public static final int vip_charge_banner_container = 2131232220;

    public static final int vip_charge_banner_image_view = 2131232221;

    public static final int vip_charge_banner_view = 2131232222;

    public static final int vip_charge_bottom_bg = 2131232223;

    public static final int vip_charge_bottom_button = 2131232224;

    public static final int vip_charge_bottom_container = 2131232225;

    public static final int vip_charge_bottom_desc = 2131232226;

    public static final int vip_charge_bottom_price = 2131232227;

    public static final int vip_charge_cmt_banner_view = 2131232228;

    public static final int vip_charge_content_view = 2131232229;

    public static final int vip_charge_empty_view = 2131232230;

    public static final int vip_charge_guide_intro_view = 2131232231;

    public static final int vip_charge_loading_view = 2131232232;

    public static final int vip_charge_pay_method_alipay = 2131232233;

    public static final int vip_charge_pay_method_space = 2131232234;

    public static final int vip_charge_pay_method_wechat = 2131232235;

    public static final int vip_charge_privilege_view = 2131232236;

    public static final int vip_charge_recycler_view = 2131232237;

    public static final int vip_charge_rule_container = 2131232238;

    public static final int vip_charge_rule_view = 2131232239;

    public static final int vip_charge_title_bar = 2131232240;

    public static final int vip_charge_title_contact = 2131232241;

    public static final int vip_charge_vip_days_desc = 2131232242;

    public static final int vip_product_content_view = 2131232243;

    public static final int vip_product_item_guide_view = 2131232244;

    public static final int vip_product_item_origin_price_view = 2131232245;

    public static final int vip_product_item_price_view = 2131232246;

    public static final int vip_product_item_suffix_view = 2131232247;

    public static final int vip_product_item_title_view = 2131232248;

    public static final int vip_product_item_unit_view = 2131232249;

    public static final int vip_product_recommend_view = 2131232250;

    public static final int vip_scroll_container_view = 2131232251;

    public static final int vip_start_banner_view = 2131232252;

    public static final int vip_start_bottom_button = 2131232253;

    public static final int vip_start_bottom_desc = 2131232254;

    public static final int vip_start_bottom_price = 2131232255;

    public static final int vip_start_content_view = 2131232256;

    public static final int vip_start_empty_view = 2131232257;

    public static final int vip_start_intro_title_view = 2131232258;

    public static final int vip_start_loading_view = 2131232259;

    public static final int vip_start_pay_method_alipay = 2131232260;

    public static final int vip_start_pay_method_space = 2131232261;

    public static final int vip_start_pay_method_wechat = 2131232262;

    public static final int vip_start_praise_recycler_view = 2131232263;

    public static final int vip_start_status_view = 2131232264;

    public static final int vip_start_title_bar = 2131232265;

    public static final int vip_start_title_close = 2131232266;

    public static final int vip_start_title_view = 2131232267;

    public static final int webview_close_container = 2131232271;

    public static final int webview_close_view = 2131232272;

    public static final int webview_data_empty = 2131232273;

    public static final int webview_data_loading = 2131232274;

    public static final int webview_progress_bar = 2131232275;

    public static final int webview_status_bar = 2131232276;

    public static final int webview_title_back = 2131232277;

    public static final int webview_title_refresh = 2131232278;

    public static final int webview_title_view = 2131232279;

    public static final int webview_webview = 2131232280;
  }

  public static final class layout {
    private layout() {}

    public static final int novice_guide_fragment = 2131427447;

    public static final int novice_guide_item_view = 2131427448;

    public static final int scanner_activity_about_us = 2131427449;

    public static final int scanner_activity_added_sign = 2131427450;

    public static final int scanner_activity_ar_env_check = 2131427451;

    public static final int scanner_activity_ar_measure = 2131427452;

    public static final int scanner_activity_area_count = 2131427453;

    public static final int scanner_activity_backdoor_view = 2131427454;

    public static final int scanner_activity_camera_preview = 2131427455;

    public static final int scanner_activity_choose_cat = 2131427456;

    public static final int scanner_activity_choose_reg = 2131427457;

    public static final int scanner_activity_compass = 2131427458;

    public static final int scanner_activity_direct_push = 2131427459;

    public static final int scanner_activity_doc_detail = 2131427460;

    public static final int scanner_activity_file_select = 2131427461;

    public static final int scanner_activity_gradienter = 2131427462;

    public static final int scanner_activity_image_edit = 2131427463;

    public static final int scanner_activity_image_picker = 2131427464;

    public static final int scanner_activity_image_repair_detail = 2131427465;

    public static final int scanner_activity_img_convert_detail = 2131427466;

    public static final int scanner_activity_life_measure = 2131427467;

    public static final int scanner_activity_paircard_detail = 2131427468;

    public static final int scanner_activity_paper_clean_detail = 2131427469;

    public static final int scanner_activity_paper_correct = 2131427470;

    public static final int scanner_activity_pdf_convert = 2131427471;

    public static final int scanner_activity_pdf_convert_detail = 2131427472;

    public static final int scanner_activity_permission = 2131427473;

    public static final int scanner_activity_po_measure_detail = 2131427474;

    public static final int scanner_activity_pomeasure = 2131427475;

    public static final int scanner_activity_problems = 2131427476;

    public static final int scanner_activity_protractor = 2131427477;

    public static final int scanner_activity_recognized_detail = 2131427478;

    public static final int scanner_activity_red_packet = 2131427479;

    public static final int scanner_activity_scan_area_detail = 2131427480;

    public static final int scanner_activity_scan_count_edit = 2131427481;

    public static final int scanner_activity_scancount_detail = 2131427482;

    public static final int scanner_activity_sign_crop = 2131427483;

    public static final int scanner_activity_sign_take = 2131427484;

    public static final int scanner_activity_splash = 2131427485;

    public static final int scanner_activity_straightedge = 2131427486;

    public static final int scanner_activity_table_detail = 2131427487;

    public static final int scanner_activity_tabpage = 2131427488;

    public static final int scanner_activity_text_edit = 2131427489;

    public static final int scanner_activity_text_scan_detail = 2131427490;

    public static final int scanner_activity_text_show = 2131427491;

    public static final int scanner_activity_text_trans_detail = 2131427492;

    public static final int scanner_activity_txt_trans = 2131427493;

    public static final int scanner_activity_video_guide = 2131427494;

    public static final int scanner_activity_vip_charge = 2131427495;

    public static final int scanner_activity_vip_start = 2131427496;

    public static final int scanner_activity_webview = 2131427497;

    public static final int scanner_dialog_add_sign_select = 2131427498;

    public static final int scanner_dialog_add_water_mark_edit = 2131427499;

    public static final int scanner_dialog_all_tools = 2131427500;

    public static final int scanner_dialog_ar_introduce = 2131427501;

    public static final int scanner_dialog_area_count_length = 2131427502;

    public static final int scanner_dialog_charge_exit_tips = 2131427503;

    public static final int scanner_dialog_common_tips = 2131427504;

    public static final int scanner_dialog_common_usual = 2131427505;

    public static final int scanner_dialog_count_addition = 2131427506;

    public static final int scanner_dialog_dislike_custom = 2131427507;

    public static final int scanner_dialog_document_rename = 2131427508;

    public static final int scanner_dialog_imported_selected = 2131427509;

    public static final int scanner_dialog_lan_select = 2131427510;

    public static final int scanner_dialog_loading_view = 2131427511;

    public static final int scanner_dialog_member_serv = 2131427512;

    public static final int scanner_dialog_more_operator = 2131427513;

    public static final int scanner_dialog_not_pay_order = 2131427514;

    public static final int scanner_dialog_not_support_ar = 2131427515;

    public static final int scanner_dialog_once_trail_view = 2131427516;

    public static final int scanner_dialog_pom_onground_tip = 2131427517;

    public static final int scanner_dialog_pom_unground_tip = 2131427518;

    public static final int scanner_dialog_protocol_kindly = 2131427519;

    public static final int scanner_dialog_protocol_stay = 2131427520;

    public static final int scanner_dialog_red_packet_get = 2131427521;

    public static final int scanner_dialog_red_packet_use = 2131427522;

    public static final int scanner_dialog_upgrade_check_tips = 2131427523;

    public static final int scanner_fragment_camera_preview = 2131427524;

    public static final int scanner_fragment_doc_detail_detl = 2131427525;

    public static final int scanner_fragment_doc_detail_list = 2131427526;

    public static final int scanner_fragment_home_file = 2131427527;

    public static final int scanner_fragment_home_main = 2131427528;

    public static final int scanner_fragment_home_mine = 2131427529;

    public static final int scanner_fragment_home_tool = 2131427530;

    public static final int scanner_fragment_image_edit_cropped = 2131427531;

    public static final int scanner_fragment_image_edit_filter = 2131427532;

    public static final int scanner_fragment_image_edit_show = 2131427533;

    public static final int scanner_fragment_single_imgcrop = 2131427534;

    public static final int scanner_home_tabview = 2131427535;

    public static final int scanner_item_add_sign_content = 2131427536;

    public static final int scanner_item_all_cards = 2131427537;

    public static final int scanner_item_all_tools = 2131427538;

    public static final int scanner_item_area_count_unit = 2131427539;

    public static final int scanner_item_choose_filter = 2131427540;

    public static final int scanner_item_count_category = 2131427541;

    public static final int scanner_item_doc_detail_detl = 2131427542;

    public static final int scanner_item_doc_detail_list = 2131427543;

    public static final int scanner_item_home_main_banner = 2131427544;

    public static final int scanner_item_home_main_tools = 2131427545;

    public static final int scanner_item_home_tool_tools = 2131427546;

    public static final int scanner_item_image_edit_crop = 2131427547;

    public static final int scanner_item_image_edit_filter = 2131427548;

    public static final int scanner_item_image_edit_show = 2131427549;

    public static final int scanner_item_lan_select_view = 2131427550;

    public static final int scanner_item_life_measure = 2131427551;

    public static final int scanner_item_main_recent_view = 2131427552;

    public static final int scanner_item_more_operator = 2131427553;

    public static final int scanner_item_pdf_convert_choose = 2131427554;

    public static final int scanner_item_pdf_image_show = 2131427555;

    public static final int scanner_item_privilege_view = 2131427556;

    public static final int scanner_item_recog_category = 2131427557;

    public static final int scanner_item_red_packet_view = 2131427558;

    public static final int scanner_item_scan_correct_tag = 2131427559;

    public static final int scanner_item_scan_file_list = 2131427560;

    public static final int scanner_item_scan_file_select = 2131427561;

    public static final int scanner_item_signature_showed = 2131427562;

    public static final int scanner_item_user_praise_view = 2131427563;

    public static final int scanner_item_vip_charge_banner = 2131427564;

    public static final int scanner_item_vip_charge_top_banner = 2131427565;

    public static final int scanner_item_vip_product_view = 2131427566;

    public static final int scanner_view_card_double_refer = 2131427567;

    public static final int scanner_view_data_empty = 2131427568;

    public static final int scanner_view_data_loading = 2131427569;

    public static final int scanner_view_func_select_view = 2131427570;

    public static final int scanner_view_home_main_tools = 2131427571;

    public static final int scanner_view_home_recent_use = 2131427572;

    public static final int scanner_view_home_tablet_view = 2131427573;

    public static final int scanner_view_image_album_entity = 2131427574;

    public static final int scanner_view_image_picker_entity = 2131427575;

    public static final int scanner_view_img_edit_indicator = 2131427576;

    public static final int scanner_view_prev_cards_guide = 2131427577;

    public static final int scanner_view_prev_funcs_guide = 2131427578;

    public static final int scanner_view_preview_multi_table = 2131427579;

    public static final int scanner_view_usual_footer = 2131427580;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int added_sign_pick = 2131558400;

    public static final int added_sign_take = 2131558401;

    public static final int app_image_picker_default = 2131558402;

    public static final int ar_measure_intro_image = 2131558403;

    public static final int ar_not_support_image = 2131558404;

    public static final int camera_preview_album_disable = 2131558405;

    public static final int camera_preview_album_nromal = 2131558406;

    public static final int camera_preview_arrow_right = 2131558407;

    public static final int camera_preview_back_image = 2131558408;

    public static final int camera_preview_capture_disable = 2131558409;

    public static final int camera_preview_capture_normal = 2131558410;

    public static final int camera_preview_close_image = 2131558411;

    public static final int camera_preview_flash_close = 2131558412;

    public static final int camera_preview_flash_open = 2131558413;

    public static final int camera_preview_indicator_image = 2131558414;

    public static final int camera_preview_more_image = 2131558415;

    public static final int compass_pointer = 2131558417;

    public static final int compass_v = 2131558418;

    public static final int direction_arrow = 2131558419;

    public static final int direction_left = 2131558420;

    public static final int direction_right = 2131558421;

    public static final int file_image_pdf = 2131558432;

    public static final int gradienter_circle_lying1 = 2131558433;

    public static final int gradienter_circle_lying2 = 2131558434;

    public static final int gradienter_circle_portrait1 = 2131558435;

    public static final int gradienter_circle_portrait2 = 2131558436;

    public static final int gradienter_pointer_lying1 = 2131558437;

    public static final int gradienter_pointer_lying2 = 2131558438;

    public static final int gradienter_pointer_portrait1 = 2131558439;

    public static final int gradienter_pointer_portrait2 = 2131558440;

    public static final int home_forever_vip_image = 2131558441;

    public static final int home_main_recent_empty = 2131558442;

    public static final int home_main_tools_background = 2131558443;

    public static final int home_notpay_guide_image = 2131558444;

    public static final int home_notpay_price_bg = 2131558445;

    public static final int home_tab_icon_camera_image = 2131558446;

    public static final int home_tab_icon_file_normal = 2131558447;

    public static final int home_tab_icon_file_select = 2131558448;

    public static final int home_tab_icon_home_normal = 2131558449;

    public static final int home_tab_icon_home_select = 2131558450;

    public static final int home_tab_icon_mine_normal = 2131558451;

    public static final int home_tab_icon_mine_select = 2131558452;

    public static final int home_tab_icon_tool_normal = 2131558453;

    public static final int home_tab_icon_tool_select = 2131558454;

    public static final int home_top_background_image = 2131558455;

    public static final int home_top_vip_image = 2131558456;

    public static final int image_detail_compare = 2131558457;

    public static final int image_filter_black_white = 2131558458;

    public static final int image_filter_bright = 2131558459;

    public static final int image_filter_grey = 2131558460;

    public static final int image_filter_origin = 2131558461;

    public static final int image_filter_strong = 2131558462;

    public static final int image_frame_bank_number = 2131558463;

    public static final int image_frame_identify_down = 2131558464;

    public static final int image_frame_identify_up = 2131558465;

    public static final int image_icon_corner = 2131558466;

    public static final int image_ind_left_disable = 2131558467;

    public static final int image_ind_left_enable = 2131558468;

    public static final int image_ind_right_disable = 2131558469;

    public static final int image_ind_right_enable = 2131558470;

    public static final int image_recapture = 2131558471;

    public static final int image_tools_add = 2131558472;

    public static final int image_tools_add_sign = 2131558473;

    public static final int image_tools_addition = 2131558474;

    public static final int image_tools_addmark = 2131558475;

    public static final int image_tools_answer = 2131558476;

    public static final int image_tools_backward = 2131558477;

    public static final int image_tools_clean = 2131558478;

    public static final int image_tools_copy = 2131558479;

    public static final int image_tools_cut = 2131558480;

    public static final int image_tools_delete = 2131558481;

    public static final int image_tools_delete_fill = 2131558482;

    public static final int image_tools_edit = 2131558483;

    public static final int image_tools_export = 2131558484;

    public static final int image_tools_filter = 2131558485;

    public static final int image_tools_forward = 2131558486;

    public static final int image_tools_more = 2131558487;

    public static final int image_tools_order = 2131558488;

    public static final int image_tools_recorrect = 2131558489;

    public static final int image_tools_recotext = 2131558490;

    public static final int image_tools_rename = 2131558491;

    public static final int image_tools_replace = 2131558492;

    public static final int image_tools_save_to_album = 2131558493;

    public static final int image_tools_select_all = 2131558494;

    public static final int image_tools_select_auto = 2131558495;

    public static final int image_tools_share = 2131558496;

    public static final int image_tools_sign = 2131558497;

    public static final int image_tools_table = 2131558498;

    public static final int image_tools_translate = 2131558499;

    public static final int image_tools_turn_left = 2131558500;

    public static final int image_tools_turn_right = 2131558501;

    public static final int image_tools_word = 2131558502;

    public static final int main_armeasure_image = 2131558515;

    public static final int main_banner_default_image = 2131558516;

    public static final int main_pcheight_image = 2131558517;

    public static final int main_scancount_image = 2131558518;

    public static final int main_smartscan_image = 2131558519;

    public static final int mine_icon_about = 2131558520;

    public static final int mine_icon_contact = 2131558521;

    public static final int mine_icon_directpush = 2131558522;

    public static final int mine_icon_feedback = 2131558523;

    public static final int mine_icon_forever_arrow = 2131558524;

    public static final int mine_icon_permission = 2131558525;

    public static final int mine_icon_phone = 2131558526;

    public static final int mine_icon_problem = 2131558527;

    public static final int mine_icon_protocol = 2131558528;

    public static final int mine_icon_red_packet = 2131558529;

    public static final int mine_icon_secret = 2131558530;

    public static final int mine_icon_upgrade = 2131558531;

    public static final int mine_icon_video = 2131558532;

    public static final int mine_icon_vip_outdate = 2131558533;

    public static final int mine_icon_vip_tag = 2131558534;

    public static final int mine_icon_wechat = 2131558535;

    public static final int mine_image_invite = 2131558536;

    public static final int mine_image_privilege = 2131558537;

    public static final int nav_ic_ar_close = 2131558538;

    public static final int nav_ic_ar_intro = 2131558539;

    public static final int nav_ic_ar_video = 2131558540;

    public static final int nav_ic_arrow_down = 2131558541;

    public static final int nav_ic_back_black = 2131558542;

    public static final int nav_ic_back_white = 2131558543;

    public static final int nav_ic_close_black = 2131558544;

    public static final int nav_ic_close_round = 2131558545;

    public static final int nav_ic_close_white = 2131558546;

    public static final int nav_ic_dialog_close_grey = 2131558547;

    public static final int nav_ic_dialog_close_white = 2131558548;

    public static final int nav_ic_grid = 2131558549;

    public static final int nav_ic_hot = 2131558550;

    public static final int nav_ic_intro = 2131558551;

    public static final int nav_ic_item_arrow = 2131558552;

    public static final int nav_ic_location = 2131558553;

    public static final int nav_ic_new = 2131558554;

    public static final int nav_ic_page_size = 2131558555;

    public static final int nav_ic_refresh_black = 2131558556;

    public static final int nav_ic_retry = 2131558557;

    public static final int nav_ic_right_arrow = 2131558558;

    public static final int nav_ic_right_arrow_small = 2131558559;

    public static final int nav_ic_search = 2131558560;

    public static final int nav_ic_search_close = 2131558561;

    public static final int nav_ic_select = 2131558562;

    public static final int nav_ic_selected = 2131558563;

    public static final int nav_ic_sort = 2131558564;

    public static final int nav_ic_trail_image = 2131558565;

    public static final int nav_ic_vip = 2131558566;

    public static final int nav_pannel_arrow_down = 2131558567;

    public static final int nav_pannel_arrow_up = 2131558568;

    public static final int novice_guide_image_1 = 2131558569;

    public static final int novice_guide_image_2 = 2131558570;

    public static final int novice_guide_image_3 = 2131558571;

    public static final int novice_guide_image_4 = 2131558572;

    public static final int novice_guide_image_5 = 2131558573;

    public static final int novice_skip_image = 2131558574;

    public static final int paper_correct_down_image = 2131558575;

    public static final int paper_correct_right_circle = 2131558576;

    public static final int paper_correct_right_image = 2131558577;

    public static final int po_measure_icon_edit = 2131558578;

    public static final int po_measure_ind_background = 2131558579;

    public static final int po_measure_mid_guide_1 = 2131558580;

    public static final int po_measure_mid_line = 2131558581;

    public static final int po_measure_mid_text_bottom = 2131558582;

    public static final int po_measure_mid_text_ground = 2131558583;

    public static final int po_measure_mid_text_top = 2131558584;

    public static final int po_measure_onground_tip_image = 2131558585;

    public static final int po_measure_onground_tip_text = 2131558586;

    public static final int po_measure_small_close = 2131558587;

    public static final int po_measure_unground_tip_image = 2131558588;

    public static final int po_measure_unground_tip_text = 2131558589;

    public static final int red_packet_common_image = 2131558590;

    public static final int red_packet_red_background = 2131558591;

    public static final int red_packet_yellow_background = 2131558592;

    public static final int scanner_ar_measure_add_disable = 2131558593;

    public static final int scanner_ar_measure_add_normal = 2131558594;

    public static final int scanner_common_image_normal = 2131558595;

    public static final int scanner_common_image_normal_2 = 2131558596;

    public static final int scanner_common_image_select = 2131558597;

    public static final int scanner_common_image_select_2 = 2131558598;

    public static final int scanner_convert_failure_image = 2131558599;

    public static final int scanner_count_cat_101 = 2131558600;

    public static final int scanner_count_cat_102 = 2131558601;

    public static final int scanner_count_cat_103 = 2131558602;

    public static final int scanner_count_cat_104 = 2131558603;

    public static final int scanner_count_cat_105 = 2131558604;

    public static final int scanner_count_cat_106 = 2131558605;

    public static final int scanner_count_cat_107 = 2131558606;

    public static final int scanner_count_cat_108 = 2131558607;

    public static final int scanner_count_cat_201 = 2131558608;

    public static final int scanner_count_cat_202 = 2131558609;

    public static final int scanner_count_cat_203 = 2131558610;

    public static final int scanner_count_cat_204 = 2131558611;

    public static final int scanner_count_cat_301 = 2131558612;

    public static final int scanner_count_cat_302 = 2131558613;

    public static final int scanner_count_cat_303 = 2131558614;

    public static final int scanner_count_cat_304 = 2131558615;

    public static final int scanner_count_cat_305 = 2131558616;

    public static final int scanner_dialog_trail_bg = 2131558617;

    public static final int scanner_drag_image = 2131558618;

    public static final int scanner_file_default_image = 2131558619;

    public static final int scanner_file_df_excel_image = 2131558620;

    public static final int scanner_file_df_word_image = 2131558621;

    public static final int scanner_func_ar_area = 2131558622;

    public static final int scanner_func_ar_measure = 2131558623;

    public static final int scanner_func_area_count = 2131558624;

    public static final int scanner_func_card_bankcard = 2131558625;

    public static final int scanner_func_card_busi_lic = 2131558626;

    public static final int scanner_func_card_driv_lic = 2131558627;

    public static final int scanner_func_card_driv_per = 2131558628;

    public static final int scanner_func_card_housecer = 2131558629;

    public static final int scanner_func_card_identity = 2131558630;

    public static final int scanner_func_card_passport = 2131558631;

    public static final int scanner_func_card_rprb_dou = 2131558632;

    public static final int scanner_func_card_rprb_sig = 2131558633;

    public static final int scanner_func_card_scan = 2131558634;

    public static final int scanner_func_card_single = 2131558635;

    public static final int scanner_func_compass = 2131558636;

    public static final int scanner_func_gradienter = 2131558637;

    public static final int scanner_func_img_repair = 2131558638;

    public static final int scanner_func_img_to_excel = 2131558639;

    public static final int scanner_func_img_to_pdf = 2131558640;

    public static final int scanner_func_img_to_ppt = 2131558641;

    public static final int scanner_func_img_to_word = 2131558642;

    public static final int scanner_func_life_measure = 2131558643;

    public static final int scanner_func_more = 2131558644;

    public static final int scanner_func_paper_clean = 2131558645;

    public static final int scanner_func_paper_correct = 2131558646;

    public static final int scanner_func_pc_area = 2131558647;

    public static final int scanner_func_pc_height = 2131558648;

    public static final int scanner_func_pdftoexcel = 2131558649;

    public static final int scanner_func_pdftoimg = 2131558650;

    public static final int scanner_func_pdftolmg = 2131558651;

    public static final int scanner_func_pdftoppt = 2131558652;

    public static final int scanner_func_pdftoword = 2131558653;

    public static final int scanner_func_protractor = 2131558654;

    public static final int scanner_func_reco_animal = 2131558655;

    public static final int scanner_func_reco_ingredient = 2131558656;

    public static final int scanner_func_reco_plant = 2131558657;

    public static final int scanner_func_recognize = 2131558658;

    public static final int scanner_func_scan_count = 2131558659;

    public static final int scanner_func_smart_scan = 2131558660;

    public static final int scanner_func_straightedge = 2131558661;

    public static final int scanner_func_table_scan = 2131558662;

    public static final int scanner_func_text_scan = 2131558663;

    public static final int scanner_func_tools_ar_area = 2131558664;

    public static final int scanner_func_tools_area_scan = 2131558665;

    public static final int scanner_func_tools_armeasure = 2131558666;

    public static final int scanner_func_tools_card_scan = 2131558667;

    public static final int scanner_func_tools_driv_lic = 2131558668;

    public static final int scanner_func_tools_identity = 2131558669;

    public static final int scanner_func_tools_img_repair = 2131558670;

    public static final int scanner_func_tools_img_to_excel = 2131558671;

    public static final int scanner_func_tools_img_to_pdf = 2131558672;

    public static final int scanner_func_tools_img_to_word = 2131558673;

    public static final int scanner_func_tools_paper_clean = 2131558674;

    public static final int scanner_func_tools_paper_correct = 2131558675;

    public static final int scanner_func_tools_pc_area = 2131558676;

    public static final int scanner_func_tools_pc_height = 2131558677;

    public static final int scanner_func_tools_pdf2excel = 2131558678;

    public static final int scanner_func_tools_pdf2img = 2131558679;

    public static final int scanner_func_tools_pdf2lmg = 2131558680;

    public static final int scanner_func_tools_pdf2word = 2131558681;

    public static final int scanner_func_tools_reco_animal = 2131558682;

    public static final int scanner_func_tools_reco_ingredient = 2131558683;

    public static final int scanner_func_tools_reco_plant = 2131558684;

    public static final int scanner_func_tools_rprb_sig = 2131558685;

    public static final int scanner_func_tools_scan_count = 2131558686;

    public static final int scanner_func_tools_smart_scan = 2131558687;

    public static final int scanner_func_tools_table_scan = 2131558688;

    public static final int scanner_func_tools_text_scan = 2131558689;

    public static final int scanner_func_tools_translate = 2131558690;

    public static final int scanner_func_translate = 2131558691;

    public static final int scanner_ic_launcher = 2131558692;

    public static final int scanner_image_dataempty = 2131558693;

    public static final int scanner_image_nonnetwork = 2131558694;

    public static final int scanner_image_point_circle = 2131558695;

    public static final int scanner_language_arabic = 2131558696;

    public static final int scanner_language_auto = 2131558697;

    public static final int scanner_language_chinese = 2131558698;

    public static final int scanner_language_common_select = 2131558699;

    public static final int scanner_language_english = 2131558700;

    public static final int scanner_language_filipino = 2131558701;

    public static final int scanner_language_french = 2131558702;

    public static final int scanner_language_german = 2131558703;

    public static final int scanner_language_hindi = 2131558704;

    public static final int scanner_language_hkmer = 2131558705;

    public static final int scanner_language_indonesian = 2131558706;

    public static final int scanner_language_italian = 2131558707;

    public static final int scanner_language_japanese = 2131558708;

    public static final int scanner_language_korean = 2131558709;

    public static final int scanner_language_malaysian = 2131558710;

    public static final int scanner_language_portuguese = 2131558711;

    public static final int scanner_language_spanish = 2131558712;

    public static final int scanner_language_thai = 2131558713;

    public static final int scanner_language_ussian = 2131558714;

    public static final int scanner_language_vietnamese = 2131558715;

    public static final int scanner_operate_delete = 2131558716;

    public static final int scanner_operate_scale = 2131558717;

    public static final int scanner_prev_card_guide_bankcard = 2131558718;

    public static final int scanner_prev_card_guide_busi_lic = 2131558719;

    public static final int scanner_prev_card_guide_driv_lic = 2131558720;

    public static final int scanner_prev_card_guide_driv_per = 2131558721;

    public static final int scanner_prev_card_guide_housecer = 2131558722;

    public static final int scanner_prev_card_guide_identity = 2131558723;

    public static final int scanner_prev_card_guide_passport = 2131558724;

    public static final int scanner_prev_card_guide_rprb_dou = 2131558725;

    public static final int scanner_prev_card_guide_rprb_sig = 2131558726;

    public static final int scanner_prev_card_guide_single = 2131558727;

    public static final int scanner_prev_func_guide_area_scan = 2131558728;

    public static final int scanner_prev_func_guide_img_repair = 2131558729;

    public static final int scanner_prev_func_guide_paper_clean = 2131558730;

    public static final int scanner_prev_func_guide_paper_correct = 2131558731;

    public static final int scanner_prev_func_guide_pdftoword = 2131558732;

    public static final int scanner_prev_func_guide_recognized = 2131558733;

    public static final int scanner_prev_func_guide_scan_count = 2131558734;

    public static final int scanner_prev_func_guide_table_scan = 2131558735;

    public static final int scanner_recognized_animal = 2131558736;

    public static final int scanner_recognized_common = 2131558737;

    public static final int scanner_recognized_currency = 2131558738;

    public static final int scanner_recognized_dishes = 2131558739;

    public static final int scanner_recognized_ingredient = 2131558740;

    public static final int scanner_recognized_landmark = 2131558741;

    public static final int scanner_recognized_logo = 2131558742;

    public static final int scanner_recognized_plant = 2131558743;

    public static final int scanner_recognized_wine = 2131558744;

    public static final int scanner_sign_crop_rect = 2131558745;

    public static final int scanner_user_default_avatar = 2131558746;

    public static final int scanner_user_login_avatar = 2131558747;

    public static final int splash_window_bottom_image = 2131558748;

    public static final int splash_window_bottom_logo = 2131558749;

    public static final int splash_window_description = 2131558750;

    public static final int splash_window_top_image = 2131558751;

    public static final int text_trans_lan_arrow = 2131558752;

    public static final int text_translate_arrow_down = 2131558753;

    public static final int tool_forever_vipad_image = 2131558754;

    public static final int upgrade_dialog_title_top_image = 2131558755;

    public static final int video_guide_cover_1 = 2131558756;

    public static final int video_guide_cover_2 = 2131558757;

    public static final int video_guide_cover_3 = 2131558758;

    public static final int video_guide_cover_4 = 2131558759;

    public static final int vip_charge_banner_image_1 = 2131558760;

    public static final int vip_charge_banner_image_10 = 2131558761;

    public static final int vip_charge_banner_image_11 = 2131558762;

    public static final int vip_charge_banner_image_12 = 2131558763;

    public static final int vip_charge_banner_image_13 = 2131558764;

    public static final int vip_charge_banner_image_2 = 2131558765;

    public static final int vip_charge_banner_image_3 = 2131558766;

    public static final int vip_charge_banner_image_4 = 2131558767;

    public static final int vip_charge_banner_image_5 = 2131558768;

    public static final int vip_charge_banner_image_6 = 2131558769;

    public static final int vip_charge_banner_image_7 = 2131558770;

    public static final int vip_charge_banner_image_8 = 2131558771;

    public static final int vip_charge_banner_image_9 = 2131558772;

    public static final int vip_charge_bottom_button_bg = 2131558773;

    public static final int vip_charge_comment_banner_1 = 2131558774;

    public static final int vip_charge_comment_banner_2 = 2131558775;

    public static final int vip_charge_comment_banner_3 = 2131558776;

    public static final int vip_charge_comment_banner_4 = 2131558777;

    public static final int vip_charge_comment_banner_5 = 2131558778;

    public static final int vip_charge_comment_banner_6 = 2131558779;

    public static final int vip_charge_exit_tips_button = 2131558780;

    public static final int vip_charge_guide_image = 2131558781;

    public static final int vip_charge_guide_intro = 2131558782;

    public static final int vip_charge_icon_alipay = 2131558783;

    public static final int vip_charge_icon_weipay = 2131558784;

    public static final int vip_charge_intro_image = 2131558785;

    public static final int vip_charge_normal = 2131558786;

    public static final int vip_charge_normal_black = 2131558787;

    public static final int vip_charge_privilege_image = 2131558788;

    public static final int vip_charge_product_hot_tag = 2131558789;

    public static final int vip_charge_product_normal_bg = 2131558790;

    public static final int vip_charge_product_select_bg = 2131558791;

    public static final int vip_charge_red_packet_bg = 2131558792;

    public static final int vip_charge_selected = 2131558793;

    public static final int vip_charge_selected_red = 2131558794;

    public static final int vip_charge_title_indicator = 2131558795;

    public static final int vip_charge_top_banner_image_1 = 2131558796;

    public static final int vip_charge_top_banner_image_2 = 2131558797;

    public static final int vip_charge_top_banner_image_3 = 2131558798;

    public static final int vip_charge_top_banner_image_4 = 2131558799;

    public static final int vip_charge_top_image = 2131558800;

    public static final int vip_charge_user_avatar_1 = 2131558801;

    public static final int vip_charge_user_avatar_2 = 2131558802;

    public static final int vip_charge_user_avatar_3 = 2131558803;

    public static final int vip_charge_user_avatar_4 = 2131558804;

    public static final int vip_charge_user_avatar_5 = 2131558805;

    public static final int vip_charge_user_avatar_6 = 2131558806;

    public static final int vip_charge_user_avatar_7 = 2131558807;

    public static final int vip_privilege_icon_audio_to_text = 2131558808;

    public static final int vip_privilege_icon_audio_tools = 2131558809;

    public static final int vip_privilege_icon_recording = 2131558810;

    public static final int vip_privilege_icon_text_to_audio = 2131558811;

    public static final int vip_privilege_icon_text_trans = 2131558812;

    public static final int vip_red_packet_coupon_bg = 2131558813;

    public static final int vip_red_packet_get_image = 2131558814;

    public static final int vip_red_packet_get_top_image = 2131558815;

    public static final int vip_red_packet_limit_text = 2131558816;

    public static final int vip_red_packet_use_button = 2131558817;

    public static final int vip_red_packet_use_image = 2131558818;

    public static final int vip_red_packet_use_top_image = 2131558819;

    public static final int vip_start_button_background = 2131558820;

    public static final int vip_start_intro_image = 2131558821;

    public static final int vip_start_popup_background = 2131558822;

    public static final int vip_start_red_packet_icon = 2131558823;

    public static final int vip_start_title_indicator = 2131558824;

    public static final int vip_start_top_image = 2131558825;

    public static final int webview_scrollbar = 2131558826;
  }

  public static final class raw {
    private raw() {}

    public static final int object_fragment = 2131689473;

    public static final int object_vertex = 2131689474;

    public static final int passthrough_fragment = 2131689475;

    public static final int plane_fragment = 2131689476;

    public static final int plane_vertex = 2131689477;

    public static final int point_cloud_vertex = 2131689478;

    public static final int screenquad_fragment_oes = 2131689479;

    public static final int screenquad_vertex = 2131689480;

    public static final int single_point_fragment = 2131689481;

    public static final int single_point_vertex = 2131689482;
  }

  public static final class string {
    private string() {}

    public static final int aboutus_directpush_string = 2131755040;

    public static final int aboutus_permission_string = 2131755041;

    public static final int aboutus_secret_privacy_string = 2131755042;

    public static final int aboutus_title_string = 2131755043;

    public static final int aboutus_user_protocol_string = 2131755044;

    public static final int app_name = 2131755046;

    public static final int app_upgrade_checking_update_tips = 2131755047;

    public static final int app_upgrade_checking_update_wait = 2131755048;

    public static final int app_upgrade_confirm_string = 2131755049;

    public static final int app_upgrade_current_is_latest_version = 2131755050;

    public static final int app_upgrade_dialog_title_string = 2131755051;

    public static final int app_upgrade_exit_app = 2131755052;

    public static final int app_upgrade_failed_tips = 2131755053;

    public static final int app_upgrade_format_find_new_version = 2131755054;

    public static final int app_upgrade_format_new_version_string = 2131755055;

    public static final int app_upgrade_format_version_update = 2131755056;

    public static final int app_upgrade_install_string = 2131755057;

    public static final int app_upgrade_mobile_data_warning = 2131755058;

    public static final int app_upgrade_upgrade_later = 2131755059;

    public static final int mine_aboutus_string = 2131755169;

    public static final int mine_bind_phone_string = 2131755170;

    public static final int mine_bind_wechat_string = 2131755171;

    public static final int mine_check_update_string = 2131755172;

    public static final int mine_feed_back_string = 2131755173;

    public static final int mine_problem_string = 2131755174;

    public static final int mine_red_packet_string = 2131755175;

    public static final int mine_video_string = 2131755176;

    public static final int mine_wechat_number_string = 2131755177;

    public static final int permission_camera_desc_string = 2131755218;

    public static final int permission_camera_title_string = 2131755219;

    public static final int permission_storage_desc_string = 2131755220;

    public static final int permission_storage_title_string = 2131755221;

    public static final int permission_title_string = 2131755222;

    public static final int problems_title_string = 2131755223;

    public static final int protocol_agree_string = 2131755224;

    public static final int protocol_cancel_string = 2131755225;

    public static final int protocol_confirm_string = 2131755226;

    public static final int protocol_content_for_stay = 2131755227;

    public static final int protocol_content_string = 2131755228;

    public static final int protocol_disagree_string = 2131755229;

    public static final int protocol_disclaimer_title = 2131755230;

    public static final int protocol_members_agreement = 2131755231;

    public static final int protocol_privacy_agreement = 2131755232;

    public static final int protocol_service_agreement = 2131755233;

    public static final int scanner_common_button_cancel = 2131755234;

    public static final int scanner_common_button_confirm = 2131755235;

    public static final int scanner_common_button_reset = 2131755236;

    public static final int scanner_common_button_search = 2131755237;

    public static final int scanner_common_title_string = 2131755238;

    public static final int scanner_load_more_data_tips = 2131755239;

    public static final int scanner_more_data_string = 2131755240;

    public static final int scanner_network_data_empty = 2131755241;

    public static final int scanner_network_failure = 2131755242;

    public static final int scanner_network_loading = 2131755243;

    public static final int scanner_network_offline = 2131755244;

    public static final int scanner_network_refresh = 2131755245;

    public static final int scanner_network_start_download = 2131755246;

    public static final int scanner_no_more_data_tips = 2131755247;

    public static final int video_guide_title_string = 2131755305;

    public static final int vip_charge_pay_alipay_string = 2131755306;

    public static final int vip_charge_pay_wechat_string = 2131755307;

    public static final int vip_charge_privilege_detail_title = 2131755308;

    public static final int vip_charge_title_string = 2131755309;

    public static final int vip_charge_user_praise_title = 2131755310;
  }

  public static final class style {
    private style() {}

    public static final int JBAnimationStyle = 2131820789;

    public static final int ScannerBottomAnimation = 2131820833;

    public static final int ScannerFeedbackTheme = 2131820834;

    public static final int ScannerVipTabTextStyle = 2131820835;

    public static final int Theme_JBFullScreen = 2131820983;

    public static final int Theme_JBScanner = 2131820984;

    public static final int Theme_JBSplash = 2131820985;

    public static final int Theme_ScannerBottomDialog = 2131821035;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] ScannerUsualEmptyView = { 2130903920, 2130903921 };

    public static final int ScannerUsualEmptyView_sue_center_enable = 0;

    public static final int ScannerUsualEmptyView_sue_margin_top = 1;

    public static final int[] ScannerUsualLoadingView = { 2130903926, 2130903927 };

    public static final int ScannerUsualLoadingView_sul_center_enable = 0;

    public static final int ScannerUsualLoadingView_sul_margin_top = 1;
  }

  public static final class xml {
    private xml() {}

    public static final int network_security_config = 2131951618;

    public static final int pangle_file_paths = 2131951619;

    public static final int scanner_file_provider_path = 2131951620;

    public static final int umeng_share_file_provider = 2131951626;
  }
}
