package com.cyrozo.ixrodex.ui.main;

import java.io.File;

/**
 * Receives the file of a picture just taken.
 */
public interface BugFix {
    void onResult(File file);
}
