package com.solvatec.odp;

/**
 * Result callback that carries a value, a success flag and an error message.
 */
public interface ObjectCallback<T> {
    /**
     * Method to run when the operation finishes
     * @param object The resulting object
     * @param success True if the operation was successful, otherwise false
     * @param error The error if the operation wasn't successful
     */
    void onComplete(T object, boolean success, String error);
}
