package com.quaderen.darecorder;

import android.os.Bundle;

/**
 * Maintains extrinsic info of a tab's construct
 */
final class TabInfo {
	//fields
    private final String tag;
    final Class fragmentClass;
    final Bundle arguments;
    
    TabInfo(String tag, Class fragmentClass, Bundle arguments) {
        this.tag = tag;
        this.fragmentClass = fragmentClass;
        this.arguments = arguments;
    }
}
