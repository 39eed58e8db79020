package com.obvato.commissioningServiceLib;

public final class R {
    public static final class attr {
        public static final int civ_border_color = 0x7f010002;
        public static final int civ_border_width = 0x7f010001;
        public static final int civ_circle_background_color = 0x7f010005;
        public static final int civ_fill_color = 0x7f010004;
        public static final int civ_border_overlay = 0x7f010003;

        public static final int coordinatorLayoutStyle = 0x7f010000;
        public static final int keylines = 0x7f010006;
        public static final int statusBarBackground = 0x7f010007;
        public static final int layout_behavior = 0x7f010008;
        public static final int layout_anchor = 0x7f010009;
        public static final int layout_keyline = 0x7f01000a;
        public static final int layout_anchorGravity = 0x7f01000b;
        public static final int layout_insetEdge = 0x7f01000c;
        public static final int layout_dodgeInsetEdges = 0x7f01000d;

        public static final int fontProviderAuthority = 0x7f01000e;
        public static final int fontProviderCerts = 0x7f010011;
        public static final int fontProviderFetchStrategy = 0x7f010012;
        public static final int fontProviderFetchTimeout = 0x7f010013;
        public static final int fontProviderPackage = 0x7f01000f;
        public static final int fontProviderQuery = 0x7f010010;

        public static final int font = 0x7f010015;
        public static final int fontStyle = 0x7f010014;
        public static final int fontWeight = 0x7f010016;

        public static final int state_readonly_neutral = 0x7f010018;
        public static final int state_readonly_not_ok = 0x7f010019;
        public static final int state_readonly_ok = 0x7f010017;
    }

    public static final class id {
        public static final int chronometer = 0x7f0c0085;
        public static final int icon = 0x7f0c0087;
        public static final int info = 0x7f0c0086;
        public static final int line1 = 0x7f0c0000;
        public static final int line3 = 0x7f0c0001;
        public static final int text = 0x7f0c0003;
        public static final int text2 = 0x7f0c0004;
        public static final int time = 0x7f0c0084;
        public static final int title = 0x7f0c0005;

        public static final int media_actions = 0x7f0c007f;
        public static final int action0 = 0x7f0c007c;
        public static final int cancel_action = 0x7f0c007d;

        public static final int none = 0x7f0c0022;
        public static final int all = 0x7f0c0023;
        public static final int async = 0x7f0c0024;
        public static final int blocking = 0x7f0c0025;
        public static final int forever = 0x7f0c0026;
        public static final int italic = 0x7f0c0027;
        public static final int normal = 0x7f0c0028;
        public static final int action_container = 0x7f0c0079;
        public static final int action_divider = 0x7f0c0080;
        public static final int action_image = 0x7f0c007a;
        public static final int action_text = 0x7f0c007b;
        public static final int actions = 0x7f0c008a;
        public static final int notification_background = 0x7f0c0089;
        public static final int right_icon = 0x7f0c0088;
        public static final int status_bar_latest_event_content = 0x7f0c007e;

        public static final int bottom = 0x7f0c0014;
        public static final int center = 0x7f0c0015;
        public static final int center_horizontal = 0x7f0c0016;
        public static final int center_vertical = 0x7f0c0017;
        public static final int clip_horizontal = 0x7f0c0018;
        public static final int clip_vertical = 0x7f0c0019;
        public static final int end = 0x7f0c001a;
        public static final int end_padder = 0x7f0c008c;
        public static final int fill = 0x7f0c001b;
        public static final int fill_horizontal = 0x7f0c001c;
        public static final int fill_vertical = 0x7f0c001d;
        public static final int format_text_view = 0x7f0c00f0;
        public static final int gridview_item_counter = 0x7f0c004b;
        public static final int gridview_item_icon = 0x7f0c004a;
        public static final int header_arrow_down = 0x7f0c0055;
        public static final int header_arrow_up = 0x7f0c0056;
        public static final int header_association_layout = 0x7f0c004c;
        public static final int header_container = 0x7f0c0047;
        public static final int header_logo_layout = 0x7f0c0048;
        public static final int header_status_layout = 0x7f0c0051;
        public static final int header_status_person_layout = 0x7f0c004d;
        public static final int header_status_unit_layout = 0x7f0c004f;
        public static final int icon_group = 0x7f0c008b;
        public static final int input = 0x7f0c0097;
        public static final int left = 0x7f0c001e;
        public static final int meta_text_view_label = 0x7f0c00f3;
        public static final int notification_main_column = 0x7f0c0082;
        public static final int notification_main_column_container = 0x7f0c0081;
        public static final int popup_status_person = 0x7f0c0059;
        public static final int popup_status_vehicle = 0x7f0c005b;
        public static final int right = 0x7f0c001f;
        public static final int right_side = 0x7f0c0083;
        public static final int rlayout = 0x7f0c0049;
        public static final int start = 0x7f0c0020;
        public static final int status_popup_background = 0x7f0c0057;
        public static final int status_popup_set_person_status = 0x7f0c0058;
        public static final int status_popup_set_vehicle_status = 0x7f0c005a;
        public static final int tag_transition_group = 0x7f0c0002;
        public static final int top = 0x7f0c0021;
        public static final int txt_header_person_duration = 0x7f0c0053;
        public static final int txt_header_person_value = 0x7f0c004e;
        public static final int txt_header_status_value = 0x7f0c0052;
        public static final int txt_header_unit_status_value = 0x7f0c0054;
        public static final int txt_header_vehicle_value = 0x7f0c0050;
        public static final int zxing_back_button = 0x7f0c0006;
        public static final int zxing_decode = 0x7f0c0007;
        public static final int zxing_decode_failed = 0x7f0c0008;
        public static final int zxing_decode_succeeded = 0x7f0c0009;
        public static final int zxing_preview_view = 0x7f0c00e9;
        public static final int zxing_quit = 0x7f0c000a;
        public static final int zxing_return_scan_result = 0x7f0c000b;
        public static final int zxing_status_view = 0x7f0c00eb;
        public static final int zxing_viewfinder_view = 0x7f0c00ea;
        public static final int zxinglegacy_back_button = 0x7f0c000c;
        public static final int zxinglegacy_barcode_image_view = 0x7f0c00ef;
        public static final int zxinglegacy_contents_supplement_text_view = 0x7f0c00f6;
        public static final int zxinglegacy_contents_text_view = 0x7f0c00f5;
        public static final int zxinglegacy_decode = 0x7f0c000d;
        public static final int zxinglegacy_decode_failed = 0x7f0c000e;
        public static final int zxinglegacy_decode_succeeded = 0x7f0c000f;
        public static final int zxinglegacy_launch_product_query = 0x7f0c0010;
        public static final int zxinglegacy_meta_text_view = 0x7f0c00f4;
        public static final int zxinglegacy_preview_view = 0x7f0c00ec;
        public static final int zxinglegacy_quit = 0x7f0c0011;
        public static final int zxinglegacy_restart_preview = 0x7f0c0012;
        public static final int zxinglegacy_result_button_view = 0x7f0c00f7;
        public static final int zxinglegacy_result_view = 0x7f0c00ee;
        public static final int zxinglegacy_return_scan_result = 0x7f0c0013;
        public static final int zxinglegacy_status_view = 0x7f0c00f8;
        public static final int zxinglegacy_time_text_view = 0x7f0c00f2;
        public static final int zxinglegacy_type_text_view = 0x7f0c00f1;
        public static final int zxinglegacy_viewfinder_view = 0x7f0c00ed;
    }

    public static final class dimen {
        public static final int widget_width = 0x7f090015;
        public static final int margin_80 = 0x7f090014;
        public static final int margin_70 = 0x7f090012;
        public static final int margin_60 = 0x7f090010;
        public static final int margin_50 = 0x7f09000e;
        public static final int margin_40 = 0x7f09000c;
        public static final int margin_30 = 0x7f09000b;
        public static final int margin_20 = 0x7f090009;
        public static final int margin_15 = 0x7f090007;
        public static final int margin_10 = 0x7f090005;
        public static final int margin_8 = 0x7f090013;
        public static final int margin_7 = 0x7f090011;
        public static final int margin_6 = 0x7f09000f;
        public static final int margin_5 = 0x7f09000d;
        public static final int margin_3 = 0x7f09000a;
        public static final int margin_2 = 0x7f090008;
        public static final int margin_1 = 0x7f090004;
        public static final int margin_100 = 0x7f090006;
        public static final int button_width = 0x7f090002;
        public static final int button_height = 0x7f090001;
        public static final int grid_item_width = 0x7f090003;
        public static final int button_dropdown_height = 0x7f090000;
        public static final int compat_button_inset_horizontal_material = 0x7f090021;
        public static final int compat_button_inset_vertical_material = 0x7f090022;
        public static final int compat_button_padding_horizontal_material = 0x7f090023;
        public static final int compat_button_padding_vertical_material = 0x7f090024;
        public static final int compat_control_corner_material = 0x7f090025;

        public static final int notification_right_side_padding_top = 0x7f09001b;
        public static final int notification_content_margin_start = 0x7f09001c;
        public static final int notification_main_column_padding_top = 0x7f09001d;
        public static final int notification_media_narrow_margin = 0x7f09001e;
        public static final int notification_large_icon_width = 0x7f090030;
        public static final int notification_big_circle_margin = 0x7f09002e;
        public static final int notification_small_icon_size_as_large = 0x7f090033;
        public static final int notification_small_icon_background_padding = 0x7f090032;
        public static final int notification_right_icon_size = 0x7f090031;
        public static final int notification_large_icon_height = 0x7f09002f;
        public static final int notification_subtext_size = 0x7f090034;
        public static final int notification_action_text_size = 0x7f09002d;
        public static final int notification_top_pad = 0x7f090035;
        public static final int notification_top_pad_large_text = 0x7f090036;
        public static final int notification_action_icon_size = 0x7f09002c;

        public static final int zxing_standard_padding = 0x7f090038;
        public static final int zxing_half_padding = 0x7f090037;
        public static final int zxinglegacy_half_padding = 0x7f090039;
        public static final int zxinglegacy_standard_padding = 0x7f09003a;

    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 0x7f080000;
    }

    public static final class layout {
        public static final int header = 0x7f030004;
        public static final int header_status_popup = 0x7f030005;
        public static final int pincode_popup = 0x7f030020;
        public static final int notification_action = 0x7f03000e;
        public static final int notification_action_tombstone = 0x7f03000f;
        public static final int notification_media_action = 0x7f030010;
        public static final int notification_media_cancel_action = 0x7f030011;
        public static final int notification_template_big_media = 0x7f030012;
        public static final int notification_template_big_media_narrow = 0x7f030014;
        public static final int notification_template_lines_media = 0x7f030018;
        public static final int notification_template_media = 0x7f030019;
        public static final int notification_template_part_chronometer = 0x7f03001b;
        public static final int notification_template_part_time = 0x7f03001c;
        public static final int notification_template_big_media_custom = 0x7f030013;
        public static final int notification_template_big_media_narrow_custom = 0x7f030015;
        public static final int notification_template_custom_big = 0x7f030016;
        public static final int notification_template_icon_group = 0x7f030017;
        public static final int notification_template_media_custom = 0x7f03001a;
        public static final int zxing_capture = 0x7f030031;
        public static final int zxinglegacy_capture = 0x7f030032;
    }

    public static final class raw {
        public static final int zxing_beep = 0x7f050000;
        public static final int zxinglegacy_beep = 0x7f050001;
    }

    public static final class xml {
        public static final int file_provider_path = 0x7f040000;
        public static final int zxing_preferences = 0x7f040005;
        public static final int zxinglegacy_preferences = 0x7f040006;
    }

    public static final class styleable {
        public static final int[] CircleImageView = {
                0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004,
                0x7f010005};
        public static final int CircleImageView_civ_border_color = 1;
        public static final int CircleImageView_civ_border_overlay = 2;
        public static final int CircleImageView_civ_border_width = 0;
        public static final int CircleImageView_civ_circle_background_color = 4;
        public static final int CircleImageView_civ_fill_color = 3;
        public static final int[] CoordinatorLayout = {
                R.attr.keylines, R.attr.statusBarBackground
        };
        public static final int[] CoordinatorLayout_Layout = {
                android.R.attr.layout_gravity,
                R.attr.layout_behavior,
                R.attr.layout_anchor,
                R.attr.layout_keyline,
                R.attr.layout_anchorGravity,
                R.attr.layout_insetEdge,
                R.attr.layout_dodgeInsetEdges
        };
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_behavior = 1;
        public static final int CoordinatorLayout_Layout_layout_anchor = 2;
        public static final int CoordinatorLayout_Layout_layout_keyline = 3;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 4;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 6;
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;
        public static final int[] FontFamily = {
                R.attr.fontProviderAuthority,
                R.attr.fontProviderPackage,
                R.attr.fontProviderQuery,
                R.attr.fontProviderCerts,
                R.attr.fontProviderFetchStrategy,
                R.attr.fontProviderFetchTimeout
        };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        public static final int[] FontFamilyFont = {
                android.R.attr.font,
                android.R.attr.fontWeight,
                android.R.attr.fontStyle,
                R.attr.fontStyle,
                R.attr.font,
                R.attr.fontWeight
        };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 4;
        public static final int FontFamilyFont_fontStyle = 3;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int[] timing_state = {
                R.attr.state_readonly_ok,
                R.attr.state_readonly_neutral,
                R.attr.state_readonly_not_ok
        };
        public static final int timing_state_state_readonly_neutral = 1;
        public static final int timing_state_state_readonly_not_ok = 2;
        public static final int timing_state_state_readonly_ok = 0;
    }

    public static final class style {
        public static final int AppTheme = 0x7f0a0001;
        public static final int EditText = 0x7f0a000f;
        public static final int BigNormalButton = 0x7f0a0003;
        public static final int BigPrimaryButton = 0x7f0a0007;
        public static final int ScanButton = 0x7f0a0023;
        public static final int NumberBoxText = 0x7f0a001b;
        public static final int TabButton = 0x7f0a0026;
        public static final int BigTabButton = 0x7f0a0008;
        public static final int PageTitle = 0x7f0a001e;
        public static final int PageSubTitle = 0x7f0a001d;
        public static final int ButtonText = 0x7f0a000a;
        public static final int HeaderBold = 0x7f0a0012;
        public static final int TimingTimeText = 0x7f0a002f;
        public static final int ErrorText = 0x7f0a0010;
        public static final int HeaderNormal = 0x7f0a0014;
        public static final int HeaderLabel = 0x7f0a0013;
        public static final int TimingText = 0x7f0a002e;
        public static final int NormalLabel = 0x7f0a001a;
        public static final int ContentPanel = 0x7f0a000c;
        public static final int BluetoothButton = 0x7f0a0009;
        public static final int TimingButton = 0x7f0a002c;
        public static final int TimeclockDate = 0x7f0a002a;
        public static final int TimeclockTime = 0x7f0a002b;
        public static final int SettingsHeaders = 0x7f0a0024;
        public static final int HeaderPanel = 0x7f0a0015;
        public static final int ContentPanelTask = 0x7f0a000d;
        public static final int TaskContentTitle = 0x7f0a0029;
        public static final int TaskContentPerson = 0x7f0a0027;
        public static final int TaskContentTime = 0x7f0a0028;
        public static final int MessageNew = 0x7f0a0017;
        public static final int PayloadValue = 0x7f0a0022;
        public static final int PayloadLabel = 0x7f0a0020;
        public static final int default_button = 0x7f0a0030;
        public static final int default_text = 0x7f0a0031;
        public static final int SettingsScreenTheme = 0x7f0a0025;
        public static final int FullscreenTheme = 0x7f0a0011;
        public static final int TimingLinearLayout = 0x7f0a002d;
        public static final int PayloadAddLabel = 0x7f0a001f;
        public static final int spinnerDropDownItemStyle = 0x7f0a0032;
        public static final int AutoCompleteEditText = 0x7f0a0002;
        public static final int spinnerItemStyle = 0x7f0a0033;
        public static final int PayloadSubtitle = 0x7f0a0021;
        public static final int BigNormalButtonOn = 0x7f0a0005;
        public static final int BigNormalButtonOff = 0x7f0a0004;
        public static final int BigNormalButtonOverlay = 0x7f0a0006;
        public static final int AppBaseTheme = 0x7f0a0000;
        public static final int ContentSubPanel = 0x7f0a000e;
        public static final int MessageTimestampOut = 0x7f0a0019;
        public static final int MessageTimestampIn = 0x7f0a0018;
        public static final int HistoryItemSmall = 0x7f0a0016;
        public static final int CollapseButton = 0x7f0a000b;
        public static final int OverviewSection = 0x7f0a001c;
        public static final int TextAppearance_Compat_Notification = 0x7f0a0034;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f0a0035;
        public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f0a0036;
        public static final int TextAppearance_Compat_Notification_Media = 0x7f0a0037;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f0a0038;
        public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f0a0039;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f0a003a;
        public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f0a003b;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f0a003c;
        public static final int Widget_Compat_NotificationActionText = 0x7f0a003d;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0a003f;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f0a0040;
        public static final int PopupMenuStyle = 0x7f0a003e;
        public static final int Widget_Support_CoordinatorLayout = 0x7f0a0041;
        public static final int zxing_CaptureTheme = 0x7f0a0042;
        public static final int zxing_ResultButton = 0x7f0a0043;
        public static final int zxing_ShareButton = 0x7f0a0044;
    }

    public static final class string {
        public static final int zxing_button_ok = 0x7f060003;
        public static final int zxing_app_name = 0x7f060001;
        public static final int zxing_button_cancel = 0x7f060002;
        public static final int zxing_contents_contact = 0x7f060004;
        public static final int zxing_contents_email = 0x7f060005;
        public static final int zxing_contents_location = 0x7f060006;
        public static final int zxing_contents_phone = 0x7f060007;
        public static final int zxing_contents_sms = 0x7f060008;
        public static final int zxing_contents_text = 0x7f060009;
        public static final int zxing_msg_camera_framework_bug = 0x7f06000a;
        public static final int zxing_msg_default_format = 0x7f06000b;
        public static final int zxing_msg_default_meta = 0x7f06000c;
        public static final int zxing_msg_default_status = 0x7f06000d;
        public static final int zxing_msg_default_time = 0x7f06000e;
        public static final int zxing_msg_default_type = 0x7f06000f;
        public static final int zxing_msg_unmount_usb = 0x7f060010;
        public static final int zxinglegacy_button_cancel = 0x7f060013;
        public static final int zxinglegacy_button_ok = 0x7f060015;
        public static final int zxinglegacy_contents_email = 0x7f060017;
        public static final int zxinglegacy_contents_location = 0x7f060018;
        public static final int zxinglegacy_contents_phone = 0x7f060019;
        public static final int zxinglegacy_contents_sms = 0x7f06001a;
        public static final int zxinglegacy_contents_text = 0x7f06001b;
        public static final int zxinglegacy_menu_encode_mecard = 0x7f06001c;
        public static final int zxinglegacy_menu_encode_vcard = 0x7f06001d;
        public static final int zxinglegacy_menu_help = 0x7f06001e;
        public static final int zxinglegacy_menu_share = 0x7f06001f;
        public static final int zxinglegacy_msg_camera_framework_bug = 0x7f060020;
        public static final int zxinglegacy_msg_default_format = 0x7f060021;
        public static final int zxinglegacy_msg_default_meta = 0x7f060022;
        public static final int zxinglegacy_msg_default_status = 0x7f060023;
        public static final int zxinglegacy_msg_default_time = 0x7f060024;
        public static final int zxinglegacy_msg_default_type = 0x7f060025;
        public static final int zxinglegacy_msg_encode_contents_failed = 0x7f060026;
        public static final int zxinglegacy_msg_unmount_usb = 0x7f060027;
        public static final int zxinglegacy_app_name = 0x7f060011;
        public static final int zxinglegacy_button_back = 0x7f060012;
        public static final int zxinglegacy_button_done = 0x7f060014;
        public static final int zxinglegacy_contents_contact = 0x7f060016;

        public static final int click_to_log_in = 0x7f06003d;
        public static final int enter_pincode = 0x7f06005d;
        public static final int pincode_incorrect = 0x7f06008f;

        public static final int status_bar_notification_info_overflow = 0x7f060000;

        public static final int arrived = 0x7f06002e;
        public static final int arrived_body = 0x7f06002f;
        public static final int drive_status_active = 0x7f060052;
        public static final int drive_status_at_location = 0x7f060053;
        public static final int drive_status_done = 0x7f060054;
        public static final int drive_status_driving = 0x7f060055;
        public static final int drive_status_inactive = 0x7f060056;
        public static final int drive_status_rejected = 0x7f060057;
        public static final int drive_status_suspended = 0x7f060058;
        public static final int error_address_name_required = 0x7f06005e;
        public static final int error_description_required = 0x7f06005f;
        public static final int error_invalid = 0x7f060060;
        public static final int error_person_required = 0x7f060063;
        public static final int error_transport_app_not_installed = 0x7f060064;
        public static final int error_unit_required = 0x7f060065;
        public static final int fuel_error_cost_nan = 0x7f060067;
        public static final int fuel_error_odometer_nan = 0x7f060068;
        public static final int fuel_error_volume_nan = 0x7f060069;
        public static final int lock_client = 0x7f06006f;
        public static final int lock_physical = 0x7f060070;
        public static final int lock_server = 0x7f060071;
        public static final int permission = 0x7f060084;
        public static final int permission_camera_required = 0x7f060085;
        public static final int permission_fine_location_required = 0x7f060086;
        public static final int permission_garmin = 0x7f060087;
        public static final int permission_phone_state_required = 0x7f060088;
        public static final int permission_read_external_storage_required = 0x7f060089;
        public static final int permission_write_external_storage_required = 0x7f06008a;
        public static final int person_status_header = 0x7f06008c;
        public static final int pilot_not_running = 0x7f06008d;
        public static final int reimbursement_error_amount_nan = 0x7f060094;
        public static final int rental_chassis = 0x7f060095;
        public static final int required = 0x7f060096;
        public static final int search_filter = 0x7f060098;
        public static final int status = 0x7f0600bb;
        public static final int vehicle_status_header = 0x7f0600e5;
        public static final int workorder = 0x7f0600e7;
        public static final int wrong_date_settings = 0x7f0600e9;
    }

    public static final class array {
        public static final int zxinglegacy_country_codes = 0x7f070009;

        public static final int zxing_country_codes = 0x7f070007;
        public static final int zxing_preferences_front_light_values = 0x7f070008;
        public static final int zxinglegacy_preferences_front_light_values = 0x7f07000a;
    }

    public static final class color {
        public static final int notification_icon_bg_color = 0x7f0b0009;
        public static final int ripple_material_light = 0x7f0b0012;
        public static final int secondary_text_default_material_light = 0x7f0b0014;

        public static final int button_big_text = 0x7f0b004e;

        public static final int notification_action_color_filter = 0x7f0b0000;

        public static final int bad = 0x7f0b0001;
        public static final int blue_1 = 0x7f0b0002;
        public static final int good = 0x7f0b0003;
        public static final int list_background = 0x7f0b0007;
        public static final int neutral = 0x7f0b0008;
        public static final int notification_material_background_media_default_color = 0x7f0b000a;
        public static final int operator_background = 0x7f0b000b;
        public static final int operator_content_background = 0x7f0b000c;
        public static final int operator_header_text = 0x7f0b000d;
        public static final int operator_text = 0x7f0b000e;
        public static final int popup_menu_text_colors = 0x7f0b004f;
        public static final int popup_text = 0x7f0b0010;
        public static final int primary_text_default_material_dark = 0x7f0b0011;
        public static final int secondary_text_default_material_dark = 0x7f0b0013;
        public static final int obvato_v2_background = 0x7f0b0015;
        public static final int obvato_v2_background_semi_transparent = 0x7f0b0016;
        public static final int obvato_v2_button_primary = 0x7f0b0017;
        public static final int obvato_v2_button_primary_good = 0x7f0b0018;
        public static final int obvato_v2_button_secondary = 0x7f0b0019;
        public static final int obvato_v2_button_small_border = 0x7f0b001a;
        public static final int obvato_v2_button_small_fill = 0x7f0b001b;
        public static final int obvato_v2_content_box = 0x7f0b001c;
        public static final int obvato_v2_content_box_history = 0x7f0b001d;
        public static final int obvato_v2_content_box_selected = 0x7f0b001e;
        public static final int obvato_v2_font = 0x7f0b001f;
        public static final int obvato_v2_font_accent = 0x7f0b0020;
        public static final int obvato_v2_font_history = 0x7f0b0021;
        public static final int obvato_v2_font_inverted = 0x7f0b0022;
        public static final int obvato_v2_header = 0x7f0b0023;
        public static final int obvato_v2_highlighted_content_box = 0x7f0b0024;
        public static final int obvato_v2_highlighted_content_box_history = 0x7f0b0025;
        public static final int obvato_v2_input_box_border = 0x7f0b0026;
        public static final int obvato_v2_input_box_border_selected = 0x7f0b0027;
        public static final int obvato_v2_input_box_fill = 0x7f0b0028;
        public static final int obvato_v2_messages_incoming_background = 0x7f0b0029;
        public static final int obvato_v2_messages_outgoing_background = 0x7f0b002a;
        public static final int obvato_v2_number_box = 0x7f0b002b;
        public static final int obvato_v2_overview_section_background = 0x7f0b002c;
        public static final int obvato_v2_scan_background = 0x7f0b002d;
        public static final int obvato_v2_search_highlight_background = 0x7f0b002e;
        public static final int obvato_v2_search_highlight_background1 = 0x7f0b002f;
        public static final int obvato_v2_search_highlight_background2 = 0x7f0b0030;
        public static final int obvato_v2_search_highlight_background3 = 0x7f0b0031;
        public static final int update_available = 0x7f0b0032;
        public static final int update_downloaded = 0x7f0b0033;
        public static final int update_downloading = 0x7f0b0034;
        public static final int zxing_contents_text = 0x7f0b003a;
        public static final int zxing_possible_result_points = 0x7f0b003b;
        public static final int zxing_result_minor_text = 0x7f0b003c;
        public static final int zxing_result_points = 0x7f0b003d;
        public static final int zxing_result_text = 0x7f0b003e;
        public static final int zxing_result_view = 0x7f0b003f;
        public static final int zxing_status_text = 0x7f0b0040;
        public static final int zxing_transparent = 0x7f0b0041;
        public static final int zxing_viewfinder_laser = 0x7f0b0042;
        public static final int zxing_viewfinder_mask = 0x7f0b0043;
        public static final int zxinglegacy_contents_text = 0x7f0b0044;
        public static final int zxinglegacy_possible_result_points = 0x7f0b0045;
        public static final int zxinglegacy_result_minor_text = 0x7f0b0046;
        public static final int zxinglegacy_result_points = 0x7f0b0047;
        public static final int zxinglegacy_result_text = 0x7f0b0048;
        public static final int zxinglegacy_result_view = 0x7f0b0049;
        public static final int zxinglegacy_status_text = 0x7f0b004a;
        public static final int zxinglegacy_transparent = 0x7f0b004b;
        public static final int zxinglegacy_viewfinder_laser = 0x7f0b004c;
        public static final int zxinglegacy_viewfinder_mask = 0x7f0b004d;
    }

    public static final class drawable {
        public static final int ic_eye = 0x7f020026;
        public static final int ic_unlocked = 0x7f020058;
        public static final int ic_visible = 0x7f020059;
        public static final int button_big_primary_background_colors = 0x7f020000;
        public static final int button_big_secondary_background_colors_with_selection = 0x7f020006;
        public static final int button_bluetooth_colors = 0x7f020007;
        public static final int counter = 0x7f02000a;
        public static final int grid_item_border = 0x7f02001d;
        public static final int grid_item_icon_background = 0x7f02001e;
        public static final int ic_radio_checked = 0x7f020036;
        public static final int ic_radio_unchecked = 0x7f020037;
        public static final int list_item_background_colors = 0x7f02005b;
        public static final int list_item_background_no_border_colors = 0x7f020060;
        public static final int list_item_background_no_border_colors_selected = 0x7f020061;
        public static final int list_item_background_transparent_colors = 0x7f020062;
        public static final int list_item_background_colors_no_stroke = 0x7f02005e;
        public static final int number_box_background_colors = 0x7f020078;
        public static final int notification_action_background = 0x7f02006e;
        public static final int notification_bg = 0x7f02006f;
        public static final int notification_bg_low = 0x7f020070;
        public static final int notification_bg_low_normal = 0x7f020071;
        public static final int notification_bg_low_pressed = 0x7f020072;
        public static final int notification_bg_normal = 0x7f020073;
        public static final int notification_bg_normal_pressed = 0x7f020074;
        public static final int notification_icon_background = 0x7f020075;
        public static final int notification_template_icon_bg = 0x7f020093;
        public static final int notification_template_icon_low_bg = 0x7f020094;
        public static final int notification_tile_bg = 0x7f020076;
        public static final int notify_panel_notification_icon_bg = 0x7f020077;

        public static final int button_big_primary_background_colors_done = 0x7f020001;
        public static final int button_big_secondary_background_colors = 0x7f020002;
        public static final int button_big_secondary_background_colors_off = 0x7f020003;
        public static final int button_big_secondary_background_colors_on = 0x7f020004;
        public static final int button_big_secondary_background_colors_overlay = 0x7f020005;
        public static final int button_scan_colors = 0x7f020008;
        public static final int button_timing_readonly_colors = 0x7f020009;
        public static final int edittext_colors = 0x7f02000b;
        public static final int header_box_background_colors = 0x7f02001f;
        public static final int ic_format_list_bulleted = 0x7f020027;
        public static final int ic_invisible = 0x7f02002c;
        public static final int ic_locked = 0x7f02002e;
        public static final int ic_order_alphabetic = 0x7f020030;
        public static final int ic_order_nearest = 0x7f020031;
        public static final int ic_order_recent = 0x7f020032;
        public static final int ic_status_big_person = 0x7f02003a;
        public static final int ic_status_big_vehicle = 0x7f02003b;
        public static final int ic_status_small_person = 0x7f02003f;
        public static final int ic_status_small_vehicle = 0x7f020040;
        public static final int ic_unit_status_widget_black = 0x7f020055;
        public static final int ic_unit_status_widget_black_padding = 0x7f020056;
        public static final int ic_unit_status_widget_gray = 0x7f020057;
        public static final int list_item_background_colors_box_scanned = 0x7f02005c;
        public static final int list_item_background_colors_history = 0x7f02005d;
        public static final int list_item_background_colors_scanned = 0x7f02005f;
        public static final int ll_timing_editable_colors = 0x7f020063;
        public static final int new_item_background = 0x7f02006c;
        public static final int new_item_background_big = 0x7f02006d;
        public static final int overview_section_box = 0x7f02007a;
        public static final int popup_menu_colors = 0x7f02007b;
        public static final int spinner_background = 0x7f02007e;
        public static final int task_list_item_background_colors = 0x7f020081;
        public static final int timing_time_colors = 0x7f020082;
        public static final int v2_arrow_down_circle = 0x7f020084;
        public static final int v2_arrow_up_circle = 0x7f020085;
        public static final int v2_barcode = 0x7f020086;
        public static final int v2_barcode_small = 0x7f020087;
        public static final int v2_calendar = 0x7f020088;
        public static final int v2_checkbox_checked = 0x7f020089;
        public static final int v2_checkbox_empty = 0x7f02008a;
        public static final int v2_dropdown_arrow = 0x7f02008b;
        public static final int v2_radiobutton_checked = 0x7f02008c;
        public static final int v2_radiobutton_empty = 0x7f02008d;
        public static final int v2_obvato_dropdown_arrow = 0x7f02008e;
        public static final int v2_obvato_logo = 0x7f02008f;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 0x7f0d0000;
        public static final int status_bar_notification_info_maxnum = 0x7f0d0012;
    }

}
