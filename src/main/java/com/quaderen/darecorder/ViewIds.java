/*
 * Gives each view a named int constant, held as compile-time constants that the compiler copies
 * into the classes that use them, with no methods or mutable state. Every value shares the high
 * half 0x7f05. This differs from the 0x7f02 of DrawableIds and the 0x7f09 of IntegerIds, so no
 * view id here equals a drawable or integer id from those classes. Fields are declared in
 * case-sensitive name order, with uppercase-initial names first, not by value. As a result,
 * neighbours in the source are often far apart in value, and ids that are adjacent in value can be
 * far apart in the list.
 */
package com.quaderen.darecorder;

/**
 * Resource ids of the views.
 */

public final class ViewIds {
    /**
     * Each settings heading has the sub-item whose value is one higher: Basic is 0x50/0x51,
     * Advanced 0x57/0x58, Stealth 0x5d/0x5e, Widget 0x68/0x69 and Other 0x6e/0x6f. Apart from this
     * Basic heading, the headings begin with a lowercase s (settingMainAdvanced and so on), so
     * they are declared much further down. Java names are case-sensitive, so the heading names
     * must be used exactly as written.
     */
    public static final int SettingMainBasic=0x7f050050;
    public static final int SettingSubItemAdvanced=0x7f050058;
    public static final int SettingSubItemBasic=0x7f050051;
    public static final int SettingSubItemOther=0x7f05006f;
    /**
     * The Stealth sub-item (0x5e) and the StealthUsing sub-item (0x60) are not adjacent in value,
     * because checkStealthUsing takes 0x5f between them.
     */
    public static final int SettingSubItemStealth=0x7f05005e;
    public static final int SettingSubItemStealthUsing=0x7f050060;
    public static final int SettingSubItemWidget=0x7f050069;
    public static final int SpinnerStorage=0x7f050072;
    /**
     * The abs__ names take values from 0x0a (abs__home) to 0x31 (abs__search_voice_btn). However,
     * edit_query at 0x26 sits inside that range without the prefix, and the values 0x00 to 0x09
     * belong to unprefixed names such as wrap_content and normal.
     */
    public static final int abs__action_bar=0x7f050020;
    public static final int abs__action_bar_container=0x7f05001f;
    public static final int abs__action_bar_subtitle=0x7f050011;
    public static final int abs__action_bar_title=0x7f050010;
    public static final int abs__action_context_bar=0x7f050021;
    public static final int abs__action_menu_divider=0x7f05000c;
    public static final int abs__action_menu_presenter=0x7f05000d;
    public static final int abs__action_mode_bar=0x7f050025;
    public static final int abs__action_mode_bar_stub=0x7f050024;
    public static final int abs__action_mode_close_button=0x7f050014;
    public static final int abs__activity_chooser_view_content=0x7f050015;
    public static final int abs__checkbox=0x7f05001c;
    public static final int abs__content=0x7f050022;
    public static final int abs__default_activity_button=0x7f050018;
    public static final int abs__expand_activities_button=0x7f050016;
    public static final int abs__home=0x7f05000a;
    public static final int abs__icon=0x7f05001a;
    public static final int abs__image=0x7f050017;
    public static final int abs__imageButton=0x7f050012;
    public static final int abs__list_item=0x7f050019;
    public static final int abs__progress_circular=0x7f05000e;
    public static final int abs__progress_horizontal=0x7f05000f;
    public static final int abs__radio=0x7f05001d;
    public static final int abs__search_badge=0x7f050028;
    public static final int abs__search_bar=0x7f050027;
    public static final int abs__search_button=0x7f050029;
    public static final int abs__search_close_btn=0x7f05002e;
    public static final int abs__search_edit_frame=0x7f05002a;
    public static final int abs__search_go_btn=0x7f050030;
    public static final int abs__search_mag_icon=0x7f05002b;
    public static final int abs__search_plate=0x7f05002c;
    public static final int abs__search_src_text=0x7f05002d;
    public static final int abs__search_voice_btn=0x7f050031;
    public static final int abs__shortcut=0x7f05001e;
    public static final int abs__split_action_bar=0x7f050023;
    public static final int abs__submit_area=0x7f05002f;
    public static final int abs__textButton=0x7f050013;
    public static final int abs__title=0x7f05001b;
    public static final int abs__up=0x7f05000b;
    /**
     * The three rate buttons are consecutive in declaration order: 0x47, 0x48 and 0x49.
     */
    public static final int btn11Hz=0x7f050047;
    public static final int btn22Hz=0x7f050048;
    public static final int btn44Hz=0x7f050049;
    public static final int btnDuration=0x7f050055;
    /**
     * By value the format buttons run btnFlac 0x44, btnOgg 0x45, btnMp3 0x46. This differs from
     * their declaration order here, so a loop over the three ids should start from btnFlac, not
     * from whichever appears first in the list.
     */
    public static final int btnFlac=0x7f050044;
    public static final int btnForward=0x7f05003b;
    public static final int btnMinus=0x7f05009d;
    public static final int btnMp3=0x7f050046;
    /**
     * The notification views form a consecutive run: btnNotiIcon 0xa7, textNotiMsg 0xa8,
     * textNotiTime 0xa9, then btnNotiPause 0xaa, btnNotiStart 0xab and btnNotiStop 0xac.
     */
    public static final int btnNotiIcon=0x7f0500a7;
    public static final int btnNotiPause=0x7f0500aa;
    public static final int btnNotiStart=0x7f0500ab;
    public static final int btnNotiStop=0x7f0500ac;
    public static final int btnOgg=0x7f050045;
    public static final int btnPause=0x7f05004c;
    public static final int btnPlayPause=0x7f050038;
    public static final int btnPlayStart=0x7f05003a;
    public static final int btnPlayStop=0x7f05003c;
    public static final int btnPlus=0x7f05009c;
    public static final int btnRateApp=0x7f050076;
    public static final int btnRewind=0x7f050039;
    public static final int btnSetNotiIcon=0x7f050061;
    public static final int btnSetNotiMsg=0x7f050065;
    public static final int btnSetNotiTitle=0x7f050063;
    public static final int btnSetWidgetStartIcon=0x7f05006a;
    public static final int btnSetWidgetStopIcon=0x7f05006c;
    public static final int btnSpeedMinus=0x7f05008a;
    public static final int btnSpeedPlus=0x7f05008c;
    public static final int btnStart=0x7f05004e;
    public static final int btnStop=0x7f05004f;
    public static final int btnTimer=0x7f05004d;
    /**
     * At 0x7f0500ad this is the highest value in the class.
     */
    public static final int btn_widget_start=0x7f0500ad;
    public static final int checkStealthUsing=0x7f05005f;
    public static final int checkUnlimited=0x7f050092;
    public static final int disableHome=0x7f050009;
    /**
     * Each H, M, S triple is consecutive, so the base id plus 0, 1 or 2 gives hours, minutes or
     * seconds. The GoTo triple is 0x7e to 0x80, the SetTimer triple 0x82 to 0x84 and the Time
     * triple 0x8f to 0x91. Between the first two, 0x81 is layout_set_timer_root.
     */
    public static final int editSetGoToH=0x7f05007e;
    public static final int editSetGoToM=0x7f05007f;
    public static final int editSetGoToS=0x7f050080;
    public static final int editSetTimerH=0x7f050082;
    public static final int editSetTimerM=0x7f050083;
    public static final int editSetTimerS=0x7f050084;
    public static final int editTimeH=0x7f05008f;
    public static final int editTimeM=0x7f050090;
    public static final int editTimeS=0x7f050091;
    public static final int edit_query=0x7f050026;
    /**
     * endmarker is declared far above startmarker, yet its value 0x95 is startmarker's 0x94 plus
     * one. The same start-before-end value order holds for starttext/endtext (0x98/0x99) and
     * mark_start/mark_end (0x9a/0x9b).
     */
    public static final int endmarker=0x7f050095;
    public static final int endtext=0x7f050099;
    /**
     * ffwd (0x9f) is one above rew (0x9e), and btnPlus (0x9c) lies just below btnMinus (0x9d).
     */
    public static final int ffwd=0x7f05009f;
    public static final int homeAsUp=0x7f050006;
    public static final int imageMic=0x7f05004a;
    public static final int imgChecked=0x7f0500a1;
    public static final int imgFFT=0x7f05004b;
    public static final int imgListImageView=0x7f0500a0;
    public static final int imgListWidgetImageView=0x7f0500a6;
    public static final int imgSettingNotiIcon=0x7f050062;
    public static final int imgSettingWidgetStartIcon=0x7f05006b;
    public static final int imgSettingWidgetStopIcon=0x7f05006d;
    public static final int info=0x7f050096;
    public static final int layout_audio_effects_root=0x7f050078;
    public static final int layout_root=0x7f05008e;
    public static final int layout_set_go_to_root=0x7f05007d;
    public static final int layout_set_timer_root=0x7f050081;
    public static final int layout_speed_input_root=0x7f050088;
    public static final int lineSettingStorage=0x7f050071;
    public static final int listMode=0x7f050002;
    public static final int listViewFileName=0x7f05003d;
    public static final int mark_end=0x7f05009b;
    public static final int mark_start=0x7f05009a;
    public static final int normal=0x7f050001;
    public static final int pager=0x7f050077;
    public static final int play=0x7f050097;
    public static final int rew=0x7f05009e;
    public static final int seekBarBassBoost=0x7f05007a;
    public static final int seekPlay=0x7f050037;
    public static final int seekSpeedInput=0x7f05008d;
    public static final int settingMainAdvanced=0x7f050057;
    public static final int settingMainOther=0x7f05006e;
    public static final int settingMainStealth=0x7f05005d;
    public static final int settingMainWidget=0x7f050068;
    public static final int showCustom=0x7f050008;
    public static final int showHome=0x7f050005;
    public static final int showTitle=0x7f050007;
    public static final int sort_input_root=0x7f050085;
    public static final int spinnerCompress=0x7f050054;
    public static final int spinnerDiaEqualizer=0x7f05007b;
    public static final int spinnerDiaFileSorting=0x7f050086;
    public static final int spinnerDiaFileSortingOrder=0x7f050087;
    public static final int spinnerDiaReverb=0x7f05007c;
    public static final int spinnerDiaSpeedMode=0x7f050089;
    public static final int spinnerFLAC_Level=0x7f050059;
    public static final int spinnerHideFiles=0x7f050067;
    public static final int spinnerMICType=0x7f050052;
    public static final int spinnerMP3_Level=0x7f05005b;
    public static final int spinnerNoiseSuppression=0x7f05005c;
    public static final int spinnerOGG_Level=0x7f05005a;
    public static final int spinnerRewFF_Interval=0x7f050074;
    public static final int spinnerSampleRate=0x7f050053;
    public static final int spinnerSetLanguage=0x7f050073;
    public static final int startmarker=0x7f050094;
    public static final int starttext=0x7f050098;
    public static final int strSettingStorage=0x7f050070;
    public static final int tabMode=0x7f050003;
    public static final int textBassBoost=0x7f050079;
    public static final int textFileInfo=0x7f05003f;
    public static final int textFileInfoPlay=0x7f050033;
    public static final int textFileTitle=0x7f05003e;
    public static final int textFileTitlePlay=0x7f050032;
    public static final int textListViewMain=0x7f0500a2;
    public static final int textListViewMainTotalTime=0x7f0500a3;
    public static final int textListViewSub=0x7f0500a4;
    public static final int textListViewSubSize=0x7f0500a5;
    public static final int textNotiMsg=0x7f0500a8;
    public static final int textNotiTime=0x7f0500a9;
    public static final int textPlaySpeed=0x7f050035;
    public static final int textRecSpeed=0x7f050041;
    public static final int textRemainTime=0x7f050043;
    public static final int textRunTime=0x7f050042;
    public static final int textRunTimePlay=0x7f050036;
    public static final int textSampleRate=0x7f050040;
    public static final int textSampleRatePlay=0x7f050034;
    public static final int textSpeedInput=0x7f05008b;
    /**
     * txetDuration (0x56) is one above btnDuration (0x55). txetVersion (0x75) lies just below
     * btnRateApp (0x76). Both are used under these exact spellings.
     */
    public static final int txetDuration=0x7f050056;
    public static final int txetVersion=0x7f050075;
    public static final int txtNotiMsg=0x7f050066;
    public static final int txtNotiTitle=0x7f050064;
    public static final int useLogo=0x7f050004;
    public static final int waveform=0x7f050093;
    /**
     * wrap_content holds the lowest value, 0x7f050000, yet is declared last because lowercase w
     * sorts after every other initial here. The 174 fields have low halves from 0x0000 to 0x00ad,
     * which is 174 possible values. So a new distinct value must lie outside that range.
     */
    public static final int wrap_content=0x7f050000;
    }
