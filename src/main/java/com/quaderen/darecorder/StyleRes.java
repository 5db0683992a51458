/*
 * Holds 93 public static final int constants named after styles and themes, and nothing else. They
 * use every value from 2131427328 to 2131427420 exactly once. The declarations are sorted by name
 * as text, so file order and value order differ throughout. These are compile-time constants,
 * which javac copies into each class that reads them; after a value changes here, those classes
 * must be rebuilt for the change to take effect.
 */
package com.quaderen.darecorder;

public final class StyleRes {

    /**
     * AudioFileInfoOverlayText, DaRecorder_ActionBar, Theme_DaRecorder and NewDialog hold the four
     * highest values, 2131427417 to 2131427420, above every name that contains Sherlock.
     */
    public static final int AudioFileInfoOverlayText = 2131427417;

    public static final int DaRecorder_ActionBar = 2131427418;

    /**
     * ProgressUpdater builds its busy Dialog with R.style.NewDialog, a field of the same name.
     */
    public static final int NewDialog = 2131427420;

    /**
     * The eleven Sherlock___ names are scattered across the range, from
     * Sherlock___Widget_ActionBar at 2131427329 to Sherlock___Theme_DarkActionBar at 2131427411.
     */
    public static final int Sherlock___TextAppearance_Small = 2131427398;

    public static final int Sherlock___Theme = 2131427409;

    /**
     * Theme_DarkActionBar is declared before Theme_Light but holds the larger value, 2131427411
     * against 2131427410.
     */
    public static final int Sherlock___Theme_DarkActionBar = 2131427411;

    public static final int Sherlock___Theme_Light = 2131427410;

    public static final int Sherlock___Widget_ActionBar = 2131427329;

    public static final int Sherlock___Widget_ActionMode = 2131427350;

    public static final int Sherlock___Widget_ActivityChooserView = 2131427358;

    public static final int Sherlock___Widget_Holo_DropDownItem = 2131427369;

    public static final int Sherlock___Widget_Holo_ListView = 2131427366;

    public static final int Sherlock___Widget_Holo_Spinner = 2131427363;

    public static final int Sherlock___Widget_SearchAutoCompleteTextView = 2131427379;

    /**
     * The 26 TextAppearance_Sherlock names fill 2131427382 to 2131427408 except 2131427398, which
     * belongs to Sherlock___TextAppearance_Small.
     */
    public static final int TextAppearance_Sherlock = 2131427402;

    public static final int TextAppearance_Sherlock_Light_SearchResult = 2131427406;

    public static final int TextAppearance_Sherlock_Light_SearchResult_Subtitle = 2131427408;

    public static final int TextAppearance_Sherlock_Light_SearchResult_Title = 2131427407;

    public static final int TextAppearance_Sherlock_Light_Small = 2131427400;

    public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Large = 2131427393;

    public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Small = 2131427395;

    public static final int TextAppearance_Sherlock_SearchResult = 2131427403;

    public static final int TextAppearance_Sherlock_SearchResult_Subtitle = 2131427405;

    public static final int TextAppearance_Sherlock_SearchResult_Title = 2131427404;

    public static final int TextAppearance_Sherlock_Small = 2131427399;

    public static final int TextAppearance_Sherlock_Widget_ActionBar_Menu = 2131427382;

    public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle = 2131427385;

    public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle_Inverse = 2131427386;

    /**
     * ActionBar_Title is 2131427383 and its _Inverse is 2131427384, while the Subtitle pair
     * follows at 2131427385 and 2131427386, so value order reverses the text order of Subtitle and
     * Title.
     */
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Title = 2131427383;

    public static final int TextAppearance_Sherlock_Widget_ActionBar_Title_Inverse = 2131427384;

    public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle = 2131427389;

    public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle_Inverse = 2131427390;

    public static final int TextAppearance_Sherlock_Widget_ActionMode_Title = 2131427387;

    public static final int TextAppearance_Sherlock_Widget_ActionMode_Title_Inverse = 2131427388;

    public static final int TextAppearance_Sherlock_Widget_DropDownHint = 2131427401;

    public static final int TextAppearance_Sherlock_Widget_DropDownItem = 2131427397;

    public static final int TextAppearance_Sherlock_Widget_PopupMenu = 2131427391;

    public static final int TextAppearance_Sherlock_Widget_PopupMenu_Large = 2131427392;

    public static final int TextAppearance_Sherlock_Widget_PopupMenu_Small = 2131427394;

    public static final int TextAppearance_Sherlock_Widget_TextView_SpinnerItem = 2131427396;

    public static final int Theme_DaRecorder = 2131427419;

    /**
     * The five Theme_Sherlock names take 2131427412 to 2131427416, with NoActionBar at 2131427415
     * declared after Light_NoActionBar at 2131427416.
     */
    public static final int Theme_Sherlock = 2131427412;

    public static final int Theme_Sherlock_Light = 2131427413;

    public static final int Theme_Sherlock_Light_DarkActionBar = 2131427414;

    public static final int Theme_Sherlock_Light_NoActionBar = 2131427416;

    public static final int Theme_Sherlock_NoActionBar = 2131427415;

    /**
     * Widget, declared among the last names, holds the lowest value, 2131427328.
     */
    public static final int Widget = 2131427328;

    /**
     * Within the ActionBar styles, TabBar, TabText and TabView are declared in that order yet hold
     * 2131427338, 2131427341 and 2131427335.
     */
    public static final int Widget_Sherlock_ActionBar = 2131427330;

    public static final int Widget_Sherlock_ActionBar_Solid = 2131427331;

    public static final int Widget_Sherlock_ActionBar_TabBar = 2131427338;

    public static final int Widget_Sherlock_ActionBar_TabText = 2131427341;

    public static final int Widget_Sherlock_ActionBar_TabView = 2131427335;

    public static final int Widget_Sherlock_ActionButton = 2131427344;

    public static final int Widget_Sherlock_ActionButton_CloseMode = 2131427346;

    public static final int Widget_Sherlock_ActionButton_Overflow = 2131427348;

    public static final int Widget_Sherlock_ActionMode = 2131427351;

    public static final int Widget_Sherlock_ActivityChooserView = 2131427359;

    public static final int Widget_Sherlock_Button_Small = 2131427361;

    public static final int Widget_Sherlock_DropDownItem_Spinner = 2131427370;

    public static final int Widget_Sherlock_Light_ActionBar = 2131427332;

    public static final int Widget_Sherlock_Light_ActionBar_Solid = 2131427333;

    public static final int Widget_Sherlock_Light_ActionBar_Solid_Inverse = 2131427334;

    public static final int Widget_Sherlock_Light_ActionBar_TabBar = 2131427339;

    public static final int Widget_Sherlock_Light_ActionBar_TabBar_Inverse = 2131427340;

    public static final int Widget_Sherlock_Light_ActionBar_TabText = 2131427342;

    public static final int Widget_Sherlock_Light_ActionBar_TabText_Inverse = 2131427343;

    public static final int Widget_Sherlock_Light_ActionBar_TabView = 2131427336;

    public static final int Widget_Sherlock_Light_ActionBar_TabView_Inverse = 2131427337;

    /**
     * ActionButton, ActionButton_CloseMode and ActionButton_Overflow take 2131427344, 2131427346
     * and 2131427348, and their Light_ forms take the odd values 2131427345, 2131427347 and
     * 2131427349.
     */
    public static final int Widget_Sherlock_Light_ActionButton = 2131427345;

    public static final int Widget_Sherlock_Light_ActionButton_CloseMode = 2131427347;

    public static final int Widget_Sherlock_Light_ActionButton_Overflow = 2131427349;

    public static final int Widget_Sherlock_Light_ActionMode = 2131427352;

    public static final int Widget_Sherlock_Light_ActionMode_Inverse = 2131427353;

    public static final int Widget_Sherlock_Light_ActivityChooserView = 2131427360;

    public static final int Widget_Sherlock_Light_Button_Small = 2131427362;

    public static final int Widget_Sherlock_Light_DropDownItem_Spinner = 2131427371;

    /**
     * ListPopupWindow and its Light_ form take 2131427354 and 2131427355, followed by PopupMenu at
     * 2131427356 and Light_PopupMenu at 2131427357.
     */
    public static final int Widget_Sherlock_Light_ListPopupWindow = 2131427355;

    public static final int Widget_Sherlock_Light_ListView_DropDown = 2131427368;

    public static final int Widget_Sherlock_Light_PopupMenu = 2131427357;

    public static final int Widget_Sherlock_Light_PopupWindow_ActionMode = 2131427373;

    /**
     * The ProgressBar names alternate plain and Light in value: 2131427374 and 2131427375, then
     * the _Horizontal pair at 2131427376 and 2131427377.
     */
    public static final int Widget_Sherlock_Light_ProgressBar = 2131427375;

    public static final int Widget_Sherlock_Light_ProgressBar_Horizontal = 2131427377;

    public static final int Widget_Sherlock_Light_SearchAutoCompleteTextView = 2131427381;

    public static final int Widget_Sherlock_Light_Spinner_DropDown_ActionBar = 2131427365;

    public static final int Widget_Sherlock_ListPopupWindow = 2131427354;

    public static final int Widget_Sherlock_ListView_DropDown = 2131427367;

    public static final int Widget_Sherlock_PopupMenu = 2131427356;

    public static final int Widget_Sherlock_PopupWindow_ActionMode = 2131427372;

    public static final int Widget_Sherlock_ProgressBar = 2131427374;

    public static final int Widget_Sherlock_ProgressBar_Horizontal = 2131427376;

    public static final int Widget_Sherlock_SearchAutoCompleteTextView = 2131427380;

    public static final int Widget_Sherlock_Spinner_DropDown_ActionBar = 2131427364;

    /**
     * Widget_Sherlock_TextView_SpinnerItem, declared last, holds 2131427378, one below
     * Sherlock___Widget_SearchAutoCompleteTextView at 2131427379.
     */
    public static final int Widget_Sherlock_TextView_SpinnerItem = 2131427378;
}
