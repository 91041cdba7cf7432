package com.torbelix.mimicvpn;

/**
 * Stand-in for the browser engine's Mimic socket gateway (native engine code, not served): the engine
 * sends its socket, connect and close calls to the delegate set here. Holds the delegate only.
 */
public final class MimicSocketGateway {

    /** Each call answers {tunnel state, result}. */
    public interface IDelegate {
        int[] socket(int domain, int type, int protocol);

        int[] connect(int socket, int type, byte[] ip, int port);

        int[] close(int socket);
    }

    private static volatile IDelegate delegate;

    private MimicSocketGateway() {
    }

    /** A null delegate detaches the gateway. */
    public static void setDelegate(final IDelegate newDelegate) {
        delegate = newDelegate;
    }
}
