/*
 * Plain holder of the social-mapping answers: company, title, location, skills and schools as
 * strings, plus an on or off flag.
 */
package com.cyrozo.ixrodex.ui.socailmap;

/**
 * The social-mapping answers sent with a profile update.
 */
public class SMdata {
    public String companyName;
    public String companySize_code;
    public String comoanyIndustry_code;
    public String yourTitle;
    public String yourStateCode;
    public String yourCountryCode;
    public String yourCity;
    public String yourSkills;
    public String yourSchools;
    public boolean isSocialMapping;
}
