/*
 * Stand-in for the Aliyun phone-number authentication (one-key login) SDK class of the same name.
 * That SDK is not served by any package registry, so the build compiles this plain version: it
 * declares only the members the app calls, and one-key login reports itself unavailable.
 */
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {

    private View rootView;

    public abstract void onViewCreated(View view);

    public View getRootView() {
        return rootView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }
}
