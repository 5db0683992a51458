/*
 * Holds six int constants under boolean-related names, all distinct. As compile-time constants,
 * they are inlined into the classes that read them.
 */
package com.quaderen.darecorder;

public final class BoolResources {
    public static final int abs__action_bar_embed_tabs = 2131099648;
    public static final int abs__action_bar_expanded_action_views_exclusive = 2131099650;
    public static final int abs__config_actionMenuItemAllCaps = 2131099652;
    public static final int abs__config_allowActionMenuItemTextWithIcon = 2131099653;
    public static final int abs__config_showMenuShortcutsWhenKeyboardPresent = 2131099651;
    public static final int abs__split_action_bar_is_narrow = 2131099649;
}
