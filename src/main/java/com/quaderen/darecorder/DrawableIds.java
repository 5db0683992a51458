/*
 * Gives each drawable a named int constant, so callers can refer to a drawable by name instead of
 * by number. There are no methods and no mutable state, and callers only read the fields. Every
 * value shares the high half 0x7f02, and the low half counts up by one in declaration order from
 * 0x0000 to 0x00db. Each field is a static final int with a constant initializer, so the Java
 * compiler copies its value into every class that uses it. A changed value therefore reaches a
 * caller only after that caller is recompiled. Because the values are constant expressions, they
 * can also serve as switch case labels.
 */
package com.quaderen.darecorder;

/**
 * Resource ids of the drawables.
 */

public final class DrawableIds {
    /**
     * The table starts at 0x7f020000, and each later field is exactly one more than the field
     * before it, ending at timecode_shadow (0x7f0200db). Inserting a new name in the middle would
     * therefore change the value of every field after it. Keeping each value distinct lets any
     * switch over these names compile, since duplicate case labels are a compile error.
     */
    public static final int abs__ab_bottom_solid_dark_holo=0x7f020000;
    public static final int abs__ab_bottom_solid_inverse_holo=0x7f020001;
    public static final int abs__ab_bottom_solid_light_holo=0x7f020002;
    public static final int abs__ab_bottom_transparent_dark_holo=0x7f020003;
    public static final int abs__ab_bottom_transparent_light_holo=0x7f020004;
    public static final int abs__ab_share_pack_holo_dark=0x7f020005;
    public static final int abs__ab_share_pack_holo_light=0x7f020006;
    /**
     * From here on, the _dark and _light forms of one name mostly sit next to each other with dark
     * first, so the light id is often the dark id plus one; for example, 0x7f020007 is followed by
     * 0x7f020008. This does not hold everywhere: abs__ab_bottom_solid_dark_holo (0x00) and its
     * light form (0x02) have the inverse entry between them, and the next-but-one line has no
     * partner at all.
     */
    public static final int abs__ab_solid_dark_holo=0x7f020007;
    public static final int abs__ab_solid_light_holo=0x7f020008;
    public static final int abs__ab_solid_shadow_holo=0x7f020009;
    public static final int abs__ab_stacked_solid_dark_holo=0x7f02000a;
    public static final int abs__ab_stacked_solid_light_holo=0x7f02000b;
    public static final int abs__ab_stacked_transparent_dark_holo=0x7f02000c;
    public static final int abs__ab_stacked_transparent_light_holo=0x7f02000d;
    public static final int abs__ab_transparent_dark_holo=0x7f02000e;
    public static final int abs__ab_transparent_light_holo=0x7f02000f;
    public static final int abs__activated_background_holo_dark=0x7f020010;
    public static final int abs__activated_background_holo_light=0x7f020011;
    public static final int abs__btn_cab_done_default_holo_dark=0x7f020012;
    public static final int abs__btn_cab_done_default_holo_light=0x7f020013;
    public static final int abs__btn_cab_done_focused_holo_dark=0x7f020014;
    public static final int abs__btn_cab_done_focused_holo_light=0x7f020015;
    public static final int abs__btn_cab_done_holo_dark=0x7f020016;
    public static final int abs__btn_cab_done_holo_light=0x7f020017;
    public static final int abs__btn_cab_done_pressed_holo_dark=0x7f020018;
    public static final int abs__btn_cab_done_pressed_holo_light=0x7f020019;
    public static final int abs__cab_background_bottom_holo_dark=0x7f02001a;
    public static final int abs__cab_background_bottom_holo_light=0x7f02001b;
    public static final int abs__cab_background_top_holo_dark=0x7f02001c;
    public static final int abs__cab_background_top_holo_light=0x7f02001d;
    public static final int abs__ic_ab_back_holo_dark=0x7f02001e;
    public static final int abs__ic_ab_back_holo_light=0x7f02001f;
    public static final int abs__ic_cab_done_holo_dark=0x7f020020;
    public static final int abs__ic_cab_done_holo_light=0x7f020021;
    /**
     * The four abs__ic_clear names that follow are not dark/light pairs. Offsets from
     * abs__ic_clear (0x22) are consecutive (0x22 to 0x25) but follow name order only, so nothing
     * beyond the listed values can be inferred from them.
     */
    public static final int abs__ic_clear=0x7f020022;
    public static final int abs__ic_clear_disabled=0x7f020023;
    public static final int abs__ic_clear_holo_light=0x7f020024;
    public static final int abs__ic_clear_normal=0x7f020025;
    public static final int abs__ic_clear_search_api_disabled_holo_light=0x7f020026;
    public static final int abs__ic_clear_search_api_holo_light=0x7f020027;
    public static final int abs__ic_commit_search_api_holo_dark=0x7f020028;
    public static final int abs__ic_commit_search_api_holo_light=0x7f020029;
    public static final int abs__ic_go=0x7f02002a;
    public static final int abs__ic_go_search_api_holo_light=0x7f02002b;
    public static final int abs__ic_menu_moreoverflow_holo_dark=0x7f02002c;
    public static final int abs__ic_menu_moreoverflow_holo_light=0x7f02002d;
    public static final int abs__ic_menu_moreoverflow_normal_holo_dark=0x7f02002e;
    public static final int abs__ic_menu_moreoverflow_normal_holo_light=0x7f02002f;
    public static final int abs__ic_menu_share_holo_dark=0x7f020030;
    public static final int abs__ic_menu_share_holo_light=0x7f020031;
    public static final int abs__ic_search=0x7f020032;
    public static final int abs__ic_search_api_holo_light=0x7f020033;
    public static final int abs__ic_voice_search=0x7f020034;
    public static final int abs__ic_voice_search_api_holo_light=0x7f020035;
    public static final int abs__item_background_holo_dark=0x7f020036;
    public static final int abs__item_background_holo_light=0x7f020037;
    public static final int abs__list_activated_holo=0x7f020038;
    public static final int abs__list_divider_holo_dark=0x7f020039;
    public static final int abs__list_divider_holo_light=0x7f02003a;
    public static final int abs__list_focused_holo=0x7f02003b;
    public static final int abs__list_longpressed_holo=0x7f02003c;
    public static final int abs__list_pressed_holo_dark=0x7f02003d;
    public static final int abs__list_pressed_holo_light=0x7f02003e;
    public static final int abs__list_selector_background_transition_holo_dark=0x7f02003f;
    public static final int abs__list_selector_background_transition_holo_light=0x7f020040;
    public static final int abs__list_selector_disabled_holo_dark=0x7f020041;
    public static final int abs__list_selector_disabled_holo_light=0x7f020042;
    public static final int abs__list_selector_holo_dark=0x7f020043;
    public static final int abs__list_selector_holo_light=0x7f020044;
    public static final int abs__menu_dropdown_panel_holo_dark=0x7f020045;
    public static final int abs__menu_dropdown_panel_holo_light=0x7f020046;
    public static final int abs__progress_bg_holo_dark=0x7f020047;
    public static final int abs__progress_bg_holo_light=0x7f020048;
    public static final int abs__progress_horizontal_holo_dark=0x7f020049;
    public static final int abs__progress_horizontal_holo_light=0x7f02004a;
    public static final int abs__progress_medium_holo=0x7f02004b;
    public static final int abs__progress_primary_holo_dark=0x7f02004c;
    public static final int abs__progress_primary_holo_light=0x7f02004d;
    public static final int abs__progress_secondary_holo_dark=0x7f02004e;
    public static final int abs__progress_secondary_holo_light=0x7f02004f;
    public static final int abs__search_dropdown_dark=0x7f020050;
    public static final int abs__search_dropdown_light=0x7f020051;
    public static final int abs__spinner_48_inner_holo=0x7f020052;
    public static final int abs__spinner_48_outer_holo=0x7f020053;
    public static final int abs__spinner_ab_default_holo_dark=0x7f020054;
    public static final int abs__spinner_ab_default_holo_light=0x7f020055;
    public static final int abs__spinner_ab_disabled_holo_dark=0x7f020056;
    public static final int abs__spinner_ab_disabled_holo_light=0x7f020057;
    public static final int abs__spinner_ab_focused_holo_dark=0x7f020058;
    public static final int abs__spinner_ab_focused_holo_light=0x7f020059;
    public static final int abs__spinner_ab_holo_dark=0x7f02005a;
    public static final int abs__spinner_ab_holo_light=0x7f02005b;
    public static final int abs__spinner_ab_pressed_holo_dark=0x7f02005c;
    public static final int abs__spinner_ab_pressed_holo_light=0x7f02005d;
    public static final int abs__tab_indicator_ab_holo=0x7f02005e;
    public static final int abs__tab_selected_focused_holo=0x7f02005f;
    public static final int abs__tab_selected_holo=0x7f020060;
    public static final int abs__tab_selected_pressed_holo=0x7f020061;
    public static final int abs__tab_unselected_pressed_holo=0x7f020062;
    public static final int abs__textfield_search_default_holo_dark=0x7f020063;
    public static final int abs__textfield_search_default_holo_light=0x7f020064;
    public static final int abs__textfield_search_right_default_holo_dark=0x7f020065;
    public static final int abs__textfield_search_right_default_holo_light=0x7f020066;
    public static final int abs__textfield_search_right_selected_holo_dark=0x7f020067;
    public static final int abs__textfield_search_right_selected_holo_light=0x7f020068;
    public static final int abs__textfield_search_selected_holo_dark=0x7f020069;
    public static final int abs__textfield_search_selected_holo_light=0x7f02006a;
    public static final int abs__textfield_searchview_holo_dark=0x7f02006b;
    public static final int abs__textfield_searchview_holo_light=0x7f02006c;
    public static final int abs__textfield_searchview_right_holo_dark=0x7f02006d;
    public static final int abs__textfield_searchview_right_holo_light=0x7f02006e;
    /**
     * This entry ends the abs__-prefixed block at 0x7f02006f. In this class every abs__ name has a
     * value from 0x7f020000 to 0x7f02006f, and every other name has a higher value, starting with
     * divider_vertical_dark at 0x7f020070.
     */
    public static final int abs__toast_frame=0x7f02006f;
    public static final int divider_vertical_dark=0x7f020070;
    public static final int ic_action_apps=0x7f020071;
    public static final int ic_action_audio_effects=0x7f020072;
    public static final int ic_action_av_repeat=0x7f020073;
    public static final int ic_action_av_repeat_on=0x7f020074;
    public static final int ic_action_collections_sort=0x7f020075;
    public static final int ic_action_content_cut=0x7f020076;
    public static final int ic_action_content_save=0x7f020077;
    public static final int ic_action_content_select_all=0x7f020078;
    public static final int ic_action_del=0x7f020079;
    public static final int ic_action_device_access_mic=0x7f02007a;
    public static final int ic_action_edit=0x7f02007b;
    public static final int ic_action_navigation_refresh=0x7f02007c;
    public static final int ic_action_social_share=0x7f02007d;
    public static final int ic_bg_display_center=0x7f02007e;
    public static final int ic_bg_display_left=0x7f02007f;
    public static final int ic_bg_display_right=0x7f020080;
    public static final int ic_bg_fft=0x7f020081;
    /**
     * The ic_bg_fft_ names are ordered as text, so ic_bg_fft_10 (0x7f020084) sits between
     * ic_bg_fft_1 and ic_bg_fft_2. Adding a digit to ic_bg_fft_0 reaches the right drawable only
     * for 0 and 1. For n from 2 to 9, ic_bg_fft_n is ic_bg_fft_0 + n + 1. For example, ic_bg_fft_0
     * + 2 is 0x7f020084 (ic_bg_fft_10), while ic_bg_fft_2 is 0x7f020085; likewise ic_bg_fft_9 is
     * 0x82 + 10 = 0x8c.
     */
    public static final int ic_bg_fft_0=0x7f020082;
    public static final int ic_bg_fft_1=0x7f020083;
    public static final int ic_bg_fft_10=0x7f020084;
    public static final int ic_bg_fft_2=0x7f020085;
    public static final int ic_bg_fft_3=0x7f020086;
    public static final int ic_bg_fft_4=0x7f020087;
    public static final int ic_bg_fft_5=0x7f020088;
    public static final int ic_bg_fft_6=0x7f020089;
    public static final int ic_bg_fft_7=0x7f02008a;
    public static final int ic_bg_fft_8=0x7f02008b;
    public static final int ic_bg_fft_9=0x7f02008c;
    public static final int ic_bg_intro=0x7f02008d;
    /**
     * The plain, _b, _g and _r mic backgrounds take four consecutive values, 0x7f02008e to
     * 0x7f020091, in that order.
     */
    public static final int ic_bg_mic=0x7f02008e;
    public static final int ic_bg_mic_b=0x7f02008f;
    public static final int ic_bg_mic_g=0x7f020090;
    public static final int ic_bg_mic_r=0x7f020091;
    /**
     * Where a button name has both an _off and an _on entry, the _on value is always the _off
     * value plus one, as with 0x7f020092 and 0x7f020093 here. ic_btn_end_off, ic_btn_forward_off,
     * ic_btn_rewind_off and ic_btn_start_off have no _on entry, so adding one to them lands on an
     * unrelated drawable. For example, ic_btn_end_off + 1 is 0x7f020099, which is ic_btn_flac_off.
     */
    public static final int ic_btn_11hz_off=0x7f020092;
    public static final int ic_btn_11hz_on=0x7f020093;
    public static final int ic_btn_22hz_off=0x7f020094;
    public static final int ic_btn_22hz_on=0x7f020095;
    public static final int ic_btn_44hz_off=0x7f020096;
    public static final int ic_btn_44hz_on=0x7f020097;
    public static final int ic_btn_end_off=0x7f020098;
    public static final int ic_btn_flac_off=0x7f020099;
    public static final int ic_btn_flac_on=0x7f02009a;
    public static final int ic_btn_forward_off=0x7f02009b;
    public static final int ic_btn_handle_off=0x7f02009c;
    public static final int ic_btn_handle_on=0x7f02009d;
    public static final int ic_btn_minus_off=0x7f02009e;
    public static final int ic_btn_minus_on=0x7f02009f;
    public static final int ic_btn_mp3_off=0x7f0200a0;
    public static final int ic_btn_mp3_on=0x7f0200a1;
    public static final int ic_btn_ogg_off=0x7f0200a2;
    public static final int ic_btn_ogg_on=0x7f0200a3;
    public static final int ic_btn_pause_off=0x7f0200a4;
    public static final int ic_btn_pause_on=0x7f0200a5;
    public static final int ic_btn_play_off=0x7f0200a6;
    public static final int ic_btn_play_on=0x7f0200a7;
    public static final int ic_btn_plus_off=0x7f0200a8;
    public static final int ic_btn_plus_on=0x7f0200a9;
    public static final int ic_btn_record_off=0x7f0200aa;
    public static final int ic_btn_record_on=0x7f0200ab;
    public static final int ic_btn_rewind_off=0x7f0200ac;
    public static final int ic_btn_start_off=0x7f0200ad;
    public static final int ic_btn_stop_off=0x7f0200ae;
    public static final int ic_btn_stop_on=0x7f0200af;
    public static final int ic_btn_timer_off=0x7f0200b0;
    public static final int ic_btn_timer_on=0x7f0200b1;
    public static final int ic_intro_logo=0x7f0200b2;
    public static final int ic_launcher=0x7f0200b3;
    public static final int ic_seekbar_base=0x7f0200b4;
    public static final int ic_seekbar_progress=0x7f0200b5;
    public static final int ic_seekbar_thumb=0x7f0200b6;
    /**
     * The three tab icons follow the same off-then-on layout: play is 0xb7/0xb8, record is
     * 0xb9/0xba and setting is 0xbb/0xbc, so each _on value is its _off value plus one.
     */
    public static final int ic_tab_play_off=0x7f0200b7;
    public static final int ic_tab_play_on=0x7f0200b8;
    public static final int ic_tab_record_off=0x7f0200b9;
    public static final int ic_tab_record_on=0x7f0200ba;
    public static final int ic_tab_setting_off=0x7f0200bb;
    public static final int ic_tab_setting_on=0x7f0200bc;
    public static final int ic_transparent=0x7f0200bd;
    /**
     * The leading zero keeps these fifteen names in numeric order, unlike the ic_bg_fft_ names. So
     * ic_widget_n equals ic_widget_01 + (n − 1) for n from 1 to 15. For example, ic_widget_15 is
     * 0x7f0200be + 14 = 0x7f0200cc. Going past 15 reaches marker_left at 0x7f0200cd.
     */
    public static final int ic_widget_01=0x7f0200be;
    public static final int ic_widget_02=0x7f0200bf;
    public static final int ic_widget_03=0x7f0200c0;
    public static final int ic_widget_04=0x7f0200c1;
    public static final int ic_widget_05=0x7f0200c2;
    public static final int ic_widget_06=0x7f0200c3;
    public static final int ic_widget_07=0x7f0200c4;
    public static final int ic_widget_08=0x7f0200c5;
    public static final int ic_widget_09=0x7f0200c6;
    public static final int ic_widget_10=0x7f0200c7;
    public static final int ic_widget_11=0x7f0200c8;
    public static final int ic_widget_12=0x7f0200c9;
    public static final int ic_widget_13=0x7f0200ca;
    public static final int ic_widget_14=0x7f0200cb;
    public static final int ic_widget_15=0x7f0200cc;
    public static final int marker_left=0x7f0200cd;
    public static final int marker_right=0x7f0200ce;
    public static final int seekbar_progress=0x7f0200cf;
    public static final int seekbar_progress_bg=0x7f0200d0;
    /**
     * The three tabspec values are consecutive, so tabspec0 + i gives tabspec_i for i from 0 to 2.
     * With i = 3 the sum is 0x7f0200d4, which is waveform_selected.
     */
    public static final int tabspec0=0x7f0200d1;
    public static final int tabspec1=0x7f0200d2;
    public static final int tabspec2=0x7f0200d3;
    public static final int waveform_selected=0x7f0200d4;
    public static final int waveform_unselected=0x7f0200d5;
    public static final int waveform_unselected_bkgnd_overlay=0x7f0200d6;
    /**
     * From here on the names no longer follow alphabetical order, but the values still rise by
     * one, from 0x7f0200d7 to 0x7f0200db. A new entry appended after the last line with the next
     * value, 0x7f0200dc, would leave every existing value unchanged.
     */
    public static final int selection_border=0x7f0200d7;
    public static final int playback_indicator=0x7f0200d8;
    public static final int grid_line=0x7f0200d9;
    public static final int timecode=0x7f0200da;
    /**
     * As the highest value, 0x7f0200db lies 219 steps above the first, which matches the 220
     * fields in the class with no gaps.
     */
    public static final int timecode_shadow=0x7f0200db;
    }
