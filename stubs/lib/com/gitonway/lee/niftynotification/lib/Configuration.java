// Stand-in for NiftyNotification (outside code, not served): small working replacement. The banner
// style; heights and paddings are in dp, colours are "#RRGGBB" / "#AARRGGBB" strings.
package com.gitonway.lee.niftynotification.lib;

import android.view.Gravity;

public class Configuration {
    final String backgroundColor;
    final long displayDuration;
    final String textColor;
    final int textPadding;
    final int viewHeight;
    final int textLines;
    final int textGravity;

    Configuration(Builder builder) {
        this.backgroundColor = builder.backgroundColor;
        this.displayDuration = builder.displayDuration;
        this.textColor = builder.textColor;
        this.textPadding = builder.textPadding;
        this.viewHeight = builder.viewHeight;
        this.textLines = builder.textLines;
        this.textGravity = builder.textGravity;
    }

    public static class Builder {
        private String backgroundColor = "#FF444444";
        private long displayDuration = 1500;
        private String textColor = "#FFFFFFFF";
        private int textPadding = 5;
        private int viewHeight = 48;
        private int textLines = 2;
        private int textGravity = Gravity.CENTER;

        public Builder() {
        }

        public Builder setBackgroundColor(String color) {
            this.backgroundColor = color;
            return this;
        }

        /** The time the banner stays, in milliseconds (the library spells the name this way). */
        public Builder setDispalyDuration(long millis) {
            this.displayDuration = millis;
            return this;
        }

        public Builder setTextColor(String color) {
            this.textColor = color;
            return this;
        }

        public Builder setTextPadding(int dp) {
            this.textPadding = dp;
            return this;
        }

        public Builder setViewHeight(int dp) {
            this.viewHeight = dp;
            return this;
        }

        public Builder setTextLines(int lines) {
            this.textLines = lines;
            return this;
        }

        public Builder setTextGravity(int gravity) {
            this.textGravity = gravity;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
