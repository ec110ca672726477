package com.elteria.hbydmmr;

/**
 * Each field holds the Android resource ID of one string resource in this package. The platform
 * packs an ID as 0xPPTTEEEE: a package byte, a type byte and a 16-bit entry index. Every value
 * here begins 0x7F09, so the package is 0x7F (the app's own resources) and the type is 0x09, which
 * this table uses for strings. An ID only works with the resource table built alongside this
 * class. If a field's value has no matching entry, the build still succeeds, but
 * Resources.getString throws Resources.NotFoundException at run time.
 */
public final class R$string {
	/**
	 * The values run without gaps from 2131296256 (0x7F090000, entry 0) to 2131296585 (0x7F090149,
	 * entry 329), 330 strings in all, and each value appears once. The entry index is the value
	 * minus 2131296256; for example, loading is 2131296257, entry 1. These fields are compile-time
	 * constants, so javac copies the number into every class that reads them. Changing a value
	 * here without recompiling those classes leaves them using the old ID.
	 */
	public static final int game_data_base=2131296263;
	public static final int game_data_local_time=2131296264;
	public static final int game_data_task_info=2131296261;
	public static final int game_data_task_info_end=2131296260;
	/**
	 * Declaration order is not ID order. This group is declared with low digits 261, 260, 258,
	 * 259. Look strings up by field name only, never by position or by adding an offset to a
	 * neighbouring field.
	 */
	public static final int game_data_task_info_lastround=2131296258;
	public static final int game_data_task_info_start=2131296259;
	public static final int game_data_times=2131296262;
	public static final int game_tip_error_card_type=2131296265;
	public static final int game_tip_should_be_pass=2131296266;
	public static final int hello_world=2131296256;
	public static final int loading=2131296257;
	public static final int game_playerinfo_coin=2131296267;
	public static final int game_taskbox_info=2131296268;
	public static final int game_result_coin=2131296269;
	public static final int game_result_score=2131296270;
	public static final int game_result_task=2131296271;
	public static final int game_result_consum=2131296272;
	public static final int game_prop_prev=2131296273;
	public static final int game_prop_next=2131296274;
	public static final int game_enter_loading_tip=2131296275;
	public static final int game_wait_tip_self=2131296276;
	public static final int game_prop_review_name=2131296277;
	public static final int game_prop_review_price=2131296278;
	public static final int game_prop_review_desc=2131296279;
	public static final int game_prop_nochat_name=2131296280;
	public static final int game_prop_nochat_price=2131296281;
	public static final int game_prop_nochat_desc=2131296282;
	public static final int game_prop_clear_name=2131296283;
	public static final int game_prop_clear_price=2131296284;
	public static final int game_prop_clear_desc=2131296285;
	public static final int game_prop_title=2131296286;
	public static final int game_prop_nochat_tip=2131296287;
	public static final int game_prop_error_nochoice_tip=2131296288;
	public static final int game_prop_error_nomoney_tip_title=2131296289;
	public static final int game_prop_error_nomoney_tip=2131296290;
	public static final int game_prop_success_tip_clear=2131296291;
	public static final int game_prop_faild_tip_no_money=2131296292;
	public static final int game_prop_faild_tip=2131296293;
	public static final int mainmenu_exit_game_msg=2131296294;
	public static final int game_free_coin_title=2131296295;
	public static final int game_free_coin_tip=2131296296;
	public static final int statistics_game_time_unit=2131296297;
	public static final int rank_ranking=2131296298;
	public static final int rank_nick_name=2131296299;
	public static final int rank_user_id=2131296300;
	public static final int rank_region=2131296301;
	public static final int rank_data=2131296302;
	public static final int rank_your_cash=2131296303;
	public static final int rank_your_rank=2131296304;
	public static final int rank_your_rank_out=2131296305;
	public static final int rank_data_loading=2131296306;
	public static final int rank_data_faild=2131296307;
	public static final int notice_fisrt_charge=2131296308;
	public static final int notice_fisrt_charge_btn_modify=2131296309;
	public static final int notice_fisrt_charge_btn_exit=2131296310;
	public static final int notice_fisrt_charge_btn_change_account=2131296311;
	public static final int notice_charge_password=2131296312;
	public static final int joker=2131296313;
	public static final int charge_tip_confirm=2131296314;
	public static final int charge_footer_release_label=2131296315;
	public static final int charge_footer_pull_label=2131296316;
	public static final int charge_footer_refreshing_label=2131296317;
	public static final int charge_jindou_tips=2131296318;
	public static final int charge_jindou_tips1=2131296319;
	public static final int charge_jindou_tips2=2131296320;
	public static final int charge_jindou_tips3=2131296321;
	public static final int charge_jinbi_tips=2131296322;
	public static final int charge_jinbi_tips1=2131296323;
	public static final int charge_jinbi_tips2=2131296324;
	public static final int charge_jinbi_tips3=2131296325;
	public static final int charge_success=2131296326;
	public static final int charge_fail=2131296327;
	public static final int charge_jindou_btn=2131296328;
	public static final int charge_jinbi_btn=2131296329;
	public static final int wait_continue=2131296330;
	public static final int charge_alipay_tips=2131296331;
	public static final int charge_wait_tip=2131296332;
	public static final int shop_tab_a=2131296333;
	public static final int shop_tab_b=2131296334;
	public static final int shop_tab_c=2131296335;
	public static final int shop_common_price=2131296336;
	public static final int shop_vip_price=2131296337;
	public static final int shop_purchase=2131296338;
	public static final int shop_purchase_sucess=2131296339;
	public static final int shop_purchase_delay_prompt=2131296340;
	public static final int common_loading_data=2131296341;
	public static final int bind_to_phone_number=2131296342;
	public static final int shop_help_content=2131296343;
	public static final int shop_refresh_pull=2131296344;
	public static final int shop_refresh_more=2131296345;
	public static final int shop_refresh_loading=2131296346;
	public static final int vip_descripte=2131296347;
	public static final int network_err_title=2131296348;
	public static final int network_err_msg=2131296349;
	public static final int network_nonet_msg=2131296350;
	public static final int person_male=2131296351;
	public static final int person_female=2131296352;
	public static final int blood_a=2131296353;
	public static final int blood_b=2131296354;
	public static final int blood_ab=2131296355;
	public static final int blood_o=2131296356;
	public static final int blood_other=2131296357;
	public static final int horoscope_rat=2131296358;
	public static final int horoscope_ox=2131296359;
	public static final int horoscope_tiger=2131296360;
	public static final int horoscope_hare=2131296361;
	public static final int horoscope_dragon=2131296362;
	public static final int horoscope_snake=2131296363;
	public static final int horoscope_horse=2131296364;
	public static final int horoscope_sheep=2131296365;
	public static final int horoscope_monkey=2131296366;
	public static final int horoscope_cock=2131296367;
	public static final int horoscope_dog=2131296368;
	public static final int horoscope_boar=2131296369;
	public static final int horoscope_unknown=2131296370;
	public static final int constellation_aries=2131296371;
	public static final int constellation_taurus=2131296372;
	public static final int constellation_gemini=2131296373;
	public static final int constellation_cancer=2131296374;
	public static final int constellation_leo=2131296375;
	public static final int constellation_virgo=2131296376;
	public static final int constellation_libra=2131296377;
	public static final int constellation_scorpio=2131296378;
	public static final int constellation_sagittarius=2131296379;
	public static final int constellation_capricornus=2131296380;
	public static final int constellation_aquarius=2131296381;
	public static final int constellation_pisces=2131296382;
	public static final int constellation_unknown=2131296383;
	public static final int	room_enterroom_err=2131296384;
	public static final int	game_exitgame_confirmAI=2131296385;
	public static final int	game_exitgame_confirm=2131296386;
	public static final int room_tip_gotonewfish=2131296387;
	public static final int room_tip_gotobigger=2131296388;
	public static final int room_tip_gotoadvbigger=2131296389;
	public static final int room_tip_gotoadvsmaller=2131296390;
	public static final int room_tip_samekick=2131296391;
	public static final int room_tip_comeback=2131296392;
	public static final int room_tip_coinok=2131296393;
	public static final int room_tip_coinokgame=2131296394;
	public static final int room_tip_beanok=2131296395;
	public static final int room_tip_memberok=2131296396;
	public static final int room_tip_chargefailure=2131296397;
	public static final int hallquickgame_version=2131296398;
	public static final int passwordimit=2131296399;
	public static final int accountimit=2131296400;
	public static final int gameplayerinfo_change_head=2131296401;
	public static final int	gameplayerinfo_document=2131296402;
	public static final int	gameplayerinfo_achievement=2131296403;
	public static final int	gameplayerinfo_basedata=2131296404;
	public static final int	gameplayerinfo_achievemented=2131296405;
	public static final int	gameplayerinfo_allachievement=2131296406;
	public static final int	gameplayerinfo_allachievement_num=2131296407;
	public static final int	gameplayerinfo_socialdata=2131296408;
	public static final int	gameplayerinfo_gamedata=2131296409;
	public static final int	gameplayerinfo_myaccount=2131296410;
	public static final int	gameplayerinfo_mynike=2131296411;
	public static final int	gameplayerinfo_member=2131296412;
	public static final int gameplayerinfo_mygoldmoney=2131296413;
	public static final int	gameplayerinfo_mygoldbean=2131296414;
	public static final int	gameplayerinfo_mystate=2131296415;
	/**
	 * last_time (ending 417) is declared before registration_time (ending 416), so the two values
	 * are swapped relative to their lines. The same rule holds: refer to each by its field only.
	 */
	public static final int	gameplayerinfo_last_time=2131296417;
	public static final int	gameplayerinfo_registration_time =2131296416;
	public static final int	gameplayerinfo_network_access=2131296418;
	public static final int	gameplayerinfo_account_security=2131296419;
	public static final int	gameplayerinfo_change_password=2131296420;
	public static final int	gameplayerinfo_name=2131296421;
	public static final int	gameplayerinfo_sex=2131296422;
	public static final int	gameplayerinfo_blood_type=2131296423;
	public static final int	gameplayerinfo_birthday=2131296424;
	public static final int	gameplayerinfo_year=2131296425;
	public static final int	gameplayerinfo_month=2131296426;
	public static final int	gameplayerinfo_day=2131296427;
	public static final int	gameplayerinfo_age=2131296428;
	public static final int	gameplayerinfo_zodiac=2131296429;
	public static final int	gameplayerinfo_constellation=2131296430;
	public static final int	gameplayerinfo_hobby=2131296431;
	public static final int	gameplayerinfo_mood=2131296432;
	public static final int	gameplayerinfo_introduce=2131296433;
	public static final int	gameplayerinfo_integral=2131296434;
	public static final int	gameplayerinfo_allnumber=2131296435;
	public static final int	gameplayerinfo_arp=2131296436;
	public static final int	gameplayerinfo_designation=2131296437;
	public static final int	gameplayerinfo_sucnum=2131296438;
	public static final int	gameplayerinfo_sucrate=2131296439;
	public static final int	hall_risingpouring=2131296440;
	public static final int	hall_admittance=2131296441;
	public static final int	hall_numpeople=2131296442;
	public static final int	login_field=2131296443;
	public static final int	checkin_oneday=2131296444;
	public static final int	checkin_twoday=2131296445;
	public static final int	checkin_threeday=2131296446;
	public static final int	checkin_fourday=2131296447;
	public static final int	checkin_fiveday=2131296448;
	public static final int	checkin_member_btn=2131296449;
	public static final int	checkin_member_btn1=2131296450;
	public static final int	hint_top_message=2131296451;
	public static final int	hint_message=2131296452;
	public static final int	hint_btn_setting=2131296453;
	public static final int	hint_btn_quit=2131296454;
	public static final int	hit_btn_continue=2131296455;
	public static final int	latestnews_top_message=2131296456;
	public static final int	latestnews_bottom_btn_message=2131296457;
	public static final int	newhelp_title_help=2131296458;
	public static final int	newhelp_title_gameintroduce=2131296459;
	public static final int	newhelp_title_newcower=2131296460;
	public static final int	newhelp_title_aboutourgame=2131296461;
	public static final int	newhelp_title_disclaimer=2131296462;
	public static final int	hall_back_tip=2131296463;
	public static final int	hall_back_tip_already_play=2131296464;
	public static final int	quit_statics_info=2131296465;
	public static final int	quit_statics_info_no_tomorrow=2131296466;
	public static final int	chat_message1=2131296467;
	public static final int	chat_message2=2131296468;
	public static final int	chat_message3=2131296469;
	public static final int	chat_message4=2131296470;
	public static final int	chat_message5=2131296471;
	public static final int	chat_message6=2131296472;
	public static final int	chat_message7=2131296473;
	public static final int	chat_message8=2131296474;
	public static final int	chat_message9=2131296475;
	public static final int	chat_message10=2131296476;
	public static final int	chat_message11=2131296477;
	public static final int	chat_message12=2131296478;
	public static final int	chat_animation_name1=2131296479;
	public static final int	chat_animation_name2=2131296480;
	public static final int	chat_animation_name3=2131296481;
	public static final int	chat_animation_name4=2131296482;
	public static final int	chat_animation_name5=2131296483;
	public static final int	chat_animation_name6=2131296484;
	public static final int	chat_animation_name7=2131296485;
	public static final int	chat_animation_name8=2131296486;
	public static final int	chat_animation_name9=2131296487;
	public static final int	chat_animation_name10=2131296488;
	public static final int	chat_animation_name11=2131296489;
	public static final int	chat_animation_name12=2131296490;
	public static final int	result_current_beans=2131296491;
	public static final int	result_total_coins=2131296492;
	public static final int	result_current_points=2131296493;
	public static final int	login_maintain_check=2131296494;
	public static final int	login_maintain_check_error=2131296495;
	public static final int	hallphonebinding_match_info=2131296496;
	public static final int	newcomer_about=2131296497;
	public static final int	game_introduce=2131296498;
	public static final int	about_us=2131296499;
	public static final int	disclaimer=2131296500;
	public static final int	force_update=2131296501;
	public static final int	force_update_tip=2131296502;
	public static final int	vip_buy_tips=2131296503;
	public static final int	vip_area_tips=2131296504;
	public static final int	vip_area_broadcast=2131296505;
	public static final int	app_name=2131296506;
	public static final int	area_name=2131296507;
	public static final int	area_name_cn=2131296508;

	/**
	 * The zsht_ block starts here and takes 2131296509 through 2131296542. The tab before each
	 * semicolon is plain whitespace to the compiler and changes nothing.
	 */
	public static final int	zsht_pay_cancel=2131296509	;
	public static final int	zsht_pay_back=2131296510	;
	public static final int	zsht_ok=2131296511	;
	public static final int	zsht_password_safe_keyboard=2131296512	;
	public static final int	zsht_checkout_counter=2131296513	;
	public static final int	zsht_back=2131296514	;
	public static final int	zsht_bt_get_authcode=2131296515	;
	public static final int	zsht_agreement_title=2131296516	;
	public static final int	zsht_hint_id_number_input=2131296517	;
	public static final int	zsht_id_number=2131296518	;
	public static final int	zsht_real_name=2131296519	;
	public static final int	zsht_real_name_input=2131296520	;
	public static final int	zsht_user_name=2131296521	;
	public static final int	zsht_validity=2131296522	;
	public static final int	zsht_security_code=2131296523	;
	public static final int	zsht_phone_number_xml=2131296524	;
	public static final int	zsht_phone_input=2131296525	;
	public static final int	zsht_authcode=2131296526	;
	public static final int	zsht_authcode_six=2131296527	;
	public static final int	zsht_bankcard_message_input=2131296528	;
	public static final int	zsht_hint_bankcard_number=2131296529	;
	public static final int	zsht_bankcard_number_input=2131296530	;
	public static final int	zsht_pay_bankcard_number=2131296531	;
	public static final int	zsht_pay_password_six=2131296532	;
	public static final int	zsht_pay_password=2131296533	;
	public static final int	zsht_hint_validity=2131296534	;
	public static final int	zsht_hint_security_code=2131296535	;
	public static final int	zsht_pointout_title=2131296536	;
	public static final int	zsht_usermessage_pointout_text=2131296537	;
	public static final int	zsht_credit_pointout_text=2131296538	;
	public static final int	zsht_read_agree=2131296539	;
	public static final int	zsht_not_send_authcode=2131296540	;
	public static final int	zsht_support_banks=2131296541	;
	public static final int	zsht_agreement=2131296542	;
	/**
	 * The umeng_common_ entries continue the same sequence, 2131296543 through 2131296557. They
	 * share the one string table with the app's own text, so no value may repeat one used above.
	 */
	public static final int umeng_common_action_info_exist = 2131296543;
	public static final int umeng_common_info_interrupt = 2131296544;
	public static final int umeng_common_action_pause = 2131296545;
	public static final int umeng_common_action_continue = 2131296546;
	public static final int umeng_common_action_cancel = 2131296547;
	public static final int umeng_common_download_notification_prefix = 2131296548;
	public static final int umeng_common_pause_notification_prefix = 2131296549;
	public static final int umeng_common_start_download_notification = 2131296550;
	public static final int umeng_common_start_patch_notification = 2131296551;
	public static final int umeng_common_network_break_alert = 2131296552;
	public static final int umeng_common_download_failed = 2131296553;
	public static final int umeng_common_download_finish = 2131296554;
	public static final int umeng_common_patch_finish = 2131296555;
	public static final int umeng_common_silent_download_finish = 2131296556;
	public static final int umeng_common_icon = 2131296557;
	/**
	 * umeng_fb_contact_update_at holds 2131296559 and the next line holds 2131296558. Again, line
	 * order does not follow the numbers.
	 */
	public static final int umeng_fb_contact_update_at = 2131296559;
	public static final int umeng_fb_contact_info_hint = 2131296558;
	public static final int umeng_fb_back = 2131296560;
	public static final int umeng_fb_title = 2131296561;
	public static final int umeng_fb_contact_title = 2131296562;
	public static final int umeng_fb_contact_info = 2131296563;
	public static final int umeng_fb_reply_content_hint = 2131296564;
	public static final int umeng_fb_send = 2131296565;
	public static final int umeng_fb_reply_content_default = 2131296566;
	public static final int umeng_fb_reply_date_default = 2131296567;
	public static final int umeng_fb_powered_by = 2131296568;
	public static final int umeng_fb_notification_ticker_text = 2131296569;
	public static final int umeng_fb_notification_content_formatter_single_msg = 2131296570;
	public static final int umeng_fb_notification_content_formatter_multiple_msg = 2131296571;
	/**
	 * The UM-prefixed names break the lower-case pattern of the rest. Java field names are
	 * case-sensitive, so callers must use them exactly as spelled, capitals included.
	 */
	public static final int UMBreak_Network = 2131296572;
	public static final int UMUpdateTitle = 2131296573;
	public static final int UMNewVersion = 2131296574;
	public static final int UMUpdateContent = 2131296575;
	public static final int UMUpdateSize = 2131296576;
	public static final int UMTargetSize = 2131296577;
	public static final int UMGprsCondition = 2131296578;
	public static final int UMUpdateNow = 2131296579;
	public static final int UMAppUpdate = 2131296580;
	public static final int UMNotNow = 2131296581;
	public static final int UMIgnore = 2131296582;
	public static final int UMToast_IsUpdating = 2131296583;
	public static final int UMDialog_InstallAPK = 2131296584;
	/**
	 * This is the highest string ID. The next unused value is 2131296586 (0x7F09014A). A
	 * hand-typed value that the built table does not contain fails only when it is looked up, not
	 * at compile time.
	 */
	public static final int UMUpdateCheck = 2131296585;
}
