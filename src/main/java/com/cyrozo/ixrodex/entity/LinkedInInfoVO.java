/*
 * Holds the imported name, email, picture URI and job positions as read-only nested beans. A
 * company name is reached through getPositions().getValues().get(i).getCompany().getName(). No
 * field has an initializer or a setter, so any step can be null and each one must be checked.
 */
package com.cyrozo.ixrodex.entity;

import java.util.List;

/**
 * A LinkedIn profile as imported on the guest registration form.
 */
public class LinkedInInfoVO {
    private String firstname;
    private String lastname;
    private String emailAddress;
    private String upicUri;
    private PositionsBean positions;

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getUpicUri() {
        return upicUri;
    }

    public PositionsBean getPositions() {
        return positions;
    }

    /**
     * getValues returns the stored list itself, so changes made to it show through this object.
     */
    public static class PositionsBean {
        private List<ValuesBeanX> values;

        public List<ValuesBeanX> getValues() {
            return values;
        }

        public static class ValuesBeanX {
            private String title;
            private CompanyBean company;

            public String getTitle() {
                return title;
            }

            public CompanyBean getCompany() {
                return company;
            }

            public static class CompanyBean {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
