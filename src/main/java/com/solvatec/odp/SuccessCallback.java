package com.solvatec.odp;

/**
 * Completion callback with a success flag and an error message only.
 */
public interface SuccessCallback {
    /**
     * Method to run when the operation finishes
     * @param success True if the operation was successful, otherwise false
     * @param error The error if the operation wasn't successful
     */
    void onComplete(boolean success, String error);
}
