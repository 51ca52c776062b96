package com.solvatec.odp;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Messenger;
import android.os.RemoteException;

/**
 * The calls Extend makes on ExtendService (written by hand in place of an AIDL file). The service
 * runs in the app's process, so Stub.asInterface hands back the service's own binder.
 */
public interface IExtend extends IInterface {

    void setExtras(Bundle extras) throws RemoteException;

    /** Whether navigation is running. */
    boolean isReady() throws RemoteException;

    /** Stops navigation. */
    boolean isConnected() throws RemoteException;

    /** Whether facility (vicinity) downloads are on. */
    boolean isRunning() throws RemoteException;

    void setPosition(double latitude, double longitude, double altitude, int floorId, int placeType) throws RemoteException;

    void setMessenger(Messenger messenger) throws RemoteException;

    void clearMessenger(Messenger messenger) throws RemoteException;

    /** Takes the server URL. */
    void removeTag(String serverUrl) throws RemoteException;

    /** Takes the API key and answers with message 109. */
    void addTag(String apiKey) throws RemoteException;

    /** Log writing on or off. */
    void setEnabled(boolean enabled) throws RemoteException;

    /** Facility (vicinity) downloads on or off. */
    void toggleEnabled(boolean enabled) throws RemoteException;

    /** Starts navigation at a known position. */
    boolean isInRange(double latitude, double longitude, int floorId) throws RemoteException;

    /** Starts navigation. */
    boolean isActive() throws RemoteException;

    abstract class Stub extends Binder implements IExtend {
        private static final String DESCRIPTOR = "com.solvatec.odp.IExtend";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IExtend asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IExtend ? (IExtend) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
