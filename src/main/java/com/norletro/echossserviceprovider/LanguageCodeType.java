/*
 * Holds language codes 1 to 5 as instance fields, so reading one needs an object.
 */
package com.norletro.echossserviceprovider;

public class LanguageCodeType {
    public final int KOREAN = 1;
    public final int ENGLISH = 2;
    public final int CHINESE = 3;
    public final int TAIWAN = 4;
    public final int JAPANESE = 5;
}
