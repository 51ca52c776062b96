// Stand-in for the BlenDR positioning engine service (vendor service, not available): answers the
// version (1000) and licence status (1015, nothing licensed) to registered clients, ignores the rest.
package com.solvatec.odp.svc.blendr;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.ArrayList;

public class BlenDR extends Service {
    private final ArrayList<Messenger> clients = new ArrayList<>();
    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper(), this::handle));

    private boolean handle(Message msg) {
        if (msg.what == 1 && msg.replyTo != null) {
            clients.add(msg.replyTo);
            reply(1015, new Bundle());
        } else if (msg.what == 2) {
            clients.remove(msg.replyTo);
        } else if (msg.what == 1000) {
            Bundle b = new Bundle();
            b.putString("version", "stand-in");
            reply(1000, b);
        }
        return true;
    }

    private void reply(int what, Bundle data) {
        for (Messenger client : new ArrayList<>(clients)) {
            Message m = Message.obtain(null, what);
            m.setData(data);
            try {
                client.send(m);
            } catch (RemoteException e) {
                clients.remove(client);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }
}
