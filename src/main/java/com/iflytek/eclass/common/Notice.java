/*
 * Immutable message made of a numeric code and display text, built through the nested Builder. The
 * code is fixed when the Builder is created; the text defaults to an empty string and setText
 * replaces it. build copies both into a new Notice, so later setText calls on the same Builder
 * leave Notices already built unchanged.
 */
package com.iflytek.eclass.common;

/**
 * UI 层显示的消息
 */
public class Notice {
    private final int code;
    private final String text;

    private Notice(Builder builder) {
        this.code = builder.code;
        this.text = builder.text;

    }

    public int getCode() {
        return this.code;
    }

    public String getText() {
        return this.text;
    }

    public static class Builder {
        private final int code;
        private String text = "";

        public Builder(int code) {
            this.code = code;
        }

        /**
         * Can store null, which the MessageConfig show methods treat as no text.
         */
        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Notice build() {
            return new Notice(this);
        }
    }
}
