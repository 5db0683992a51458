/*
 * Holds 137 public static final int constants named after text strings, and nothing else. Together
 * they use every value from 2131361792 to 2131361928 exactly once. The declarations are sorted by
 * name as text, with uppercase before lowercase, while the values follow a different order, so
 * neighbours in the file are often far apart in value and a value cannot be found by its position.
 */
package com.quaderen.darecorder;

public final class StringRes {

    /**
     * TimerStart and TimerStop come first only because uppercase letters sort before lowercase;
     * their values, 2131361823 and 2131361824, sit in the middle of the range.
     */
    public static final int TimerStart = 2131361823;

    public static final int TimerStop = 2131361824;

    /**
     * The 13 abs__ names hold the lowest values, 2131361792 through 2131361804, with app_name next
     * at 2131361805.
     */
    public static final int abs__action_bar_home_description = 2131361792;

    public static final int abs__action_bar_up_description = 2131361793;

    public static final int abs__action_menu_overflow_description = 2131361794;

    public static final int abs__action_mode_done = 2131361795;

    public static final int abs__activity_chooser_view_see_all = 2131361796;

    public static final int abs__activitychooserview_choose_application = 2131361797;

    /**
     * Within the abs__searchview_ group, the text order clear, query, search, submit, voice maps
     * to 2131361802, 2131361801, 2131361800, 2131361803 and 2131361804, so value order differs
     * from declaration order.
     */
    public static final int abs__searchview_description_clear = 2131361802;

    public static final int abs__searchview_description_query = 2131361801;

    public static final int abs__searchview_description_search = 2131361800;

    public static final int abs__searchview_description_submit = 2131361803;

    public static final int abs__searchview_description_voice = 2131361804;

    public static final int abs__shareactionprovider_share_with = 2131361798;

    public static final int abs__shareactionprovider_share_with_application = 2131361799;

    public static final int app_name = 2131361805;

    /**
     * The arrVBR_ values run 2131361908 to 2131361912 in the order Auto, Level_1, Level_9,
     * Level_10, Level_11, while text sorting places Level_9 after Level_11.
     */
    public static final int arrVBR_Auto = 2131361908;

    public static final int arrVBR_Level_1 = 2131361909;

    public static final int arrVBR_Level_10 = 2131361911;

    public static final int arrVBR_Level_11 = 2131361912;

    public static final int arrVBR_Level_9 = 2131361910;

    public static final int audio_effects = 2131361834;

    public static final int bass_boost = 2131361835;

    public static final int complete = 2131361822;

    public static final int deviceDefault = 2131361890;

    /**
     * The dia names are not contiguous: most lie between 2131361838 and 2131361856, but
     * diaShareTitle, diaTitleInputSort, diaTitleMICType and diaTitleInputDuration lie lower, and
     * diaSetIcon, diaSetTitle and diaSetMsg lie higher.
     */
    public static final int diaCancel = 2131361839;

    public static final int diaClose = 2131361841;

    public static final int diaDelMsgAll = 2131361844;

    public static final int diaDelMsgOne = 2131361845;

    public static final int diaDelMsgSeveral = 2131361843;

    public static final int diaDelTitle = 2131361842;

    public static final int diaEditMsg = 2131361850;

    public static final int diaInit = 2131361840;

    public static final int diaMsSgBuyApp = 2131361849;

    public static final int diaMsgConnectNetwork = 2131361854;

    public static final int diaOk = 2131361838;

    /**
     * settingItemSetNotiIcon, settingItemSetNotiTitle and settingItemSetNotiMsg take 2131361915,
     * 2131361917 and 2131361919, each followed directly in value by diaSetIcon, diaSetTitle and
     * diaSetMsg.
     */
    public static final int diaSetIcon = 2131361916;

    public static final int diaSetMsg = 2131361920;

    public static final int diaSetTitle = 2131361918;

    public static final int diaShareTitle = 2131361808;

    public static final int diaTitleBuyApp = 2131361848;

    public static final int diaTitleDeviceError = 2131361851;

    public static final int diaTitleGoTo = 2131361855;

    public static final int diaTitleInputDuration = 2131361813;

    public static final int diaTitleInputSort = 2131361809;

    public static final int diaTitleLicenseFail = 2131361853;

    public static final int diaTitleMICType = 2131361812;

    public static final int diaTitleNewVer = 2131361852;

    public static final int diaTitleSetTimer = 2131361846;

    public static final int diaTitleSetTimerMsg = 2131361847;

    public static final int diaTitleSpeed = 2131361856;

    public static final int equalizer = 2131361836;

    public static final int exit_twice = 2131361924;

    public static final int menuApps = 2131361860;

    public static final int menuDelete = 2131361858;

    public static final int menuEdit = 2131361857;

    public static final int menuMsgSelectedAll = 2131361865;

    public static final int menuMsgSelectedSeveral = 2131361864;

    public static final int menuRepeatOff = 2131361862;

    public static final int menuRepeatOn = 2131361861;

    public static final int menuSelectAll = 2131361859;

    public static final int menuSetRange = 2131361863;

    public static final int menuShare = 2131361806;

    public static final int menuSort = 2131361807;

    public static final int menu_reset = 2131361927;

    public static final int menu_save = 2131361926;

    public static final int msgFileNameInvalid = 2131361869;

    public static final int msgFileNoExist = 2131361867;

    public static final int msgInternalSDCardOnly = 2131361878;

    public static final int msgMP3Only = 2131361866;

    public static final int msgSameNameFileExist = 2131361868;

    public static final int msgWarringAdvancedSet = 2131361907;

    /**
     * The seven notifyEXIT_ values are contiguous, 2131361883 to 2131361889, but by value they run
     * LIMIT_TIME, NEW_VER, EXIT_BATT_LOW, FREE_SPACE_LOW, FILE_SIZE_LIMIT, SLES_CREATE_FAIL,
     * NOT_ENOUGH_MEMORY.
     */
    public static final int notifyEXIT_EXIT_BATT_LOW = 2131361885;

    public static final int notifyEXIT_FILE_SIZE_LIMIT = 2131361887;

    public static final int notifyEXIT_FREE_SPACE_LOW = 2131361886;

    public static final int notifyEXIT_LIMIT_TIME = 2131361883;

    public static final int notifyEXIT_NEW_VER = 2131361884;

    /**
     * ProgressUpdater passes R.string fields with this name and with notifyEXIT_SLES_CREATE_FAIL
     * to showDeviceError, for endState 6 and 5.
     */
    public static final int notifyEXIT_NOT_ENOUGH_MEMORY = 2131361889;

    public static final int notifyEXIT_SLES_CREATE_FAIL = 2131361888;

    /**
     * notifyRecording, notifyPlaying, notifyRecCompleted and notifyTimerRunning take 2131361879 to
     * 2131361882 in that value order, just below the notifyEXIT_ run.
     */
    public static final int notifyPlaying = 2131361880;

    public static final int notifyRecCompleted = 2131361881;

    public static final int notifyRecording = 2131361879;

    public static final int notifyTimerRunning = 2131361882;

    public static final int off = 2131361827;

    public static final int on = 2131361826;

    public static final int pause = 2131361821;

    public static final int play = 2131361816;

    public static final int popupMsgSetLanguage = 2131361914;

    public static final int progress_dialog_loading = 2131361925;

    public static final int record = 2131361817;

    public static final int reverb = 2131361837;

    public static final int setting = 2131361818;

    public static final int settingDuration = 2131361814;

    public static final int settingFileSorting = 2131361810;

    public static final int settingFileType = 2131361815;

    public static final int settingHideFiles = 2131361877;

    /**
     * The three _Level names run FLAC_Level, OGG_Level, MP3_Level by value, 2131361903 to
     * 2131361905, while the text order puts MP3_Level between the other two.
     */
    public static final int settingItemFLAC_Level = 2131361903;

    public static final int settingItemMP3_Level = 2131361905;

    public static final int settingItemNoiseSuppression = 2131361906;

    public static final int settingItemOGG_Level = 2131361904;

    public static final int settingItemRewFF_Interval = 2131361923;

    public static final int settingItemSetLanguage = 2131361913;

    public static final int settingItemSetNotiIcon = 2131361915;

    public static final int settingItemSetNotiMsg = 2131361919;

    public static final int settingItemSetNotiTitle = 2131361917;

    /**
     * settingItemUsing holds the highest value, 2131361928.
     */
    public static final int settingItemUsing = 2131361928;

    public static final int settingItemWidgetStartIcon = 2131361901;

    public static final int settingItemWidgetStopIcon = 2131361902;

    public static final int settingMICType = 2131361811;

    /**
     * settingMainTitle names take 2131361891 to 2131361895 and settingMainSub names 2131361896 to
     * 2131361900, both in the order Basic, Advanced, Stealth, Widget, Other rather than the text
     * order used here.
     */
    public static final int settingMainSubAdvanced = 2131361897;

    public static final int settingMainSubBasic = 2131361896;

    public static final int settingMainSubOther = 2131361900;

    public static final int settingMainSubStealth = 2131361898;

    public static final int settingMainSubWidget = 2131361899;

    public static final int settingMainTitleAdvanced = 2131361892;

    public static final int settingMainTitleBasic = 2131361891;

    public static final int settingMainTitleOther = 2131361895;

    public static final int settingMainTitleStealth = 2131361893;

    public static final int settingMainTitleWidget = 2131361894;

    public static final int settingMediaScan = 2131361875;

    public static final int settingRateAppMsg = 2131361871;

    public static final int settingSampleRate = 2131361873;

    public static final int settingStorage = 2131361874;

    public static final int settingUpgrade = 2131361872;

    public static final int settingUpgradeMsg = 2131361870;

    public static final int settingVersion = 2131361876;

    public static final int start = 2131361819;

    public static final int stealthNotiMessageInit = 2131361922;

    public static final int stealthNotiTitleInit = 2131361921;

    public static final int stop = 2131361820;

    public static final int strDuration = 2131361831;

    public static final int strFileType = 2131361832;

    public static final int strGeneric = 2131361833;

    public static final int strMICType = 2131361830;

    public static final int strShare = 2131361828;

    public static final int strSort = 2131361829;

    /**
     * unlimited, declared last, holds 2131361825, one past TimerStop.
     */
    public static final int unlimited = 2131361825;
}
