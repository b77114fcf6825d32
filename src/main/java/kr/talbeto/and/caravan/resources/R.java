package kr.talbeto.and.caravan.resources;

public final class R {

	private R() {}

	public static final class anim {

		public static final int animation_from_half_left_slide = 2130771980;

		public static final int animation_from_half_right_slide = 2130771981;

		public static final int animation_from_left_slide = 2130771982;

		public static final int animation_from_right_slide = 2130771983;

		private anim() {}
	}

	public static final class color {

		public static final int primary_color = 2130968806;
		public static final int none = 2130968777;

		public static final int linked = 2130968748;
		public static final int link = 2130968747;

		public static final int label = 2130968726;
		public static final int black = 2130968614;
		public static final int tableheader = 2130968851;
		public static final int tableborder = 2130968850;
		public static final int tablebody = 2130968849;
		public static final int popDialog_touch = 2130968804;
		public static final int popDialog_bg = 2130968803;

		public static final int background = 2130968607;
		public static final int bottomView_bg = 2130968618;
		public static final int textField_bg = 2130968854;

		public static final int uc_label = 2130968873;
		public static final int uc_label_pressed = 2130968874;

		public static final int edittext = 2130968698;
		public static final int edittextHint = 2130968699;

		public static final int title = 2130968856;

		public static final int pay_content_bg = 2130968792;
		public static final int pay_content_value = 2130968794;
		public static final int pay_content_key = 2130968793;
		public static final int pay_title_bg = 2130968798;
		public static final int pay_left_username_bg = 2130968795;
		public static final int pay_submit_button = 2130968796;
		public static final int pay_submit_button_press = 2130968797;

		public static final int serverlist_current = 2130968833;
		public static final int serverlist_label = 2130968834;

		public static final int xd_white = 2130968879;
		public static final int xdsdk__action_text = 2130968880;

		private color() {}
	}

	public static final class dimen {

		public static final int xd_main_width = 2131034291;
		public static final int xd_main_height = 2131034290;

		public static final int text_size = 2131034261;
		public static final int button_height = 2131034192;
		public static final int input_heightali = 2131034235;
		public static final int form_element_width = 2131034223;
	    public static final int image_size = 2131034231;
	    public static final int image_size_port = 2131034232;
	    public static final int text_layout_marginLeft = 2131034257;
        public static final int text_layout_marginTop = 2131034259;
	    public static final int text_layout_marginLeft_port = 2131034258;
        public static final int text_layout_marginTop_port = 2131034260;
        public static final int input_height = 2131034233;
        public static final int input_height_portrait = 2131034234;
        public static final int list_button_height = 2131034236;

        public static final int text_size_small = 2131034263;
        public static final int text_size_extreme_small = 2131034262;
        public static final int xd_pay_key_textSize = 2131034293;
        public static final int xd_pay_value_textSize = 2131034294;
        public static final int xd_pay_channel_border_height = 2131034292;

		private dimen() {}
	}

	public static final class drawable {
		public static final int xdsdk__bg_round_button = 2131099993;
		public static final int xdsdk__bg_round_dark = 2131099994;
		public static final int diandian = 2131099784;
		public static final int webview = 2131099946;
		public static final int webview_progress = 2131099947;
		public static final int login_weixin = 2131099796;
		public static final int login_user = 2131099794;
		public static final int login_qq = 2131099792;
		public static final int login_password = 2131099791;
		public static final int login_verycd = 2131099795;
		public static final int round = 2131099825;
		public static final int spinner_style = 2131099826;
		public static final int start_weixin = 2131099831;
		public static final int start_xd = 2131099832;
		public static final int xd_start_xd = 2131099984;
		public static final int start_guest = 2131099828;
		public static final int start_qq = 2131099830;
		public static final int start_bg_round = 2131099827;
		public static final int pay_submit = 2131099820;
		public static final int pay_left_form_bg_round = 2131099819;
		public static final int xd_default_portrait = 2131099955;
		public static final int xd_logo_landscape = 2131099956;
		public static final int xd_logo_portrait = 2131099957;
		public static final int xd_choose = 2131099951;
		public static final int xd_choose_selected = 2131099952;
		public static final int xd_alipay = 2131099948;
		public static final int xd_security = 2131099965;
		public static final int xd_more = 2131099958;
		public static final int xd_service = 2131099966;
		public static final int xd_back = 2131099949;
		public static final int xd_close = 2131099953;
		public static final int xd_back_web = 2131099950;
		public static final int xd_close_web = 2131099954;
		
		public static final int xd_recommand = 2131099962;
		public static final int xd_service_appeal = 2131099967;
		public static final int xd_service_button_bg = 2131099968;
		public static final int xd_service_question = 2131099969;
		public static final int xd_service_workorder = 2131099970;

		public static final int xd_upgrade = 2131099992;
		public static final int chongzhi_title = 2131099736;

		public static final int charge_form = 2131099735;
		public static final int cz_title = 2131099783;

		public static final int ios_servers_title = 2131099790;
		public static final int history_servers_title = 2131099788;

		public static final int refresh_pop = 2131099823;
		public static final int browser_pop = 2131099734;
		public static final int push24 = 2131099822;
		public static final int copy_pop = 2131099782;

		public static final int xd_start_bottom_button_bg = 2131099972;
		public static final int xd_ucenter_upgrade_bg = 2131099991;

		public static final int xd_start_guest = 2131099973;
		public static final int xd_start_guest_click = 2131099974;
		public static final int xd_start_guest_pressed = 2131099975;

		public static final int xd_start_bottom_bg_round = 2131099971;
		public static final int xd_start_qq_bg = 2131099977;
		public static final int xd_start_weixin_bg = 2131099983;

		public static final int xd_start_qq = 2131099976;
		public static final int xd_start_qq_click = 2131099978;
		public static final int xd_start_qq_pressed = 2131099979;

		public static final int xd_start_verycd = 2131099980;
		public static final int xd_start_verycd_click = 2131099981;
		public static final int xd_start_verycd_pressed = 2131099982;

		public static final int xd_start_xdbutton_click = 2131099986;
		public static final int xd_start_xd_pressed = 2131099985;

		public static final int xd_register_edittext_top_radius = 2131099964;

		public static final int xd_register_edittext_bottom_radius = 2131099963;

		public static final int register_checkbox = 2131099824;

		public static final int xd_pay_border = 2131099960;
		public static final int xd_ucenter_service_bg = 2131099990;
		public static final int xd_ucenter_border = 2131099989;

		public static final int xd_pay_weixin_bg = 2131099961;
		public static final int xd_pay_alipay_bg = 2131099959;

		public static final int xd_text_button_pressed = 2131099987;
		public static final int xd_text_secretprotocol_button_pressed = 2131099988;

		public static final int taptap_close = 2131099834;
		public static final int taptap_close_normal = 2131099835;
		public static final int taptap_close_pressed = 2131099836;

		public static final int login_textedit_bg_round = 2131099793;
		public static final int edittext_bg_round = 2131099785;
		public static final int bg_round = 2131099733;

		public static final int taptap_back = 2131099833;

		public static final int xdsdk_login_bottom_guest_normal = 2131099998;
		public static final int xdsdk_login_bottom_guest_pressed = 2131099999;
		public static final int xdsdk_login_bottom_qq_normal = 2131100001;
		public static final int xdsdk_login_bottom_qq_pressed = 2131100002;
		public static final int xdsdk_login_bottom_taptap_normal = 2131100004;
		public static final int xdsdk_login_bottom_taptap_pressed = 2131100005;
		public static final int xdsdk_login_bottom_wechat_normal = 2131100007;
		public static final int xdsdk_login_bottom_wechat_pressed = 2131100008;

		public static final int xdsdk_login_bottom_xindong_normal = 2131100010;
		public static final int xdsdk_login_bottom_xindong_pressed = 2131100011;

		public static final int xdsdk_login_center_qq_normal = 2131100016;
		public static final int xdsdk_login_center_qq_pressed = 2131100017;
		public static final int xdsdk_login_center_taptap_normal = 2131100019;
		public static final int xdsdk_login_center_taptap_pressed = 2131100020;
		public static final int xdsdk_login_center_wechat_normal = 2131100022;
		public static final int xdsdk_login_center_wechat_pressed = 2131100023;

		public static final int xdsdk_login_center_xindong_normal = 2131100025;
		public static final int xdsdk_login_center_xindong_pressed = 2131100026;

		public static final int xdsdk_login_bottom_guest = 2131099997;
		public static final int xdsdk_login_bottom_qq = 2131100000;
		public static final int xdsdk_login_bottom_taptap = 2131100003;
		public static final int xdsdk_login_bottom_wechat = 2131100006;
		public static final int xdsdk_login_bottom_xindong = 2131100009;

		public static final int xdsdk_login_center_guest = 2131100012;
		public static final int xdsdk_login_center_guest_normal = 2131100013;
		public static final int xdsdk_login_center_guest_pressed = 2131100014;
		public static final int xdsdk_login_center_qq = 2131100015;
		public static final int xdsdk_login_center_taptap = 2131100018;
		public static final int xdsdk_login_center_wechat = 2131100021;
		public static final int xdsdk_login_center_xindong = 2131100024;

		public static final int xdsdk_close = 2131099995;

		public static final int xdsdk_login_bg_round = 2131099996;

		public static final int start_logo = 2131099829;

		public static final int xdsdk_logo_land = 2131100027;

		private drawable() {}
	}

	public static final class id {
		public static final int switchToRegister = 2131165480;
		public static final int dialoglayout = 2131165299;
		public static final int title = 2131165494;
		public static final int serverlist_layout = 2131165460;
		public static final int form_content = 2131165318;
		public static final int security = 2131165455;
		public static final int securityState = 2131165456;
		public static final int openInWeb = 2131165398;
		public static final int copy_url = 2131165286;
		public static final int Refresh = 2131165189;
		public static final int web = 2131165532;
		public static final int weixinLogin = 2131165544;
		public static final int qqLogin = 2131165422;
		public static final int qq = 2131165421;
		public static final int weixin = 2131165543;
		public static final int reg_confirm = 2131165425;
		public static final int reg_password = 2131165426;
		public static final int reg_username = 2131165427;
		public static final int register_checkbox = 2131165429;
		public static final int plus = 2131165416;
		public static final int hint_button = 2131165323;
		public static final int phone_number = 2131165415;
		public static final int country_code = 2131165287;

		public static final int loginButton = 2131165368;
		public static final int logoutButton = 2131165380;

		public static final int username = 2131165527;
		public static final int password = 2131165404;
		public static final int name = 2131165390;
		public static final int scrollView1 = 2131165442;
		public static final int forget_password = 2131165317;
		public static final int registerButton = 2131165428;
		public static final int submit = 2131165477;
		public static final int submitButton = 2131165478;
		public static final int action = 2131165195;
		public static final int content = 2131165284;

		public static final int pay_username = 2131165412;
		public static final int fee_val = 2131165311;
		public static final int close = 2131165269;
		public static final int captcha_image = 2131165256;
		public static final int captcha = 2131165255;
		public static final int code = 2131165270;

		public static final int serverlist = 2131165458;

		public static final int taptap = 2131165485;
		public static final int taptap_sdk_container = 2131165486;
		public static final int bind_entry_center = 2131165229;
		public static final int bind_entry_first = 2131165230;
		public static final int bind_entry_second = 2131165231;
		public static final int bind_entry_third = 2131165232;
		public static final int login_entry_bottom = 2131165371;
		public static final int login_entry_center = 2131165372;
		public static final int login_entry_first = 2131165373;
		public static final int login_entry_second = 2131165375;
		public static final int login_entry_third = 2131165376;
		public static final int login_entry_fourth = 2131165374;

		public static final int login_buttons_ll = 2131165370;

		public static final int version = 2131165529;
		public static final int userPortrait = 2131165526;
		public static final int more = 2131165388;

		public static final int guest_loging_ll = 2131165321;
		public static final int legal_ll = 2131165358;

		public static final int qq_bottom = 2131165423;

		public static final int verycdLogin = 2131165531;
		public static final int verycd = 2131165530;
		public static final int wechat_iv = 2131165542;

		public static final int Spinner01 = 2131165192;
		public static final int Spinner02 = 2131165193;
		public static final int webview_toolbar = 2131165541;
		public static final int webview_progressbar = 2131165540;
		public static final int webtitle = 2131165533;
		public static final int webview_close = 2131165539;
		public static final int webtitle_text = 2131165534;

		public static final int webview = 2131165536;

		public static final int xd_web = 2131165558;

		public static final int other_login_type_ll = 2131165401;
		public static final int login_table_ll = 2131165379;

		public static final int payLayout = 2131165405;
		public static final int products = 2131165417;

		public static final int history_list = 2131165324;
		public static final int history_shadow = 2131165325;

		public static final int login_help = 2131165378;
		public static final int service = 2131165461;

		public static final int xd_service_appeal = 2131165551;
		public static final int xd_service_back = 2131165552;
		public static final int xd_service_close = 2131165553;
		public static final int xd_service_content_layout = 2131165554;
		public static final int xd_service_question = 2131165555;
		public static final int xd_service_title = 2131165556;
		public static final int xd_service_workorder = 2131165557;

		public static final int startLayout = 2131165474;
		public static final int xd = 2131165549;
		public static final int youke = 2131165559;

		public static final int id_number = 2131165334;

		public static final int legal_info2 = 2131165357;

		public static final int pays = 2131165414;
		public static final int back = 2131165227;
		public static final int pay_protrait = 2131165410;
		public static final int pay_productName = 2131165409;
		public static final int pay_recommand = 2131165411;
		public static final int pay_close = 2131165408;
		public static final int alipay_shadow = 2131165221;
		public static final int pay_alipay_commit = 2131165406;
		public static final int pay_amount = 2131165407;

		public static final int pay_wechat_commit = 2131165413;

		public static final int id_pop_dialog_layout = 2131165335;

		public static final int blank_bottom = 2131165233;
		public static final int blank_center = 2131165234;

		public static final int root = 2131165437;

		public static final int sdk_fg_container = 2131165443;
		
		public static final int leftLayout = 2131165353;
		
		public static final int container = 2131165283;
		
		public static final int sdk_fg_forum_container = 2131165444;
		
		public static final int xd_logo = 2131165550;
		
		public static final int upgradeAcount = 2131165523;
		
		public static final int legal_info = 2131165355;
		public static final int legal_info1 = 2131165356;
		public static final int legal_check = 2131165354;
		
		public static final int serverlist_all = 2131165459;

        public static final int id_imageView1 = 2131165331;
        public static final int id_imageView2 = 2131165332;
        public static final int id_imageView3 = 2131165333;

		private id() {}
	}
	
	public static final class string {

		public static final int app_name = 2131493010;
		public static final int open_liquan = 2131493080;

		public static final int open_history = 2131493079;
		public static final int open_alipay = 2131493078;
		public static final int forgetPassword = 2131493064;
		public static final int registerTextEdit = 2131493108;
		public static final int usercenterButton1 = 2131493162;
		public static final int usercenterButton2 = 2131493163;
		public static final int usercenterButton3 = 2131493164;
		public static final int securityState = 2131493110;

		private string() {}
	}

	public static final class style {

		public static final int dialog = 2131558786;

		private style() {}
	}

	public static final class xml {

		public static final int network_security_config = 2131689473;

		private xml() {}
	}
	
	public static final class layout {

		public static final int alipay = 2131296287;

		public static final int usercenter = 2131296348;
		public static final int xd_service = 2131296350;
		
		public static final int login = 2131296302;

		public static final int register = 2131296326;

		public static final int pay = 2131296324;

		public static final int serverlist = 2131296331;

		public static final int serverlist_all = 2131296332;

		public static final int web = 2131296349;

		public static final int histroy = 2131296300;

		public static final int pop_dialog = 2131296325;

		public static final int sdk_activity_container = 2131296327;

		public static final int start_youke = 2131296334;

		public static final int spinnerlayout = 2131296333;

		public static final int captcha = 2131296290;
		public static final int dialoglayout = 2131296296;
		
		public static final int xdview_top = 2131296361;
		
		public static final int fragment_login = 2131296298;

		public static final int fragment_webview_login = 2131296299;
		
		public static final int fragment_forum = 2131296297;
		
		public static final int xd_service_header = 2131296351;
		
		public static final int little_web = 2131296301;
		
		public static final int xdsdk__page_verification_content = 2131296357;
		public static final int xdsdk__page_register = 2131296355;
		public static final int xdsdk__page_real_name_content = 2131296354;
		public static final int xdsdk__page_register_content = 2131296356;
		public static final int xdsdk__bind_taptap = 2131296352;
		public static final int xdsdk__twoauth = 2131296358;
		public static final int xdsdk__dialog = 2131296353;
		
		public static final int xdsdk_bind_without_xd = 2131296359;
		
		public static final int xdsdk_login = 2131296360;

		private layout() {}
	}
}
