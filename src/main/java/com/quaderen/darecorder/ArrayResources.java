/*
 * Groups int constants under array-related names. Each is a compile-time constant, so Java copies
 * its value into every class that reads it, and those classes must be recompiled if a value
 * changes. Fields are listed by name, not by value, and no two values are the same.
 */
package com.quaderen.darecorder;

public final class ArrayResources {
    public static final int arrFALC_Level = 2131492864;
    public static final int arrMICType = 2131492876;
    public static final int arrMP3_Level = 2131492866;
    public static final int arrNoiseSuppression = 2131492878;
    public static final int arrOGG_Level = 2131492865;
    public static final int arrReverbPreset = 2131492870;
    public static final int arrRewFF_Interval = 2131492869;
    public static final int arrSerringFileSorting = 2131492874;
    public static final int arrSerringFileSortingOrder = 2131492875;
    public static final int arrSerringStorage = 2131492873;
    public static final int arrSetLanguage = 2131492868;
    public static final int arrSettingFileType = 2131492872;
    public static final int arrSettingOnOff = 2131492867;
    public static final int arrSettingSampleRate = 2131492871;
    public static final int arrSpeedMode = 2131492877;
}
