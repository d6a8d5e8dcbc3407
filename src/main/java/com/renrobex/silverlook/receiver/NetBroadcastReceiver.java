/*
 * Passes each connectivity-change broadcast on to one NetEvent listener as an int.
 */
package com.renrobex.silverlook.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.renrobex.silverlook.event.NetEvent;

/**
 * Tells its NetEvent the network state on each connectivity broadcast: -1 none, 0 mobile, 1 wifi.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    /**
     * The one listener. Broadcasts are ignored until it is set.
     */
    private NetEvent netEvent;

    public void setNetEvent(NetEvent netEvent) {
        this.netEvent = netEvent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Returns at once when no listener is set or the action is not the connectivity change.
        if (netEvent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A missing or unconnected active network gives -1. Any connected type other than wifi,
        // ethernet included, gives 0.
        if (info == null || !info.isConnected()) {
            netEvent.onNetChange(-1);
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            netEvent.onNetChange(1);
        } else {
            netEvent.onNetChange(0);
        }
    }
}
