// Stand-in for androidx.media3 (not served by the registry): only the members this app calls; nothing plays.
package androidx.media3.common;

public interface Player {
    void release();
}
