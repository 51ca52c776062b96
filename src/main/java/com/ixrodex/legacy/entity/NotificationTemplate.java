package com.ixrodex.legacy.entity;

import java.util.List;

/**
 * The venue's ready-made notifications.
 */
public class NotificationTemplate {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String subject;
        private String message;
        private String participantType;
        private String linkType;
        private String linkTo;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSubject() {
            return subject;
        }

        public String getMessage() {
            return message;
        }

        public String getParticipantType() {
            return participantType;
        }

        public String getLinkType() {
            return linkType;
        }

        public String getLinkTo() {
            return linkTo;
        }
    }
}
