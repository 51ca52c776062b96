/*
 * Holds a user's profile, notification preferences, workplace placement and organisation data as
 * public mutable fields, and carries them across Android component or process boundaries through
 * the Parcelable protocol. writeToParcel flattens every field in a fixed sequence, and the Parcel
 * constructor, reached through CREATOR, reads them back in exactly that sequence, so the two lists
 * must always change together. Flags travel as single bytes, except receiveNotifications, which
 * goes through the tagged writeValue path. The getters and setters only read and assign fields
 * without checks, so callers may equally use the public fields directly.
 */
package com.ixrodex.basic;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrodex.attendees.source.entities.OrgStructureData;

import javax.annotation.Nullable;

public class BasicUserEntity implements Parcelable {
    /**
     * Android looks up this static field by the exact name CREATOR when it unparcels the class, so
     * renaming or removing it makes unmarshalling fail. createFromParcel delegates to the Parcel
     * constructor, and newArray only allocates an array of nulls of the requested length for the
     * framework to fill.
     */
    public static final Creator<BasicUserEntity> CREATOR = new Creator<BasicUserEntity>() {
        @Override
        public BasicUserEntity createFromParcel(Parcel in) {
            return new BasicUserEntity(in);
        }

        @Override
        public BasicUserEntity[] newArray(int size) {
            return new BasicUserEntity[size];
        }
    };
    /**
     * Only this flag starts true on a freshly built instance; every other flag, primitive or
     * boxed, defaults to false.
     */
    public boolean allowEmail = true;
    /**
     * Text fields start as empty strings rather than null, yet stay nullable because setters
     * accept null and unparcelling puts null back whenever null was written.
     */
    @Nullable
    public String bio = "";
    @Nullable
    public String image = "";
    @Nullable
    public String regionId = "";
    public boolean notifyLikes = false;
    public boolean notifySurveys = false;
    @Nullable
    public String meridianInviteCode = "";
    public boolean shareMeridianLocation = false;
    @Nullable
    public String meridianUserID = "";
    @Nullable
    public String city = "";
    @Nullable
    public String title = "";
    /**
     * Boxed, and parcelled with writeValue and readValue, which carry a type tag, so a null here
     * survives the round trip, unlike the other boxed flags below.
     */
    public Boolean receiveNotifications = false;
    public boolean isLinkedInShown = false;
    @Nullable
    public String state = "";
    @Nullable
    public String phoneNumber = "";
    @Nullable
    public String location = "";
    @Nullable
    public String followingMe = "";
    @Nullable
    public String email = "";
    public boolean notifyFollowingComments = false;
    @Nullable
    public String companySize = "";
    @Nullable
    public String company = "";
    public boolean notifyFollowingLikes = false;
    @Nullable
    public String schools = "";
    public boolean isPhoneShown = false;
    @Nullable
    public String firstName = "";
    @Nullable
    public String companyIndustry = "";
    @Nullable
    public String lastName = "";
    @Nullable
    public String region = "";
    @Nullable
    public String skills = "";
    @Nullable
    public String linkedInURL = "";
    public boolean notifyComments = false;
    @Nullable
    public String placeMarkId = "";
    @Nullable
    public String role = "";
    @Nullable
    public String building = "";
    @Nullable
    public String cubical = "";
    /**
     * Defaults to an empty OrgStructureData and is nested in the parcel as its own Parcelable;
     * after unparcelling it holds whatever readParcelable produced, which is null if null was
     * written.
     */
    public OrgStructureData orgStructure = new OrgStructureData();
    @Nullable
    public String timezone = "";
    @Nullable
    public String hireDate = "";
    @Nullable
    public String costCenterId = "";
    @Nullable
    public String employeeGroupName = "";
    @Nullable
    public String employeeGroupId = "";
    @Nullable
    public String mgmtLevel = "";
    @Nullable
    public String department = "";
    @Nullable
    public String unit = "";
    @Nullable
    public String mapId = "";
    /**
     * Boxed but parcelled as one byte, so writeToParcel unboxes it; it must hold true or false,
     * not null, at the moment the entity is written.
     */
    public Boolean locationSharing = false;
    @Nullable
    public String neighborhood = "";
    @Nullable
    public String confidanielDomain = "";
    @Nullable
    public String homeCampus = "";
    @Nullable
    public String homeCampusName = "";
    /**
     * Uses the same one-byte encoding and non-null requirement at write time as locationSharing.
     */
    public Boolean isRequesterAddedAsFavorite = false;

    /**
     * Leaves every field at its initializer, giving empty strings, false flags except allowEmail,
     * and an empty OrgStructureData.
     */
    public BasicUserEntity() {
    }

    /**
     * Parcel keeps no field names, so values must be read in exactly the order writeToParcel
     * emitted them; one read out of step shifts every later field and corrupts or fails the rest.
     * Field initializers run before this body and are all overwritten, so none of those defaults
     * survive unparcelling.
     */
    public BasicUserEntity(Parcel in) {
        // A flag comes back as one byte compared with zero: a written 1 yields true, a written 0
        // yields false.
        allowEmail = in.readByte() != 0;
        bio = in.readString();
        image = in.readString();
        regionId = in.readString();
        notifyLikes = in.readByte() != 0;
        notifySurveys = in.readByte() != 0;
        meridianInviteCode = in.readString();
        shareMeridianLocation = in.readByte() != 0;
        meridianUserID = in.readString();
        city = in.readString();
        title = in.readString();
        // Must use readValue to match the tagged writeValue on the write side, not readByte; the
        // cast gives null when null was written.
        receiveNotifications = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isLinkedInShown = in.readByte() != 0;
        state = in.readString();
        phoneNumber = in.readString();
        location = in.readString();
        followingMe = in.readString();
        email = in.readString();
        notifyFollowingComments = in.readByte() != 0;
        companySize = in.readString();
        company = in.readString();
        notifyFollowingLikes = in.readByte() != 0;
        schools = in.readString();
        isPhoneShown = in.readByte() != 0;
        firstName = in.readString();
        companyIndustry = in.readString();
        lastName = in.readString();
        region = in.readString();
        skills = in.readString();
        linkedInURL = in.readString();
        notifyComments = in.readByte() != 0;
        placeMarkId = in.readString();
        role = in.readString();
        building = in.readString();
        cubical = in.readString();
        // The OrgStructureData class loader is passed so the class name written ahead of the
        // nested object's contents can be resolved.
        orgStructure = in.readParcelable(OrgStructureData.class.getClassLoader());
        timezone = in.readString();
        hireDate = in.readString();
        costCenterId = in.readString();
        employeeGroupName = in.readString();
        employeeGroupId = in.readString();
        mgmtLevel = in.readString();
        department = in.readString();
        unit = in.readString();
        mapId = in.readString();
        // The byte is auto-boxed into the Boolean field, so after unparcelling this flag is never
        // null even though its type allows null.
        locationSharing = in.readByte() != 0;
        neighborhood = in.readString();
        confidanielDomain = in.readString();
        homeCampus = in.readString();
        homeCampusName = in.readString();
        // Last value of the layout, mirroring the final write; a new field has to be added at the
        // same position here and in writeToParcel.
        isRequesterAddedAsFavorite = in.readByte() != 0;
    }

    /**
     * Primitive flags use is-prefixed getters while the boxed flags further down use get-prefixed
     * ones; no accessor in the class validates its argument.
     */
    public boolean isAllowEmail() {
        return allowEmail;
    }

    public void setAllowEmail(boolean allowEmail) {
        this.allowEmail = allowEmail;
    }

    @Nullable
    public String getBio() {
        return bio;
    }

    public void setBio(@Nullable String bio) {
        this.bio = bio;
    }

    @Nullable
    public String getImage() {
        return image;
    }

    public void setImage(@Nullable String image) {
        this.image = image;
    }

    @Nullable
    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(@Nullable String regionId) {
        this.regionId = regionId;
    }

    public boolean isNotifyLikes() {
        return notifyLikes;
    }

    public void setNotifyLikes(boolean notifyLikes) {
        this.notifyLikes = notifyLikes;
    }

    public boolean isNotifySurveys() {
        return notifySurveys;
    }

    public void setNotifySurveys(boolean notifySurveys) {
        this.notifySurveys = notifySurveys;
    }

    @Nullable
    public String getMeridianInviteCode() {
        return meridianInviteCode;
    }

    public void setMeridianInviteCode(@Nullable String meridianInviteCode) {
        this.meridianInviteCode = meridianInviteCode;
    }

    public boolean isShareMeridianLocation() {
        return shareMeridianLocation;
    }

    public void setShareMeridianLocation(boolean shareMeridianLocation) {
        this.shareMeridianLocation = shareMeridianLocation;
    }

    @Nullable
    public String getMeridianUserID() {
        return meridianUserID;
    }

    public void setMeridianUserID(@Nullable String meridianUserID) {
        this.meridianUserID = meridianUserID;
    }

    @Nullable
    public String getCity() {
        return city;
    }

    public void setCity(@Nullable String city) {
        this.city = city;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    /**
     * Returns the boxed value as stored, which may be null after setReceiveNotifications(null) or
     * after unparcelling a written null; unboxing it at the call site would then throw.
     */
    public Boolean getReceiveNotifications() {
        return receiveNotifications;
    }

    public void setReceiveNotifications(Boolean receiveNotifications) {
        this.receiveNotifications = receiveNotifications;
    }

    public boolean isLinkedInShown() {
        return isLinkedInShown;
    }

    /**
     * Assigns the field without this because the parameter name lacks the is prefix and so does
     * not shadow it.
     */
    public void setLinkedInShown(boolean linkedInShown) {
        isLinkedInShown = linkedInShown;
    }

    @Nullable
    public String getState() {
        return state;
    }

    public void setState(@Nullable String state) {
        this.state = state;
    }

    @Nullable
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(@Nullable String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Nullable
    public String getLocation() {
        return location;
    }

    public void setLocation(@Nullable String location) {
        this.location = location;
    }

    @Nullable
    public String getFollowingMe() {
        return followingMe;
    }

    public void setFollowingMe(@Nullable String followingMe) {
        this.followingMe = followingMe;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    public void setEmail(@Nullable String email) {
        this.email = email;
    }

    public boolean isNotifyFollowingComments() {
        return notifyFollowingComments;
    }

    public void setNotifyFollowingComments(boolean notifyFollowingComments) {
        this.notifyFollowingComments = notifyFollowingComments;
    }

    @Nullable
    public String getCompanySize() {
        return companySize;
    }

    public void setCompanySize(@Nullable String companySize) {
        this.companySize = companySize;
    }

    @Nullable
    public String getCompany() {
        return company;
    }

    public void setCompany(@Nullable String company) {
        this.company = company;
    }

    public boolean isNotifyFollowingLikes() {
        return notifyFollowingLikes;
    }

    public void setNotifyFollowingLikes(boolean notifyFollowingLikes) {
        this.notifyFollowingLikes = notifyFollowingLikes;
    }

    @Nullable
    public String getSchools() {
        return schools;
    }

    public void setSchools(@Nullable String schools) {
        this.schools = schools;
    }

    public boolean isPhoneShown() {
        return isPhoneShown;
    }

    /**
     * Same naming pattern as setLinkedInShown: the differing parameter name lets the field be
     * assigned without this.
     */
    public void setPhoneShown(boolean phoneShown) {
        isPhoneShown = phoneShown;
    }

    @Nullable
    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(@Nullable String firstName) {
        this.firstName = firstName;
    }

    @Nullable
    public String getCompanyIndustry() {
        return companyIndustry;
    }

    public void setCompanyIndustry(@Nullable String companyIndustry) {
        this.companyIndustry = companyIndustry;
    }

    @Nullable
    public String getLastName() {
        return lastName;
    }

    public void setLastName(@Nullable String lastName) {
        this.lastName = lastName;
    }

    @Nullable
    public String getRegion() {
        return region;
    }

    public void setRegion(@Nullable String region) {
        this.region = region;
    }

    @Nullable
    public String getSkills() {
        return skills;
    }

    public void setSkills(@Nullable String skills) {
        this.skills = skills;
    }

    @Nullable
    public String getLinkedInURL() {
        return linkedInURL;
    }

    public void setLinkedInURL(@Nullable String linkedInURL) {
        this.linkedInURL = linkedInURL;
    }

    public boolean isNotifyComments() {
        return notifyComments;
    }

    public void setNotifyComments(boolean notifyComments) {
        this.notifyComments = notifyComments;
    }

    @Nullable
    public String getPlaceMarkId() {
        return placeMarkId;
    }

    public void setPlaceMarkId(@Nullable String placeMarkId) {
        this.placeMarkId = placeMarkId;
    }

    @Nullable
    public String getRole() {
        return role;
    }

    public void setRole(@Nullable String role) {
        this.role = role;
    }

    @Nullable
    public String getBuilding() {
        return building;
    }

    public void setBuilding(@Nullable String building) {
        this.building = building;
    }

    @Nullable
    public String getCubical() {
        return cubical;
    }

    public void setCubical(@Nullable String cubical) {
        this.cubical = cubical;
    }

    /**
     * Returns the stored reference directly, so changes made through it show up in this entity and
     * in any parcel written from it afterwards.
     */
    public OrgStructureData getOrgStructure() {
        return orgStructure;
    }

    /**
     * Accepts null; writeParcelable then writes a null marker and the reader restores null rather
     * than an empty OrgStructureData.
     */
    public void setOrgStructure(OrgStructureData orgStructure) {
        this.orgStructure = orgStructure;
    }

    @Nullable
    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(@Nullable String timezone) {
        this.timezone = timezone;
    }

    @Nullable
    public String getHireDate() {
        return hireDate;
    }

    public void setHireDate(@Nullable String hireDate) {
        this.hireDate = hireDate;
    }

    @Nullable
    public String getCostCenterId() {
        return costCenterId;
    }

    public void setCostCenterId(@Nullable String costCenterId) {
        this.costCenterId = costCenterId;
    }

    @Nullable
    public String getEmployeeGroupName() {
        return employeeGroupName;
    }

    public void setEmployeeGroupName(@Nullable String employeeGroupName) {
        this.employeeGroupName = employeeGroupName;
    }

    @Nullable
    public String getEmployeeGroupId() {
        return employeeGroupId;
    }

    public void setEmployeeGroupId(@Nullable String employeeGroupId) {
        this.employeeGroupId = employeeGroupId;
    }

    @Nullable
    public String getMgmtLevel() {
        return mgmtLevel;
    }

    public void setMgmtLevel(@Nullable String mgmtLevel) {
        this.mgmtLevel = mgmtLevel;
    }

    @Nullable
    public String getDepartment() {
        return department;
    }

    public void setDepartment(@Nullable String department) {
        this.department = department;
    }

    @Nullable
    public String getUnit() {
        return unit;
    }

    public void setUnit(@Nullable String unit) {
        this.unit = unit;
    }

    @Nullable
    public String getMapId() {
        return mapId;
    }

    public void setMapId(@Nullable String mapId) {
        this.mapId = mapId;
    }

    /**
     * Returns the stored Boolean; after unparcelling it is always non-null, but a null set through
     * setLocationSharing is kept as is.
     */
    public Boolean getLocationSharing() {
        return locationSharing;
    }

    /**
     * Accepts null, but the entity must not be parcelled while this holds null, because
     * writeToParcel unboxes it.
     */
    public void setLocationSharing(Boolean locationSharing) {
        this.locationSharing = locationSharing;
    }

    @Nullable
    public String getNeighborhood() {
        return neighborhood;
    }

    public void setNeighborhood(@Nullable String neighborhood) {
        this.neighborhood = neighborhood;
    }

    @Nullable
    public String getConfidanielDomain() {
        return confidanielDomain;
    }

    public void setConfidanielDomain(@Nullable String confidanielDomain) {
        this.confidanielDomain = confidanielDomain;
    }

    @Nullable
    public String getHomeCampus() {
        return homeCampus;
    }

    public void setHomeCampus(@Nullable String homeCampus) {
        this.homeCampus = homeCampus;
    }

    @Nullable
    public String getHomeCampusName() {
        return homeCampusName;
    }

    public void setHomeCampusName(@Nullable String homeCampusName) {
        this.homeCampusName = homeCampusName;
    }

    /**
     * Same boxed, byte-encoded flag as getLocationSharing, so the same non-null rule applies
     * before writing.
     */
    public Boolean getRequesterAddedAsFavorite() {
        return isRequesterAddedAsFavorite;
    }

    public void setRequesterAddedAsFavorite(Boolean requesterAddedAsFavorite) {
        isRequesterAddedAsFavorite = requesterAddedAsFavorite;
    }

    /**
     * Returns 0, declaring no special content kinds such as file descriptors for this parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the exact sequence the Parcel constructor reads back, so adding,
     * removing or reordering a line here needs the matching change there. The flags argument is
     * used only for the nested orgStructure write.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag becomes a single byte, 1 for true and 0 for false; for example allowEmail true
        // writes 1, which the reader turns back into true by comparing with zero.
        dest.writeByte((byte) (allowEmail ? 1 : 0));
        // writeString records null distinctly from the empty string, so a null field reads back as
        // null and an empty one as empty.
        dest.writeString(bio);
        dest.writeString(image);
        dest.writeString(regionId);
        dest.writeByte((byte) (notifyLikes ? 1 : 0));
        dest.writeByte((byte) (notifySurveys ? 1 : 0));
        dest.writeString(meridianInviteCode);
        dest.writeByte((byte) (shareMeridianLocation ? 1 : 0));
        dest.writeString(meridianUserID);
        dest.writeString(city);
        dest.writeString(title);
        // Tagged write that also covers null; it pairs with readValue in the constructor and takes
        // more bytes than the one-byte flags.
        dest.writeValue(receiveNotifications);
        dest.writeByte((byte) (isLinkedInShown ? 1 : 0));
        dest.writeString(state);
        dest.writeString(phoneNumber);
        dest.writeString(location);
        dest.writeString(followingMe);
        dest.writeString(email);
        dest.writeByte((byte) (notifyFollowingComments ? 1 : 0));
        dest.writeString(companySize);
        dest.writeString(company);
        dest.writeByte((byte) (notifyFollowingLikes ? 1 : 0));
        dest.writeString(schools);
        dest.writeByte((byte) (isPhoneShown ? 1 : 0));
        dest.writeString(firstName);
        dest.writeString(companyIndustry);
        dest.writeString(lastName);
        dest.writeString(region);
        dest.writeString(skills);
        dest.writeString(linkedInURL);
        dest.writeByte((byte) (notifyComments ? 1 : 0));
        dest.writeString(placeMarkId);
        dest.writeString(role);
        dest.writeString(building);
        dest.writeString(cubical);
        // Stores the nested object's class name and then its own fields, passing flags through; a
        // null orgStructure is written as a null marker.
        dest.writeParcelable(orgStructure, flags);
        dest.writeString(timezone);
        dest.writeString(hireDate);
        dest.writeString(costCenterId);
        dest.writeString(employeeGroupName);
        dest.writeString(employeeGroupId);
        dest.writeString(mgmtLevel);
        dest.writeString(department);
        dest.writeString(unit);
        dest.writeString(mapId);
        // Unboxes the Boolean through the ternary, so a null here throws NullPointerException and
        // the parcel write stops partway.
        dest.writeByte((byte) (locationSharing ? 1 : 0));
        dest.writeString(neighborhood);
        dest.writeString(confidanielDomain);
        dest.writeString(homeCampus);
        dest.writeString(homeCampusName);
        // Final write, matched by the final read in the constructor; isRequesterAddedAsFavorite is
        // unboxed here just like locationSharing.
        dest.writeByte((byte) (isRequesterAddedAsFavorite ? 1 : 0));
    }
}
