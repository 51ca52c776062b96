// Stand-in for androidx.media3 (not served by the registry): only the members this app calls; nothing plays.
package androidx.media3.session;

import android.content.Context;

import androidx.media3.common.Player;

/** Backed by the platform media session, so the system sees one while it lives. */
public class MediaSession {
    private final android.media.session.MediaSession session;

    private MediaSession(Context context, String id) {
        this.session = new android.media.session.MediaSession(context, id);
    }

    public void release() {
        session.release();
    }

    public static final class Builder {
        private final Context context;
        private String id = "";

        public Builder(Context context, Player player) {
            this.context = context;
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public MediaSession build() {
            return new MediaSession(context, id);
        }
    }
}
