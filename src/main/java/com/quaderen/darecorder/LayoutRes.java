/*
 * Holds 41 public static final int constants named after layouts, and nothing else. Their values
 * run consecutively from 2130903040 to 2130903080, one higher per declaration, and the names are
 * declared sorted as text, so file order and value order agree here. They are compile-time
 * constants, which javac copies into each class that reads them, so a changed value reaches those
 * classes only after they are recompiled.
 */
package com.quaderen.darecorder;

public final class LayoutRes {

    public static final int abs__action_bar_home = 2130903040;

    public static final int abs__action_bar_tab = 2130903041;

    public static final int abs__action_bar_tab_bar_view = 2130903042;

    public static final int abs__action_bar_title_item = 2130903043;

    public static final int abs__action_menu_item_layout = 2130903044;

    public static final int abs__action_menu_layout = 2130903045;

    public static final int abs__action_mode_bar = 2130903046;

    public static final int abs__action_mode_close_item = 2130903047;

    public static final int abs__activity_chooser_view = 2130903048;

    public static final int abs__activity_chooser_view_list_item = 2130903049;

    public static final int abs__list_menu_item_checkbox = 2130903050;

    public static final int abs__list_menu_item_icon = 2130903051;

    public static final int abs__list_menu_item_radio = 2130903052;

    public static final int abs__popup_menu_item_layout = 2130903053;

    public static final int abs__screen_action_bar = 2130903054;

    public static final int abs__screen_action_bar_overlay = 2130903055;

    public static final int abs__screen_simple = 2130903056;

    public static final int abs__screen_simple_overlay_action_mode = 2130903057;

    public static final int abs__search_dropdown_item_icons_2line = 2130903058;

    public static final int abs__search_view = 2130903059;

    public static final int abs__simple_dropdown_hint = 2130903060;

    /**
     * activity_intro begins the names without the abs__ prefix at 2130903061, one past the last
     * abs__ value; the 21 abs__ names take 2130903040 to 2130903060.
     */
    public static final int activity_intro = 2130903061;

    public static final int activity_player = 2130903062;

    public static final int activity_recorder = 2130903063;

    public static final int activity_setting = 2130903064;

    public static final int activity_tab_main = 2130903065;

    /**
     * The six dialog_ names occupy 2130903066 through 2130903071 in declaration order.
     */
    public static final int dialog_audio_effects = 2130903066;

    public static final int dialog_set_go_to = 2130903067;

    public static final int dialog_set_timer = 2130903068;

    public static final int dialog_sort_input = 2130903069;

    public static final int dialog_speed_input = 2130903070;

    public static final int dialog_time_input = 2130903071;

    public static final int editor = 2130903072;

    public static final int list_image_view = 2130903073;

    public static final int list_text_view = 2130903074;

    public static final int list_widget_image_view = 2130903075;

    public static final int my_spinner_item = 2130903076;

    public static final int noti_ctl = 2130903077;

    public static final int sherlock_spinner_dropdown_item = 2130903078;

    public static final int sherlock_spinner_item = 2130903079;

    /**
     * widget_layout holds the highest value, 2130903080, which is 40 above the first entry and so
     * matches the count of 41 constants.
     */
    public static final int widget_layout = 2130903080;
}
