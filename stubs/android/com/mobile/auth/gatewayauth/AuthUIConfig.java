/*
 * Stand-in for the Aliyun phone-number authentication (one-key login) SDK class of the same name.
 * That SDK is not served by any package registry, so the build compiles this plain version: it
 * declares only the members the app calls, and one-key login reports itself unavailable.
 */
package com.mobile.auth.gatewayauth;

import android.graphics.drawable.Drawable;

public class AuthUIConfig {

    private AuthUIConfig() {
    }

    /**
     * Every setter in this stub ignores its arguments and just returns the same builder, so create
     * gives an AuthUIConfig that holds no settings at all, unlike the Aliyun SDK, whose builder
     * keeps these values to lay out and style its one-key login page.
     */
    public static class Builder {

        public Builder setLightColor(boolean value) {
            return this;
        }

        public Builder setDialogBottom(boolean value) {
            return this;
        }

        public Builder setPackageName(String value) {
            return this;
        }

        public Builder setNavText(String value) {
            return this;
        }

        public Builder setNavTextColor(int value) {
            return this;
        }

        public Builder setNavTextSizeDp(int value) {
            return this;
        }

        public Builder setNavColor(int value) {
            return this;
        }

        public Builder setNavReturnImgDrawable(Drawable value) {
            return this;
        }

        public Builder setWebNavColor(int value) {
            return this;
        }

        public Builder setWebNavTextColor(int value) {
            return this;
        }

        public Builder setWebNavTextSizeDp(int value) {
            return this;
        }

        public Builder setWebViewStatusBarColor(int value) {
            return this;
        }

        public Builder setWebNavReturnImgDrawable(Drawable value) {
            return this;
        }

        public Builder setAppPrivacyOne(String value, String second) {
            return this;
        }

        public Builder setAppPrivacyColor(int value, int second) {
            return this;
        }

        public Builder setPrivacyTextSizeDp(int value) {
            return this;
        }

        public Builder setPrivacyState(boolean value) {
            return this;
        }

        public Builder setVendorPrivacyPrefix(String value) {
            return this;
        }

        public Builder setVendorPrivacySuffix(String value) {
            return this;
        }

        public Builder setCheckboxHidden(boolean value) {
            return this;
        }

        public Builder setSwitchAccHidden(boolean value) {
            return this;
        }

        public Builder setLogoWidth(int value) {
            return this;
        }

        public Builder setLogoHeight(int value) {
            return this;
        }

        public Builder setLogoImgDrawable(Drawable value) {
            return this;
        }

        public Builder setNumberSizeDp(int value) {
            return this;
        }

        public Builder setSloganTextSizeDp(int value) {
            return this;
        }

        public Builder setSloganTextColor(int value) {
            return this;
        }

        public Builder setLogBtnWidth(int value) {
            return this;
        }

        public Builder setLogBtnMarginLeftAndRight(int value) {
            return this;
        }

        public Builder setLogBtnHeight(int value) {
            return this;
        }

        public Builder setLogBtnTextSizeDp(int value) {
            return this;
        }

        public Builder setDialogWidth(int value) {
            return this;
        }

        public Builder setDialogHeight(int value) {
            return this;
        }

        public Builder setScreenOrientation(int value) {
            return this;
        }

        public Builder setAuthPageActIn(String value, String second) {
            return this;
        }

        public Builder setAuthPageActOut(String value, String second) {
            return this;
        }

        public Builder setNavHidden(boolean value) {
            return this;
        }

        public Builder setNavReturnHidden(boolean value) {
            return this;
        }

        public Builder setPrivacyOffsetY_B(int value) {
            return this;
        }

        public Builder setLogoOffsetY(int value) {
            return this;
        }

        public Builder setNumFieldOffsetY(int value) {
            return this;
        }

        public Builder setSloganOffsetY(int value) {
            return this;
        }

        public Builder setLogBtnOffsetY(int value) {
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig();
        }
    }
}
