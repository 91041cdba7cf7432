/*
 * Adapts the socket gateway's delegate interface to the browser manager: socket, connect and close
 * forward their arguments unchanged to MimicManager.forBrowser() and return its int array.
 */
package com.torbelix.android.mimic;

import com.torbelix.mimicvpn.MimicSocketGateway;

public class MimicGateway implements MimicSocketGateway.IDelegate {
    @Override
    public int[] socket(int domain, int type, int protocol) {
        return MimicManager.forBrowser().createSocket(domain, type, protocol);
    }

    @Override
    public int[] connect(int socket, int type, byte[] ip, int port) {
        return MimicManager.forBrowser().openSocket(socket, type, ip, port);
    }

    @Override
    public int[] close(int socket) {
        return MimicManager.forBrowser().closeSocket(socket);
    }
}
