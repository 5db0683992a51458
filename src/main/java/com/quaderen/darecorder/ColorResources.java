/*
 * Holds int constants under color-related names, with no methods or state. Blank lines split the
 * names into groups: background, bright foreground, primary text, and the app's own colors. As
 * compile-time constants, their values are inlined wherever they are read.
 */
package com.quaderen.darecorder;

public final class ColorResources {
    public static final int abs__background_holo_dark = 2131165184;
    public static final int abs__background_holo_light = 2131165185;
    
    public static final int abs__bright_foreground_disabled_holo_dark = 2131165188;
    public static final int abs__bright_foreground_disabled_holo_light = 2131165189;
    public static final int abs__bright_foreground_holo_dark = 2131165186;
    public static final int abs__bright_foreground_holo_light = 2131165187;
    
    public static final int abs__primary_text_disable_only_holo_dark = 2131165198;
    public static final int abs__primary_text_disable_only_holo_light = 2131165199;
    public static final int abs__primary_text_holo_dark = 2131165200;
    public static final int abs__primary_text_holo_light = 2131165201;
    
    /**
     * Unlike the groups above, these names carry no abs__ prefix, and their values sit among the
     * earlier ones rather than after them.
     */
    public static final int bgEditorInfo = 2131165191;
    public static final int bgMain = 2131165197;
    public static final int bgWaveform = 2131165190;
    public static final int settingLineMain = 2131165195;
    public static final int settingLineSub = 2131165196;
    public static final int textSelected = 2131165194;
    public static final int textSettingSub = 2131165193;
    public static final int textSettingTitle = 2131165192;
}
