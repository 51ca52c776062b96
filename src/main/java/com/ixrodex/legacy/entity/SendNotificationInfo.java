package com.ixrodex.legacy.entity;

import java.util.List;

/**
 * What the admin "send notification" screen offers: who can receive it and where it can link to.
 */
public class SendNotificationInfo {
    private List<ParticipantTypeBean> participantType;
    private List<LinkTypeBean> linkType;

    public List<ParticipantTypeBean> getParticipantType() {
        return participantType;
    }

    public List<LinkTypeBean> getLinkType() {
        return linkType;
    }

    public static class ParticipantTypeBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * A link target; destinationType "option" picks from destinationLink's list, "input" takes text.
     */
    public static class LinkTypeBean {
        private String id;
        private String name;
        private String destinationType;
        private String destinationLink;
        private boolean hasDestinations;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDestinationType() {
            return destinationType;
        }

        public String getDestinationLink() {
            return destinationLink;
        }

        public boolean isHasDestinations() {
            return hasDestinations;
        }
    }
}
