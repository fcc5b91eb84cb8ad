package com.google.android.gms.appindexing;

public final class R {

	public static final class color {

		public static final int common_action_bar_splitter = 0x7f0c0013;
		public static final int common_google_signin_btn_text_dark = 0x7f0c00b7;
		public static final int common_google_signin_btn_text_dark_default = 0x7f0c0014;
		public static final int common_google_signin_btn_text_dark_disabled = 0x7f0c0015;
		public static final int common_google_signin_btn_text_dark_focused = 0x7f0c0016;
		public static final int common_google_signin_btn_text_dark_pressed = 0x7f0c0017;
		public static final int common_google_signin_btn_text_light = 0x7f0c00b8;
		public static final int common_google_signin_btn_text_light_default = 0x7f0c0018;
		public static final int common_google_signin_btn_text_light_disabled = 0x7f0c0019;
		public static final int common_google_signin_btn_text_light_focused = 0x7f0c001a;
		public static final int common_google_signin_btn_text_light_pressed = 0x7f0c001b;
		public static final int common_plus_signin_btn_text_dark = 0x7f0c00b9;
		public static final int common_plus_signin_btn_text_dark_default = 0x7f0c001c;
		public static final int common_plus_signin_btn_text_dark_disabled = 0x7f0c001d;
		public static final int common_plus_signin_btn_text_dark_focused = 0x7f0c001e;
		public static final int common_plus_signin_btn_text_dark_pressed = 0x7f0c001f;
		public static final int common_plus_signin_btn_text_light = 0x7f0c00ba;
		public static final int common_plus_signin_btn_text_light_default = 0x7f0c0020;
		public static final int common_plus_signin_btn_text_light_disabled = 0x7f0c0021;
		public static final int common_plus_signin_btn_text_light_focused = 0x7f0c0022;
		public static final int common_plus_signin_btn_text_light_pressed = 0x7f0c0023;
	}

	public static final class styleable {

		// int[] LoadingImageView
		public static final int[] LoadingImageView = {
			0x7f010066, 0x7f010067, 0x7f010068
		};
		// int LoadingImageView_circleCrop
		public static final int LoadingImageView_circleCrop = 2;
		// int LoadingImageView_imageAspectRatio
		public static final int LoadingImageView_imageAspectRatio = 1;
		// int LoadingImageView_imageAspectRatioAdjust
		public static final int LoadingImageView_imageAspectRatioAdjust = 0;
		// int[] SignInButton
		public static final int[] SignInButton = {
			0x7f010089, 0x7f01008a, 0x7f01008b
		};
		// int SignInButton_buttonSize
		public static final int SignInButton_buttonSize = 0;
		// int SignInButton_colorScheme
		public static final int SignInButton_colorScheme = 1;
		// int SignInButton_scopeUris
		public static final int SignInButton_scopeUris = 2;
	}

	public static final class attr {

		public static final int buttonSize = 0x7f010089;
		public static final int circleCrop = 0x7f010068;
		public static final int colorScheme = 0x7f01008a;
		public static final int imageAspectRatio = 0x7f010067;
		public static final int imageAspectRatioAdjust = 0x7f010066;
		public static final int scopeUris = 0x7f01008b;
	}

	public static final class drawable {

		public static final int common_full_open_on_phone = 0x7f02009e;
		public static final int common_google_signin_btn_icon_dark = 0x7f02009f;
		public static final int common_google_signin_btn_icon_dark_disabled = 0x7f0200a0;
		public static final int common_google_signin_btn_icon_dark_focused = 0x7f0200a1;
		public static final int common_google_signin_btn_icon_dark_normal = 0x7f0200a2;
		public static final int common_google_signin_btn_icon_dark_pressed = 0x7f0200a3;
		public static final int common_google_signin_btn_icon_light = 0x7f0200a4;
		public static final int common_google_signin_btn_icon_light_disabled = 0x7f0200a5;
		public static final int common_google_signin_btn_icon_light_focused = 0x7f0200a6;
		public static final int common_google_signin_btn_icon_light_normal = 0x7f0200a7;
		public static final int common_google_signin_btn_icon_light_pressed = 0x7f0200a8;
		public static final int common_google_signin_btn_text_dark = 0x7f0200a9;
		public static final int common_google_signin_btn_text_dark_disabled = 0x7f0200aa;
		public static final int common_google_signin_btn_text_dark_focused = 0x7f0200ab;
		public static final int common_google_signin_btn_text_dark_normal = 0x7f0200ac;
		public static final int common_google_signin_btn_text_dark_pressed = 0x7f0200ad;
		public static final int common_google_signin_btn_text_light = 0x7f0200ae;
		public static final int common_google_signin_btn_text_light_disabled = 0x7f0200af;
		public static final int common_google_signin_btn_text_light_focused = 0x7f0200b0;
		public static final int common_google_signin_btn_text_light_normal = 0x7f0200b1;
		public static final int common_google_signin_btn_text_light_pressed = 0x7f0200b2;
		public static final int common_ic_googleplayservices = 0x7f0200b3;
		public static final int common_plus_signin_btn_icon_dark = 0x7f0200b4;
		public static final int common_plus_signin_btn_icon_dark_disabled = 0x7f0200b5;
		public static final int common_plus_signin_btn_icon_dark_focused = 0x7f0200b6;
		public static final int common_plus_signin_btn_icon_dark_normal = 0x7f0200b7;
		public static final int common_plus_signin_btn_icon_dark_pressed = 0x7f0200b8;
		public static final int common_plus_signin_btn_icon_light = 0x7f0200b9;
		public static final int common_plus_signin_btn_icon_light_disabled = 0x7f0200ba;
		public static final int common_plus_signin_btn_icon_light_focused = 0x7f0200bb;
		public static final int common_plus_signin_btn_icon_light_normal = 0x7f0200bc;
		public static final int common_plus_signin_btn_icon_light_pressed = 0x7f0200bd;
		public static final int common_plus_signin_btn_text_dark = 0x7f0200be;
		public static final int common_plus_signin_btn_text_dark_disabled = 0x7f0200bf;
		public static final int common_plus_signin_btn_text_dark_focused = 0x7f0200c0;
		public static final int common_plus_signin_btn_text_dark_normal = 0x7f0200c1;
		public static final int common_plus_signin_btn_text_dark_pressed = 0x7f0200c2;
		public static final int common_plus_signin_btn_text_light = 0x7f0200c3;
		public static final int common_plus_signin_btn_text_light_disabled = 0x7f0200c4;
		public static final int common_plus_signin_btn_text_light_focused = 0x7f0200c5;
		public static final int common_plus_signin_btn_text_light_normal = 0x7f0200c6;
		public static final int common_plus_signin_btn_text_light_pressed = 0x7f0200c7;
	}

	public static final class id {

		public static final int adjust_height = 0x7f0d0014;
		public static final int adjust_width = 0x7f0d0015;
		public static final int auto = 0x7f0d0021;
		public static final int dark = 0x7f0d0022;
		public static final int icon_only = 0x7f0d001e;
		public static final int light = 0x7f0d0023;
		public static final int none = 0x7f0d0013;
		public static final int normal = 0x7f0d0008;
		public static final int standard = 0x7f0d001f;
		public static final int wide = 0x7f0d0020;
	}

	public static final class integer {

		public static final int google_play_services_version = 0x7f090002;
	}

	public static final class string {

		public static final int auth_google_play_services_client_facebook_display_name = 0x7f060040;
		public static final int auth_google_play_services_client_google_display_name = 0x7f060041;
		public static final int common_google_play_services_api_unavailable_text = 0x7f06000d;
		public static final int common_google_play_services_enable_button = 0x7f06000e;
		public static final int common_google_play_services_enable_text = 0x7f06000f;
		public static final int common_google_play_services_enable_title = 0x7f060010;
		public static final int common_google_play_services_install_button = 0x7f060011;
		public static final int common_google_play_services_install_text_phone = 0x7f060012;
		public static final int common_google_play_services_install_text_tablet = 0x7f060013;
		public static final int common_google_play_services_install_title = 0x7f060014;
		public static final int common_google_play_services_invalid_account_text = 0x7f060015;
		public static final int common_google_play_services_invalid_account_title = 0x7f060016;
		public static final int common_google_play_services_network_error_text = 0x7f060017;
		public static final int common_google_play_services_network_error_title = 0x7f060018;
		public static final int common_google_play_services_notification_ticker = 0x7f060019;
		public static final int common_google_play_services_restricted_profile_text = 0x7f06001a;
		public static final int common_google_play_services_restricted_profile_title = 0x7f06001b;
		public static final int common_google_play_services_sign_in_failed_text = 0x7f06001c;
		public static final int common_google_play_services_sign_in_failed_title = 0x7f06001d;
		public static final int common_google_play_services_unknown_issue = 0x7f06001e;
		public static final int common_google_play_services_unsupported_text = 0x7f06001f;
		public static final int common_google_play_services_unsupported_title = 0x7f060020;
		public static final int common_google_play_services_update_button = 0x7f060021;
		public static final int common_google_play_services_update_text = 0x7f060022;
		public static final int common_google_play_services_update_title = 0x7f060023;
		public static final int common_google_play_services_updating_text = 0x7f060024;
		public static final int common_google_play_services_updating_title = 0x7f060025;
		public static final int common_google_play_services_wear_update_text = 0x7f060026;
		public static final int common_open_on_phone = 0x7f060027;
		public static final int common_signin_button_text = 0x7f060028;
		public static final int common_signin_button_text_long = 0x7f060029;
	}
}
