/*
 * Holds int constants under dimension-related names, with no methods or state. The abs__-prefixed
 * names come first, in name order rather than value order. They are followed by margin names
 * without the prefix, whose values continue past the highest prefixed one. Being compile-time
 * constants, all values are inlined into the code that reads them.
 */
package com.quaderen.darecorder;

public final class DimenResources {
    public static final int abs__action_bar_default_height = 2131230721;
    public static final int abs__action_bar_icon_vertical_padding = 2131230722;
    public static final int abs__action_bar_subtitle_bottom_margin = 2131230726;
    public static final int abs__action_bar_subtitle_text_size = 2131230724;
    public static final int abs__action_bar_subtitle_top_margin = 2131230725;
    public static final int abs__action_bar_title_text_size = 2131230723;
    public static final int abs__action_button_min_width = 2131230727;
    public static final int abs__config_prefDialogWidth = 2131230720;
    public static final int abs__dialog_min_width_major = 2131230733;
    public static final int abs__dialog_min_width_minor = 2131230734;
    public static final int abs__dropdownitem_icon_width = 2131230730;
    public static final int abs__dropdownitem_text_padding_left = 2131230728;
    public static final int abs__dropdownitem_text_padding_right = 2131230729;
    public static final int abs__search_view_preferred_width = 2131230732;
    public static final int abs__search_view_text_min_width = 2131230731;
    /**
     * These four unprefixed names take the values just above abs__dialog_min_width_minor, in the
     * order listed.
     */
    public static final int activity_horizontal_margin = 2131230735;
    public static final int activity_vertical_margin = 2131230736;
    public static final int settingMain2MainMargin = 2131230737;
    public static final int settingMain2SubMargin = 2131230738;
}
