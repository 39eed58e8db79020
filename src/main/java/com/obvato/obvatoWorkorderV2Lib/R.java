package com.obvato.obvatoWorkorderV2Lib;

public final class R {
    public static final class xml {
        public static final int file_provider_path = 2130968576;
        public static final int zxing_preferences = 2130968581;
        public static final int zxinglegacy_preferences = 2130968582;
    }

    public static final class styleable {
        public static final int CircleImageView_civ_border_width = 0;
        public static final int CircleImageView_civ_border_color = 1;
        public static final int CircleImageView_civ_border_overlay = 2;
        public static final int CircleImageView_civ_fill_color = 3;
        public static final int CircleImageView_civ_circle_background_color = 4;

        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_behavior = 1;
        public static final int CoordinatorLayout_Layout_layout_anchor = 2;
        public static final int CoordinatorLayout_Layout_layout_keyline = 3;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 4;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 6;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 4;
        public static final int FontFamilyFont_fontStyle = 3;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;

        public static final int timing_state_state_readonly_neutral = 1;
        public static final int timing_state_state_readonly_not_ok = 2;
        public static final int timing_state_state_readonly_ok = 0;

        public static final int[] CircleImageView = { 2130771969, 2130771970, 2130771971, 2130771972, 2130771973};
        public static final int[] CoordinatorLayout = { 2130771974, 2130771975};
        public static final int[] CoordinatorLayout_Layout = { 16842931, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981};
        public static final int[] FontFamily = { 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987};
        public static final int[] FontFamilyFont = { 16844082, 16844083, 16844095, 2130771988, 2130771989, 2130771990};
        public static final int[] timing_state = { 2130771991, 2130771992, 2130771993};
    }

    public static final class style {
        public static final int AppBaseTheme = 2131361792;
        public static final int AppTheme = 2131361793;
        public static final int AutoCompleteEditText = 2131361794;
        public static final int BigNormalButton = 2131361795;
        public static final int BigNormalButtonOff = 2131361796;
        public static final int BigNormalButtonOn = 2131361797;
        public static final int BigNormalButtonOverlay = 2131361798;
        public static final int BigPrimaryButton = 2131361799;
        public static final int BigTabButton = 2131361800;
        public static final int BluetoothButton = 2131361801;
        public static final int ButtonText = 2131361802;
        public static final int CollapseButton = 2131361803;
        public static final int ContentPanel = 2131361804;
        public static final int ContentPanelTask = 2131361805;
        public static final int ContentSubPanel = 2131361806;
        public static final int EditText = 2131361807;
        public static final int ErrorText = 2131361808;
        public static final int FullscreenTheme = 2131361809;
        public static final int HeaderBold = 2131361810;
        public static final int HeaderLabel = 2131361811;
        public static final int HeaderNormal = 2131361812;
        public static final int HeaderPanel = 2131361813;
        public static final int HistoryItemSmall = 2131361814;
        public static final int MessageNew = 2131361815;
        public static final int MessageTimestampIn = 2131361816;
        public static final int MessageTimestampOut = 2131361817;
        public static final int NormalLabel = 2131361818;
        public static final int NumberBoxText = 2131361819;
        public static final int OverviewSection = 2131361820;
        public static final int PageSubTitle = 2131361821;
        public static final int PageTitle = 2131361822;
        public static final int PayloadAddLabel = 2131361823;
        public static final int PayloadLabel = 2131361824;
        public static final int PayloadSubtitle = 2131361825;
        public static final int PayloadValue = 2131361826;
        public static final int PopupMenuStyle = 2131361854;
        public static final int ScanButton = 2131361827;
        public static final int SettingsHeaders = 2131361828;
        public static final int SettingsScreenTheme = 2131361829;
        public static final int TabButton = 2131361830;
        public static final int TaskContentPerson = 2131361831;
        public static final int TaskContentTime = 2131361832;
        public static final int TaskContentTitle = 2131361833;
        public static final int TextAppearance_Compat_Notification = 2131361844;
        public static final int TextAppearance_Compat_Notification_Info = 2131361845;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131361846;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131361855;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131361856;
        public static final int TextAppearance_Compat_Notification_Media = 2131361847;
        public static final int TextAppearance_Compat_Notification_Time = 2131361848;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131361849;
        public static final int TextAppearance_Compat_Notification_Title = 2131361850;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131361851;
        public static final int TimeclockDate = 2131361834;
        public static final int TimeclockTime = 2131361835;
        public static final int TimingButton = 2131361836;
        public static final int TimingLinearLayout = 2131361837;
        public static final int TimingText = 2131361838;
        public static final int TimingTimeText = 2131361839;
        public static final int Widget_Compat_NotificationActionContainer = 2131361852;
        public static final int Widget_Compat_NotificationActionText = 2131361853;
        public static final int Widget_Support_CoordinatorLayout = 2131361857;
        public static final int default_button = 2131361840;
        public static final int default_text = 2131361841;
        public static final int spinnerDropDownItemStyle = 2131361842;
        public static final int spinnerItemStyle = 2131361843;
        public static final int zxing_CaptureTheme = 2131361858;
        public static final int zxing_ResultButton = 2131361859;
        public static final int zxing_ShareButton = 2131361860;
    }

    public static final class string {
        public static final int arrived = 2131099694;
        public static final int arrived_body = 2131099695;
        public static final int status_bar_notification_info_overflow = 2131099648;
        public static final int click_to_log_in = 2131099709;
        public static final int drive_status_active = 2131099730;
        public static final int drive_status_at_location = 2131099731;
        public static final int drive_status_done = 2131099732;
        public static final int drive_status_driving = 2131099733;
        public static final int drive_status_inactive = 2131099734;
        public static final int drive_status_rejected = 2131099735;
        public static final int drive_status_suspended = 2131099736;
        public static final int enter_pincode = 2131099741;
        public static final int error_address_name_required = 2131099742;
        public static final int error_description_required = 2131099743;
        public static final int error_invalid = 2131099744;
        public static final int error_person_required = 2131099747;
        public static final int error_transport_app_not_installed = 2131099748;
        public static final int error_unit_required = 2131099749;
        public static final int fuel_error_cost_nan = 2131099751;
        public static final int fuel_error_odometer_nan = 2131099752;
        public static final int fuel_error_volume_nan = 2131099753;
        public static final int lock_client = 2131099759;
        public static final int lock_physical = 2131099760;
        public static final int lock_server = 2131099761;
        public static final int permission = 2131099780;
        public static final int permission_camera_required = 2131099781;
        public static final int permission_fine_location_required = 2131099782;
        public static final int permission_garmin = 2131099783;
        public static final int permission_phone_state_required = 2131099784;
        public static final int permission_read_external_storage_required = 2131099785;
        public static final int permission_write_external_storage_required = 2131099786;
        public static final int person_status_header = 2131099788;
        public static final int pilot_not_running = 2131099789;
        public static final int pincode_incorrect = 2131099791;
        public static final int reimbursement_error_amount_nan = 2131099796;
        public static final int rental_chassis = 2131099797;
        public static final int required = 2131099798;
        public static final int search_filter = 2131099800;
        public static final int status = 2131099835;
        public static final int vehicle_status_header = 2131099877;
        public static final int workorder = 2131099879;
        public static final int wrong_date_settings = 2131099881;
        public static final int zxing_app_name = 2131099649;
        public static final int zxing_button_cancel = 2131099650;
        public static final int zxing_button_ok = 2131099651;
        public static final int zxing_contents_contact = 2131099652;
        public static final int zxing_contents_email = 2131099653;
        public static final int zxing_contents_location = 2131099654;
        public static final int zxing_contents_phone = 2131099655;
        public static final int zxing_contents_sms = 2131099656;
        public static final int zxing_contents_text = 2131099657;
        public static final int zxing_msg_camera_framework_bug = 2131099658;
        public static final int zxing_msg_default_format = 2131099659;
        public static final int zxing_msg_default_meta = 2131099660;
        public static final int zxing_msg_default_status = 2131099661;
        public static final int zxing_msg_default_time = 2131099662;
        public static final int zxing_msg_default_type = 2131099663;
        public static final int zxing_msg_unmount_usb = 2131099664;
        public static final int zxinglegacy_app_name = 2131099665;
        public static final int zxinglegacy_button_back = 2131099666;
        public static final int zxinglegacy_button_cancel = 2131099667;
        public static final int zxinglegacy_button_done = 2131099668;
        public static final int zxinglegacy_button_ok = 2131099669;
        public static final int zxinglegacy_contents_contact = 2131099670;
        public static final int zxinglegacy_contents_email = 2131099671;
        public static final int zxinglegacy_contents_location = 2131099672;
        public static final int zxinglegacy_contents_phone = 2131099673;
        public static final int zxinglegacy_contents_sms = 2131099674;
        public static final int zxinglegacy_contents_text = 2131099675;
        public static final int zxinglegacy_menu_encode_mecard = 2131099676;
        public static final int zxinglegacy_menu_encode_vcard = 2131099677;
        public static final int zxinglegacy_menu_help = 2131099678;
        public static final int zxinglegacy_menu_share = 2131099679;
        public static final int zxinglegacy_msg_camera_framework_bug = 2131099680;
        public static final int zxinglegacy_msg_default_format = 2131099681;
        public static final int zxinglegacy_msg_default_meta = 2131099682;
        public static final int zxinglegacy_msg_default_status = 2131099683;
        public static final int zxinglegacy_msg_default_time = 2131099684;
        public static final int zxinglegacy_msg_default_type = 2131099685;
        public static final int zxinglegacy_msg_encode_contents_failed = 2131099686;
        public static final int zxinglegacy_msg_unmount_usb = 2131099687;
    }

    public static final class raw {
        public static final int zxing_beep = 2131034112;
        public static final int zxinglegacy_beep = 2131034113;
    }

    public static final class layout {
        public static final int header = 2130903044;
        public static final int header_status_popup = 2130903045;
        public static final int notification_action = 2130903054;
        public static final int notification_action_tombstone = 2130903055;
        public static final int notification_media_action = 2130903056;
        public static final int notification_media_cancel_action = 2130903057;
        public static final int notification_template_big_media = 2130903058;
        public static final int notification_template_big_media_custom = 2130903059;
        public static final int notification_template_big_media_narrow = 2130903060;
        public static final int notification_template_big_media_narrow_custom = 2130903061;
        public static final int notification_template_custom_big = 2130903062;
        public static final int notification_template_icon_group = 2130903063;
        public static final int notification_template_lines_media = 2130903064;
        public static final int notification_template_media = 2130903065;
        public static final int notification_template_media_custom = 2130903066;
        public static final int notification_template_part_chronometer = 2130903067;
        public static final int notification_template_part_time = 2130903068;
        public static final int pincode_popup = 2130903072;
        public static final int zxing_capture = 2130903089;
        public static final int zxinglegacy_capture = 2130903090;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131558400;
        public static final int status_bar_notification_info_maxnum = 2131558418;
    }

    public static final class id {
        public static final int action0 = 2131492988;
        public static final int action_container = 2131492985;
        public static final int action_divider = 2131492992;
        public static final int action_image = 2131492986;
        public static final int action_text = 2131492987;
        public static final int actions = 2131493002;

        public static final int all = 2131492899;
        public static final int async = 2131492900;
        public static final int blocking = 2131492901;
        public static final int bottom = 2131492884;
        public static final int cancel_action = 2131492989;
        public static final int center = 2131492885;
        public static final int center_horizontal = 2131492886;
        public static final int center_vertical = 2131492887;
        public static final int chronometer = 2131492997;
        public static final int clip_horizontal = 2131492888;
        public static final int clip_vertical = 2131492889;
        public static final int end = 2131492890;
        public static final int end_padder = 2131493004;
        public static final int fill = 2131492891;
        public static final int fill_horizontal = 2131492892;
        public static final int fill_vertical = 2131492893;
        public static final int forever = 2131492902;

        public static final int format_text_view = 2131493104;
        public static final int gridview_item_counter = 2131492939;
        public static final int gridview_item_icon = 2131492938;
        public static final int header_arrow_down = 2131492949;
        public static final int header_arrow_up = 2131492950;
        public static final int header_association_layout = 2131492940;
        public static final int header_container = 2131492935;
        public static final int header_logo_layout = 2131492936;
        public static final int header_status_layout = 2131492945;
        public static final int header_status_person_layout = 2131492941;
        public static final int header_status_unit_layout = 2131492943;

        public static final int icon = 2131492999;
        public static final int icon_group = 2131493003;
        public static final int info = 2131492998;
        public static final int input = 2131493015;
        public static final int italic = 2131492903;
        public static final int left = 2131492894;
        public static final int line1 = 2131492864;

        public static final int line3 = 2131492865;

        public static final int media_actions = 2131492991;

        public static final int meta_text_view_label = 2131493107;
        public static final int none = 2131492898;
        public static final int normal = 2131492904;
        public static final int notification_background = 2131493001;

        public static final int notification_main_column = 2131492994;
        public static final int notification_main_column_container = 2131492993;
        public static final int popup_status_person = 2131492953;
        public static final int popup_status_vehicle = 2131492955;
        public static final int right = 2131492895;

        public static final int right_icon = 2131493000;

        public static final int right_side = 2131492995;
        public static final int rlayout = 2131492937;
        public static final int start = 2131492896;

        public static final int status_bar_latest_event_content = 2131492990;
        public static final int status_popup_background = 2131492951;
        public static final int status_popup_set_person_status = 2131492952;
        public static final int status_popup_set_vehicle_status = 2131492954;

        public static final int tag_transition_group = 2131492866;
        public static final int text = 2131492867;
        public static final int text2 = 2131492868;
        public static final int time = 2131492996;
        public static final int title = 2131492869;
        public static final int top = 2131492897;
        public static final int txt_header_person_duration = 2131492947;
        public static final int txt_header_person_value = 2131492942;
        public static final int txt_header_status_value = 2131492946;
        public static final int txt_header_unit_status_value = 2131492948;
        public static final int txt_header_vehicle_value = 2131492944;

        public static final int zxing_back_button = 2131492870;
        public static final int zxing_decode = 2131492871;
        public static final int zxing_decode_failed = 2131492872;
        public static final int zxing_decode_succeeded = 2131492873;

        public static final int zxing_preview_view = 2131493097;
        public static final int zxing_quit = 2131492874;
        public static final int zxing_return_scan_result = 2131492875;
        public static final int zxing_status_view = 2131493099;
        public static final int zxing_viewfinder_view = 2131493098;

        public static final int zxinglegacy_back_button = 2131492876;
        public static final int zxinglegacy_barcode_image_view = 2131493103;
        public static final int zxinglegacy_contents_supplement_text_view = 2131493110;
        public static final int zxinglegacy_contents_text_view = 2131493109;
        public static final int zxinglegacy_decode = 2131492877;
        public static final int zxinglegacy_decode_failed = 2131492878;
        public static final int zxinglegacy_decode_succeeded = 2131492879;
        public static final int zxinglegacy_launch_product_query = 2131492880;
        public static final int zxinglegacy_meta_text_view = 2131493108;

        public static final int zxinglegacy_preview_view = 2131493100;
        public static final int zxinglegacy_quit = 2131492881;
        public static final int zxinglegacy_restart_preview = 2131492882;
        public static final int zxinglegacy_result_button_view = 2131493111;

        public static final int zxinglegacy_result_view = 2131493102;
        public static final int zxinglegacy_return_scan_result = 2131492883;
        public static final int zxinglegacy_status_view = 2131493112;
        public static final int zxinglegacy_time_text_view = 2131493106;
        public static final int zxinglegacy_type_text_view = 2131493105;
        public static final int zxinglegacy_viewfinder_view = 2131493101;
    }

    public static final class drawable {
        public static final int button_big_primary_background_colors = 2130837504;
        public static final int button_big_primary_background_colors_done = 2130837505;
        public static final int button_big_secondary_background_colors = 2130837506;
        public static final int button_big_secondary_background_colors_off = 2130837507;
        public static final int button_big_secondary_background_colors_on = 2130837508;
        public static final int button_big_secondary_background_colors_overlay = 2130837509;
        public static final int button_big_secondary_background_colors_with_selection = 2130837510;
        public static final int button_bluetooth_colors = 2130837511;
        public static final int button_scan_colors = 2130837512;
        public static final int button_timing_readonly_colors = 2130837513;

        public static final int counter = 2130837514;

        public static final int edittext_colors = 2130837515;

        public static final int grid_item_border = 2130837533;
        public static final int grid_item_icon_background = 2130837534;
        public static final int header_box_background_colors = 2130837535;
        public static final int ic_eye = 2130837542;
        public static final int ic_format_list_bulleted = 2130837543;
        public static final int ic_invisible = 2130837548;
        public static final int ic_locked = 2130837550;
        public static final int ic_order_alphabetic = 2130837552;
        public static final int ic_order_nearest = 2130837553;
        public static final int ic_order_recent = 2130837554;
        public static final int ic_radio_checked = 2130837558;
        public static final int ic_radio_unchecked = 2130837559;
        public static final int ic_status_big_person = 2130837562;
        public static final int ic_status_big_vehicle = 2130837563;
        public static final int ic_status_small_person = 2130837567;
        public static final int ic_status_small_vehicle = 2130837568;
        public static final int ic_unit_status_widget_black = 2130837589;
        public static final int ic_unit_status_widget_black_padding = 2130837590;
        public static final int ic_unit_status_widget_gray = 2130837591;
        public static final int ic_unlocked = 2130837592;
        public static final int ic_visible = 2130837593;
        public static final int list_item_background_colors = 2130837595;
        public static final int list_item_background_colors_box_scanned = 2130837596;
        public static final int list_item_background_colors_history = 2130837597;
        public static final int list_item_background_colors_no_stroke = 2130837598;
        public static final int list_item_background_colors_scanned = 2130837599;
        public static final int list_item_background_no_border_colors = 2130837600;
        public static final int list_item_background_no_border_colors_selected = 2130837601;
        public static final int list_item_background_transparent_colors = 2130837602;
        public static final int ll_timing_editable_colors = 2130837603;
        public static final int new_item_background = 2130837612;
        public static final int new_item_background_big = 2130837613;
        public static final int notification_action_background = 2130837614;
        public static final int notification_bg = 2130837615;
        public static final int notification_bg_low = 2130837616;
        public static final int notification_bg_low_normal = 2130837617;
        public static final int notification_bg_low_pressed = 2130837618;
        public static final int notification_bg_normal = 2130837619;
        public static final int notification_bg_normal_pressed = 2130837620;
        public static final int notification_icon_background = 2130837621;
        public static final int notification_template_icon_bg = 2130837651;
        public static final int notification_template_icon_low_bg = 2130837652;
        public static final int notification_tile_bg = 2130837622;
        public static final int notify_panel_notification_icon_bg = 2130837623;
        public static final int number_box_background_colors = 2130837624;
        public static final int overview_section_box = 2130837626;
        public static final int popup_menu_colors = 2130837627;

        public static final int spinner_background = 2130837630;
        public static final int task_list_item_background_colors = 2130837633;
        public static final int timing_time_colors = 2130837634;
        public static final int v2_arrow_down_circle = 2130837636;
        public static final int v2_arrow_up_circle = 2130837637;
        public static final int v2_barcode = 2130837638;
        public static final int v2_barcode_small = 2130837639;
        public static final int v2_calendar = 2130837640;
        public static final int v2_checkbox_checked = 2130837641;
        public static final int v2_checkbox_empty = 2130837642;
        public static final int v2_dropdown_arrow = 2130837643;
        public static final int v2_radiobutton_checked = 2130837644;
        public static final int v2_radiobutton_empty = 2130837645;
        public static final int v2_obvato_dropdown_arrow = 2130837646;
        public static final int v2_obvato_logo = 2130837647;
    }

    public static final class dimen {
        public static final int button_dropdown_height = 2131296256;
        public static final int button_height = 2131296257;
        public static final int button_width = 2131296258;
        public static final int compat_button_inset_horizontal_material = 2131296289;
        public static final int compat_button_inset_vertical_material = 2131296290;
        public static final int compat_button_padding_horizontal_material = 2131296291;
        public static final int compat_button_padding_vertical_material = 2131296292;
        public static final int compat_control_corner_material = 2131296293;

        public static final int grid_item_width = 2131296259;

        public static final int margin_1 = 2131296260;
        public static final int margin_10 = 2131296261;
        public static final int margin_100 = 2131296262;
        public static final int margin_15 = 2131296263;
        public static final int margin_2 = 2131296264;
        public static final int margin_20 = 2131296265;
        public static final int margin_3 = 2131296266;
        public static final int margin_30 = 2131296267;
        public static final int margin_40 = 2131296268;
        public static final int margin_5 = 2131296269;
        public static final int margin_50 = 2131296270;
        public static final int margin_6 = 2131296271;
        public static final int margin_60 = 2131296272;
        public static final int margin_7 = 2131296273;
        public static final int margin_70 = 2131296274;
        public static final int margin_8 = 2131296275;
        public static final int margin_80 = 2131296276;
        public static final int notification_action_icon_size = 2131296300;
        public static final int notification_action_text_size = 2131296301;
        public static final int notification_big_circle_margin = 2131296302;
        public static final int notification_content_margin_start = 2131296284;
        public static final int notification_large_icon_height = 2131296303;
        public static final int notification_large_icon_width = 2131296304;
        public static final int notification_main_column_padding_top = 2131296285;
        public static final int notification_media_narrow_margin = 2131296286;
        public static final int notification_right_icon_size = 2131296305;
        public static final int notification_right_side_padding_top = 2131296283;
        public static final int notification_small_icon_background_padding = 2131296306;
        public static final int notification_small_icon_size_as_large = 2131296307;
        public static final int notification_subtext_size = 2131296308;
        public static final int notification_top_pad = 2131296309;
        public static final int notification_top_pad_large_text = 2131296310;

        public static final int widget_width = 2131296277;
        public static final int zxing_half_padding = 2131296311;
        public static final int zxing_standard_padding = 2131296312;
        public static final int zxinglegacy_half_padding = 2131296313;
        public static final int zxinglegacy_standard_padding = 2131296314;
    }

    public static final class color {
        public static final int bad = 2131427329;
        public static final int blue_1 = 2131427330;
        public static final int button_big_text = 2131427406;

        public static final int good = 2131427331;

        public static final int list_background = 2131427335;

        public static final int neutral = 2131427336;
        public static final int notification_action_color_filter = 2131427328;

        public static final int notification_icon_bg_color = 2131427337;
        public static final int notification_material_background_media_default_color = 2131427338;
        public static final int operator_background = 2131427339;
        public static final int operator_content_background = 2131427340;
        public static final int operator_header_text = 2131427341;
        public static final int operator_text = 2131427342;
        public static final int popup_menu_text_colors = 2131427407;

        public static final int popup_text = 2131427344;
        public static final int primary_text_default_material_dark = 2131427345;
        public static final int ripple_material_light = 2131427346;
        public static final int secondary_text_default_material_dark = 2131427347;
        public static final int secondary_text_default_material_light = 2131427348;
        public static final int obvato_v2_background = 2131427349;

        public static final int obvato_v2_background_semi_transparent = 2131427350;
        public static final int obvato_v2_button_primary = 2131427351;
        public static final int obvato_v2_button_primary_good = 2131427352;
        public static final int obvato_v2_button_secondary = 2131427353;
        public static final int obvato_v2_button_small_border = 2131427354;
        public static final int obvato_v2_button_small_fill = 2131427355;
        public static final int obvato_v2_content_box = 2131427356;
        public static final int obvato_v2_content_box_history = 2131427357;

        public static final int obvato_v2_content_box_selected = 2131427358;
        public static final int obvato_v2_font = 2131427359;
        public static final int obvato_v2_font_accent = 2131427360;
        public static final int obvato_v2_font_history = 2131427361;
        public static final int obvato_v2_font_inverted = 2131427362;
        public static final int obvato_v2_header = 2131427363;
        public static final int obvato_v2_highlighted_content_box = 2131427364;
        public static final int obvato_v2_highlighted_content_box_history = 2131427365;
        public static final int obvato_v2_input_box_border = 2131427366;
        public static final int obvato_v2_input_box_border_selected = 2131427367;
        public static final int obvato_v2_input_box_fill = 2131427368;
        public static final int obvato_v2_messages_incoming_background = 2131427369;
        public static final int obvato_v2_messages_outgoing_background = 2131427370;
        public static final int obvato_v2_number_box = 2131427371;
        public static final int obvato_v2_overview_section_background = 2131427372;
        public static final int obvato_v2_scan_background = 2131427373;
        public static final int obvato_v2_search_highlight_background = 2131427374;
        public static final int obvato_v2_search_highlight_background1 = 2131427375;
        public static final int obvato_v2_search_highlight_background2 = 2131427376;
        public static final int obvato_v2_search_highlight_background3 = 2131427377;
        public static final int update_available = 2131427378;
        public static final int update_downloaded = 2131427379;
        public static final int update_downloading = 2131427380;

        public static final int zxing_contents_text = 2131427386;
        public static final int zxing_possible_result_points = 2131427387;
        public static final int zxing_result_minor_text = 2131427388;
        public static final int zxing_result_points = 2131427389;
        public static final int zxing_result_text = 2131427390;
        public static final int zxing_result_view = 2131427391;
        public static final int zxing_status_text = 2131427392;
        public static final int zxing_transparent = 2131427393;
        public static final int zxing_viewfinder_laser = 2131427394;
        public static final int zxing_viewfinder_mask = 2131427395;
        public static final int zxinglegacy_contents_text = 2131427396;
        public static final int zxinglegacy_possible_result_points = 2131427397;
        public static final int zxinglegacy_result_minor_text = 2131427398;

        public static final int zxinglegacy_result_points = 2131427399;
        public static final int zxinglegacy_result_text = 2131427400;
        public static final int zxinglegacy_result_view = 2131427401;
        public static final int zxinglegacy_status_text = 2131427402;
        public static final int zxinglegacy_transparent = 2131427403;
        public static final int zxinglegacy_viewfinder_laser = 2131427404;
        public static final int zxinglegacy_viewfinder_mask = 2131427405;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131230720;
    }

    public static final class attr {
        public static final int civ_border_width = 2130771969;
        public static final int civ_border_color = 2130771970;
        public static final int civ_border_overlay = 2130771971;
        public static final int civ_fill_color = 2130771972;
        public static final int civ_circle_background_color = 2130771973;
        public static final int coordinatorLayoutStyle = 2130771968;
        public static final int keylines = 2130771974;
        public static final int statusBarBackground = 2130771975;
        public static final int layout_behavior = 2130771976;
        public static final int layout_anchor = 2130771977;
        public static final int layout_keyline = 2130771978;
        public static final int layout_anchorGravity = 2130771979;
        public static final int layout_insetEdge = 2130771980;
        public static final int layout_dodgeInsetEdges = 2130771981;
        public static final int fontProviderAuthority = 2130771982;
        public static final int fontProviderPackage = 2130771983;
        public static final int fontProviderQuery = 2130771984;
        public static final int fontProviderCerts = 2130771985;
        public static final int fontProviderFetchStrategy = 2130771986;
        public static final int fontProviderFetchTimeout = 2130771987;
        public static final int fontStyle = 2130771988;
        public static final int font = 2130771989;
        public static final int fontWeight = 2130771990;
        public static final int state_readonly_ok = 2130771991;
        public static final int state_readonly_neutral = 2130771992;
        public static final int state_readonly_not_ok = 2130771993;
    }

    public static final class array {
        public static final int zxing_country_codes = 2131165191;
        public static final int zxing_preferences_front_light_values = 2131165192;
        public static final int zxinglegacy_country_codes = 2131165193;
        public static final int zxinglegacy_preferences_front_light_values = 2131165194;
    }
}
