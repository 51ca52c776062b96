// Stand-in for the Zentario map SDK (vendor AAR, not served): loads venues from the venue data
// file (venues.json beside this class) instead of the vendor's map service at host.
package com.zentario.jmapandroidsdk.jcore;

import android.content.Context;

import com.zentario.jmapandroidsdk.components.ActiveVenue;
import com.zentario.jmapandroidsdk.components.Building;
import com.zentario.jmapandroidsdk.components.MapTemplate;
import com.zentario.jmapandroidsdk.components.Venue;
import com.zentario.jmapandroidsdk.components.VenueData;
import com.zentario.jmapandroidsdk.oauth.JAuth;

import java.util.List;

public class JCore {
    final JAuth auth;
    final int customerId;
    final String host;
    final JCoreOptions options;
    private final VenueCollection venueCollection = new VenueCollection();

    public JCore(JAuth auth, Context context, int customerId, String host, JCoreOptions options) {
        this.auth = auth;
        this.customerId = customerId;
        this.host = host;
        this.options = options;
    }

    public void getVenues(OnVenueCollectionReadyCallback cb) {
        try {
            List<ActiveVenue> all = VenueData.all();
            venueCollection.venues = all.toArray(new Venue[0]);
            cb.onSuccess(venueCollection.venues);
        } catch (Exception e) {
            cb.onError(String.valueOf(e.getMessage()));
        }
    }

    public void populateVenueByVenueId(int venueId, OnVenueReadyCallback cb) {
        try {
            ActiveVenue v = VenueData.byId(venueId);
            if (v == null) cb.onError("venue " + venueId + " not found");
            else cb.onSuccess(v);
        } catch (Exception e) {
            cb.onError(String.valueOf(e.getMessage()));
        }
    }

    public void populateBuildingInVenue(ActiveVenue venue, Building building, OnBuildingReadyCallback cb) {
        if (venue == null || building == null) cb.onError("no building");
        else cb.onSuccess(venue);
    }

    public void populateMapTemplate(ActiveVenue venue, OnMapTemplateReadyCallback cb) {
        try {
            MapTemplate t = venue.getDefaultMapTemplateId() == null ? null : VenueData.template(venue.getDefaultMapTemplateId());
            if (t == null) {
                cb.onError("map template not found");
            } else {
                venue.setDefaultMapTemplate(t);
                cb.onSuccess(t);
            }
        } catch (Exception e) {
            cb.onError(String.valueOf(e.getMessage()));
        }
    }

    public VenueCollection getVenueCollection() { return venueCollection; }

    public static class VenueCollection {
        Venue[] venues = new Venue[0];

        public Venue[] getAll() { return venues; }
    }

    public interface OnVenueCollectionReadyCallback {
        void onSuccess(Venue[] venues);

        void onError(String error);
    }

    public interface OnVenueReadyCallback {
        void onSuccess(ActiveVenue venue);

        void onError(String error);
    }

    public interface OnBuildingReadyCallback {
        void onSuccess(ActiveVenue venue);

        void onError(String error);
    }

    public interface OnMapTemplateReadyCallback {
        void onSuccess(MapTemplate template);

        void onError(String error);
    }
}
