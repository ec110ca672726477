package com.elteria.hbydmmr;

/**
 * Android resource IDs for style resources, with prefix 0x7F07 (package 0x7F, type 0x07). The
 * values run without gaps from 2131165184 (entry 0) to 2131165229 (entry 45, 0x7F07002D), each
 * used once. Like the string IDs, they are compile-time constants inlined into callers, so any
 * class that uses a changed value must be recompiled.
 */
public final class R$style {
	public static final int hfb_app_title_style=2131165184;
	public static final int hfb_txt_style=2131165185;
	public static final int	zsht_BackgroundScrollViewStyle=2131165186;
	public static final int	zsht_OutmostLinearLayoutStyle=2131165187;
	public static final int	zsht_TitleTextViewStyle=2131165188;
	public static final int	zsht_TitleBackButtonStyle=2131165189;
	public static final int	zsht_TitleStyle=2131165190;
	public static final int	zsht_TitleBackgroundStyle=2131165191;
	public static final int	zsht_InvisibleLineStyle=2131165192;
	public static final int	zsht_TitleLayoutStyle=2131165193;
	public static final int	zsht_TitleFramLayoutStyle=2131165194;
	public static final int	zsht_TitleLineStyle=2131165195;
	public static final int	zsht_OrderLayoutStyle=2131165196;
	public static final int	zsht_OrderInfoTextViewStyle=2131165197;
	public static final int	zsht_OrderInfoLineStyle=2131165198;
	public static final int	zsht_OrderAmtTextViewStyle=2131165199;
	public static final int	zsht_InputLayoutStyle=2131165200;
	public static final int	zsht_InputTitleStyle=2131165201;
	public static final int	zsht_InputEditTextStyle=2131165202;
	public static final int	zsht_ConfirmButtonStyle=2131165203;
	public static final int dialogAct=2131165204;
	public static final int seekbar_size=2131165205;
	public static final int msgbox_button_font=2131165206;
	public static final int loading_tip_font=2131165207;
	public static final int loading_joke_font=2131165208;
	public static final int playerinfo_title_font=2131165209;
	public static final int playerinfo_font=2131165210;
	public static final int playerinfo_honor_font=2131165211;
	public static final int result_nick=2131165212;
	public static final int result_self_coin_font=2131165213;
	public static final int result_self_coin_value_font=2131165214;
	public static final int result_self_bean_font=2131165215;
	public static final int result_task_font=2131165216;
	public static final int result_other_bean_font=2131165217;
	public static final int result_coin_consum_font=2131165218;
	public static final int result_game_info_font=2131165219;
	public static final int taskbox_font=2131165220;
	public static final int prop_title=2131165221;
	public static final int prop_font=2131165222;
	public static final int prop_chk_font=2131165223;
	public static final int prop_btn_font=2131165224;
	public static final int chat_page_font=2131165225;
	public static final int AppBaseTheme=2131165226;
	public static final int AppTheme=2131165227;
	
	/**
	 * These last two entries, 2131165228 and 2131165229, follow directly after AppTheme. The next
	 * free style ID is 2131165230 (0x7F07002E).
	 */
	public static final int thran_sdk_dialog_fullscreen=2131165228;
	public static final int thran_sdk_dialog_choosepay=2131165229;

}
