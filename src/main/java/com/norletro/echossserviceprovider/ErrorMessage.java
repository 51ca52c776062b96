/*
 * Holds one cached instance tagged with a language code, and a static lookup from the service's
 * error codes to English texts.
 */
package com.norletro.echossserviceprovider;

/**
 * Texts of the stamp service's error codes ESP01 to ESP09.
 */
class ErrorMessage {
    private static ErrorMessage instance;
    private final int language;

    private ErrorMessage(int language) {
        this.language = language;
    }

    static synchronized ErrorMessage getInstance(int language) {
        // The cached instance is kept only while its language matches. getInstance(1) followed by
        // getInstance(2) returns two different objects, and the first one is dropped.
        if (instance == null || instance.language != language) instance = new ErrorMessage(language);
        return instance;
    }

    /**
     * Codes must match exactly, case included, so "esp01" or any unlisted code gets the default
     * text. A null code throws NullPointerException from the string switch.
     */
    static String getMessage(String code) {
        switch (code) {
            case "ESP01":
                return "The region code is not valid.";
            case "ESP02":
                return "The licence id is not valid.";
            case "ESP03":
                return "The network is not available.";
            case "ESP04":
                return "The server's answer could not be read.";
            case "ESP05":
                return "The background color is not valid.";
            case "ESP06":
                return "The background opacity is not valid.";
            case "ESP07":
                return "The description could not be encoded.";
            case "ESP08":
                return "The loading flag is not valid.";
            case "ESP09":
                return "The icon flag is not valid.";
            default:
                return "Unknown error.";
        }
    }
}
