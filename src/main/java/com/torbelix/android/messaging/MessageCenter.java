/*
 * Keeps a Centrifuge websocket connection open, driven by a JWT access token, and dispatches the
 * messages it pushes. init restores the last-seen message timestamp, watches auth state and the
 * stored MessengerSetup, and onSetupChanged then either connects, resubscribes or asks for a new
 * token. A refresh response is verified and parsed into a MessengerSetup that is saved to
 * preferences, and the next refresh is scheduled about a minute before the token expires.
 * Published and history messages are parsed into RawMessage, advance the persisted timestamp, and
 * go to a handler from MessageHandler.create. The subscriptions map is shared with client
 * callbacks, and every access to it locks the map itself.
 */
package com.torbelix.android.messaging;

import android.util.Base64;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ProcessLifecycleOwner;

import centrifuge.Centrifuge;
import centrifuge.Client;
import centrifuge.Config;
import centrifuge.ConnectEvent;
import centrifuge.DisconnectEvent;
import centrifuge.HistoryData;
import centrifuge.PublishEvent;
import centrifuge.Subscription;

import com.torbelix.android.client.AuthOp;
import com.torbelix.android.client.model.AuthState;
import com.torbelix.android.client.model.ClientVM;
import com.torbelix.android.client.model.ProfileUtils;
import com.torbelix.android.client.model.Session;
import com.torbelix.android.jobs.AuthOpRequest;
import com.torbelix.android.repo.props.Globals;
import com.torbelix.android.repo.props.MessagingPrefs;
import com.torbelix.android.repo.props.entities.MessengerSetup;
import com.torbelix.android.utils.AppExecutor;
import com.torbelix.android.utils.livedata.SingleFireLiveData;

import gotentacrypto.Gotentacrypto;
import gotentacrypto.JWTToken;

import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
@SuppressWarnings({"rawtypes", "unchecked"})
public class MessageCenter {
    // The static entry points init, refresh and toggle all act on this single instance.
    private static final MessageCenter instance = new MessageCenter();

    private static final String CGO_HOST = "wss://cgo.messaging.example/connection/websocket";

    // Both "" and "none" mean the data member is JSON text; "base64" and "b64" mean it is base64
    // of UTF-8 JSON.
    private static final String ENCODING_NONE = "";
    private static final String ENCODING_PLAIN = "none";
    private static final String ENCODING_BASE64 = "base64";
    private static final String ENCODING_B64 = "b64";

    private static final long READ_TIMEOUT = 5000L;
    private static final long WRITE_TIMEOUT = 5000L;
    // Two minutes; onRefresh also uses this as the threshold for fetching a new token.
    private static final long PING_INTERVAL = 2 * 60 * 1000L;

    // Channel name to live subscription; entries are removed again by the error and unsubscribe
    // callbacks.
    private final HashMap<String, Subscription> subscriptions = new HashMap<>();
    private volatile MessengerSetup setup;
    private volatile Client client;
    private volatile boolean connected;
    // Last auth state seen, -1 until init reads it.
    private int state = -1;
    // Timestamp of the newest message processed, persisted under the historyTimestamp key; history
    // items at or below it are skipped.
    private double lastHistory;
    private MessageHandlerFactory messageHandlerFactory;

    private MessageCenter() {
    }

    @Inject
    public MessageCenter(final MessagingRepository messagingRepository, final MessageHandlerFactory messageHandlerFactory) {
        this.messageHandlerFactory = messageHandlerFactory;
    }

    /** Handles a message pushed from the given source; true when a handler took it. */
    public boolean handleMessage(final String source, final byte[] data) throws Exception {
        if (data == null) return false;
        final MessageHandler handler = messageHandlerFactory.create(
                new com.torbelix.android.messaging.RawMessage(new String(data, StandardCharsets.UTF_8)));
        if (handler == null) return false;
        handler.handleMessage();
        return true;
    }

    public static void init() {
        // Stored as a string with a "0" default; 0 means no history has been seen yet, which
        // triggers the first-subscribe path in setupSubscription.
        instance.lastHistory = Double.parseDouble(Globals.getString("tenta-messaging.historyTimestamp", "0"));
        instance.state = ClientVM.getClient().getState();
        ClientVM.getInstance().stateLiveData.observe(ProcessLifecycleOwner.get(), (Observer<Integer>) instance::onAuthStateChanged);
        instance.startMessenger();
    }

    public static void refresh() {
        instance.refreshToken();
    }

    public static void toggle() {
        if (!instance.connected)
            instance.startMessenger();
        else
            instance.stopMessenger();
    }

    /* internal */

    private void onAuthStateChanged(final int state) {
        // Only a change of auth level forces a fresh token; changes within the same level are
        // ignored.
        if (AuthState.Helper.areDifferentLevels(this.state, state)) {
            this.state = state;
            refreshToken(0);
        }
    }

    private void startMessenger() {
        final LiveData<MessengerSetup> data = MessagingPrefs.loadMessengerSetup();
        final LifecycleOwner lco = ProcessLifecycleOwner.get();
        // Clears earlier observers so repeated init or toggle calls don't stack callbacks on the
        // same LiveData.
        data.removeObservers(lco);
        data.observe(lco, this::onSetupChanged);
    }

    private void onSetupChanged(final MessengerSetup messengerSetup) {
        // Ignores null, and ignores a setup equal to the current one while connected.
        if (messengerSetup != null && (!connected || !messengerSetup.equals(setup))) {
            // A previous, still-unexpired setup while disconnected means the token is usable, so
            // the client connects on the sync thread without a refresh.
            if (setup != null && !connected && setup.getExpirationTime() > System.currentTimeMillis()) {
                setup = messengerSetup;
                AppExecutor.syncThread().execute(this::connect);
            }
            else if (connected) {
                // While connected, the setup is adopted only when its channels differ, and then
                // all channels are resubscribed.
                if (messengerSetup.channelsDiffer(setup)) {
                    setup = messengerSetup;
                    subscribeAll();
                }
            }
            else {
                // No usable previous setup, so a new token is requested first; the connection
                // follows once the new setup arrives.
                setup = messengerSetup;
                refreshToken();
            }
        }
    }

    private void stopMessenger() {
        disconnect();
    }

    /* commands */

    private void refreshToken() {
        refreshToken(0L);
    }

    // Direct calls pass 0; onRefreshResponse passes the minutes left before expiry, minus one.
    private void refreshToken(final long ttl) {
        final Session cSession = ClientVM.getClientSession();
        // A signed-in client (state 1 with a session) refreshes with its refresh token; everyone
        // else refreshes as a guest, keyed by the installation id.
        final SingleFireLiveData<AuthOpRequest.AuthResponse> ao =
                (ClientVM.getClient().getState() == 1 && cSession!=null)
                        ? AuthOpRequest.of(AuthOp.REFRESH_CLIENT, ttl).load(ClientVM.getClientSession().refreshToken)
                        : AuthOpRequest.of(AuthOp.REFRESH_GUEST,  ttl).load(Globals.getInstallationId());
        // Only the first response is used, and it is handled off the main thread.
        ao.onFirst(response -> AppExecutor.syncThread().execute(() -> onRefreshResponse(response)));
    }

    // Synchronized so that overlapping responses parse, save and update the session one at a time.
    private synchronized void onRefreshResponse(final AuthOpRequest.AuthResponse response) {
        if (response==null || !response.success() || response.result==null) {
            return;
        }
        final JSONObject payload = response.result.optJSONObject("data");
        if (payload==null)
            return;
        // optString returns an empty string rather than null for a missing key, so that case goes
        // on to parseSetup.
        final String token = payload.optString("access_token");
        if (token==null)
            return;
        final MessengerSetup setup = parseSetup(token);
        if (setup==null)
            return;
        // Example: expiry 30.5 minutes ahead gives 30 after integer division, minus 1 = 29, so the
        // next refresh is requested with ttl 29.
        final long ttl = ((setup.getExpirationTime() - System.currentTimeMillis()) / 60_000L) - 1;
        // The refresh chain is always re-armed, even when the setup below turns out to be
        // unchanged.
        AppExecutor.mainThread().execute(() -> refreshToken(ttl));
        // parseSetup has already saved the setup; an identical token on a live connection needs
        // nothing more.
        if (connected && setup.equals(this.setup)) {
            return;
        }
        final long uid = setup.getUserId();
        // Only signed-in users (uid > 0) have their stored session JSON updated with the new
        // access token.
        if (uid > 0) {
            // update the stored session with the new access token
            try {
                final String session = Globals.getString("account.auth_session", null);
                if (session!=null) {
                    final JSONObject json = new JSONObject(session);
                    json.put("access_token", setup.getConnectionToken());
                    ClientVM.setSession(json.toString());
                }
            } catch (JSONException e) {
                // ignore
            }
        }
    }

    private MessengerSetup parseSetup(final String token) {
        try {
            // Verifies the token against the embedded PEM public key; a failed check or a missing
            // claim throws and ends in the catch, returning null.
            final JWTToken jwt = Gotentacrypto.jwtVerify("-----BEGIN PUBLIC KEY-----\nMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAsIQui+j9akCoEY6hp2x6\ne3yMs5hcWMsVr8IbiEyj9DOIGxxTiVUKzxoWokEd9V1i1HxL8uw0hT+AO9YmORXW\nEo9y/JwOZ+5ppzChkO1uNWbthldK+DbarJLzR9htGFI306Jf/SCGpdQDygi5VGv+\nDey/OJmgc/DaWOjKOLOakGC6N5tw64SL13JFDNDXJlPBCSRhGmcqnsIptiBPwnQC\nTLGwd+eA1YOvhIsagMRTxayvnT6AT3EAvfWu2xInynvMpVL8tsFDhfesn1DVnaQe\nxc7+Fowd7geqU0T1zTXXKEhVH6KF/6TCf142WtvXzhMrCrq+hPvJckKW6eRqwyV6\nxQIDAQAB\n-----END PUBLIC KEY-----"
                    .getBytes(StandardCharsets.UTF_8), token);
            final long uid = jwt.getClaim("user_id").integer();
            final String publicChannelSrc = jwt.getClaim("channel").string();
            final long sid = jwt.getClaim("session_id").integer();
            // The exp claim is in seconds and is converted to milliseconds; the Date round-trip
            // leaves the value unchanged.
            final long exp = jwt.getClaim("exp").integer() * 1000L;
            final Date expDate = new Date(exp);
            final long expTime = expDate.getTime();
            // A private channel exists only when both ids are nonzero, e.g. sid 7 and uid 42 give
            // "session:7#42"; guests get "".
            final String privateChannelSrc = (uid!=0 && sid!=0) ? "session:" + sid + "#" + uid : "";
            final MessengerSetup setup = new MessengerSetup(uid, token, expTime, publicChannelSrc, privateChannelSrc);
            MessagingPrefs.saveMessengerSetup(setup);
            return setup;
        } catch (Exception e) {
            return null;
        }
    }

    // Tears down the old subscriptions and client, then clears the map so onConnect finds it empty
    // and subscribes every channel. Failures are swallowed, leaving connected false.
    private void connect() {
        try {
            unsubscribeAll();
            disconnect();
            synchronized (subscriptions) {
                subscriptions.clear();
            }
            final Config cgoConfig = Centrifuge.defaultConfig();
            cgoConfig.setPingIntervalMilliseconds(PING_INTERVAL);
            cgoConfig.setReadTimeoutMilliseconds(READ_TIMEOUT);
            cgoConfig.setWriteTimeoutMilliseconds(WRITE_TIMEOUT);
            client = Centrifuge.new_(CGO_HOST, cgoConfig);
            client.setToken(setup.getConnectionToken());
            // Private-channel subscriptions are authorised with the same connection token.
            client.onPrivateSub((c, e) -> setup.getConnectionToken());
            client.onConnect(this::onConnect);
            client.onDisconnect(this::onDisconnect);
            client.onRefresh(this::onRefresh);
            client.connect();
        } catch (Exception e) {
        }
    }

    private void disconnect() {
        if (client!=null) {
            try {
                client.disconnect();
            } catch (Exception e) {
                // ignore
            }
        }
    }

    private void onConnect(final Client client, final ConnectEvent e) {
        connected = true;
        final boolean empty;
        synchronized (subscriptions) {
            empty = subscriptions.isEmpty();
        }
        // Subscribes only when nothing is registered, so a reconnect that still holds its
        // subscriptions doesn't add duplicates.
        if (empty) {
            subscribeAll();
        }
    }

    private void onDisconnect(final Client client, final DisconnectEvent e) {
        connected = false;
    }

    private String onRefresh(final Client client) {
        // With less than two minutes left, a token refresh is queued on the main thread, but the
        // current token is still returned now.
        if (setup.getExpirationTime() - System.currentTimeMillis() < PING_INTERVAL)
            AppExecutor.mainThread().execute(this::refreshToken);
        return setup.getConnectionToken();
    }

    /* subscriptions */

    private void onPublish(final Subscription s, final PublishEvent e) {
        // processMessage advances lastHistory before handling. Types without a handler, or handler
        // failures, end in the catch below.
        final RawMessage msg = processMessage(e.getData());
        if (msg != null) {
            try {
                // handle given message
                msg.handler().handleMessage();
            } catch (Exception ex) {
                // ignore exception
            }
        }
    }

    private void subscribeAll() {
        try {
            unsubscribeAll();
        } catch (Exception e) {
        }
        // A failure on one channel doesn't stop the remaining channels from being subscribed.
        for (final String ch : setup.getAllChannels()) {
            try {
                subscribe(client, ch);
            } catch (Exception e) {
                // nevermind
            }
        }
    }

    private void unsubscribeAll() throws Exception {
        // Keys are copied under the lock and unsubscribe runs outside it, so the lock isn't held
        // while calling into the client, whose onUnsubscribe callback takes the same lock.
        final String[] keys;
        synchronized (subscriptions) {
            keys = subscriptions.keySet().toArray(new String[0]);
        }
        for (String key : keys) {
            final Subscription s;
            synchronized (subscriptions) {
                s = subscriptions.get(key);
            }
            if (s != null) {
                try {
                    s.unsubscribe();
                } catch (Exception e) {
                    // ignore exception
                }
            }
        }
    }

    private void subscribe(Client client, final String channel) {
        try {
            final Subscription s = client.newSubscription(channel);
            synchronized (subscriptions) {
                // Registered before subscribe() so the error and unsubscribe callbacks can find
                // and remove it.
                subscriptions.put(channel, s);
            }
            setupSubscription(s);
            s.subscribe();
        } catch (Exception e) {

        }
    }

    private void setupSubscription(final Subscription sub) {
        sub.onPublish(this::onPublish);
        sub.onSubscribeSuccess((s, e) -> {
            try {
                final HistoryData history = s.history();
                final long length = history==null ? 0 : history.numItems();

                // On the first successful subscribe ever, the timestamp is set to 1 and persisted,
                // and the remote profile is reloaded when a client profile exists.
                if (lastHistory <= 0) {
                    lastHistory = 1;
                    Globals.set("tenta-messaging.historyTimestamp", lastHistory);
                    if (ClientVM.getClient()!=null && ClientVM.getClient().getProfile()!=null)
                        ProfileUtils.loadProfileRemote();
                }

                // processMessage raises lastHistory for each item, so comparing against the live
                // field would drop items. Example: with last 100 and items at 120 and 150, both
                // are handled.
                final double last = lastHistory; // reference at this point in time
                for (int i = 0; i < length; ++i) {
                    final RawMessage msg = processMessage(history.itemAt(i).getData());
                    if (msg != null && msg.timestamp > last) {
                        msg.handler().handleMessage();
                    }
                }

            } catch (Exception ex) {
                // ignore exception
            }
        });
        sub.onSubscribeError((s, e) -> {
            synchronized (subscriptions) {
                // Keeps the map limited to working subscriptions, which onConnect's empty check
                // and unsubscribeAll rely on.
                subscriptions.remove(s.channel());
            }
        });
        sub.onUnsubscribe((s, e) -> {
            synchronized (subscriptions) {
                subscriptions.remove(s.channel());
            }
        });
    }

    // Returns null for null or unparsable data; a parsed message advances and persists lastHistory
    // even if it is never handled.
    private RawMessage processMessage(final byte[] data) {
        if (data == null)
            return null;
        try {
            RawMessage msg = new RawMessage(new String(data));
            if (msg.timestamp > lastHistory) {
                lastHistory = msg.timestamp;
                Globals.set("tenta-messaging.historyTimestamp", msg.timestamp);
            }
            return msg;
        } catch (Exception e) {
            return null;
        }
    }

    private static final class RawMessage {
        private final MessageType type;
        private final String encoding;
        private final double timestamp;

        private JSONObject data;

        /**
         * Requires string members "type", "enc" and "data"; an unknown type gives a null type, and
         * a missing timestamp gives 0. The decoded data must be a JSON object.
         */
        private RawMessage(final String data) throws Exception {
            JSONObject raw = new JSONObject(data);
            this.type = MessageType.forType(raw.getString("type"));
            this.encoding = raw.getString("enc");
            this.timestamp = raw.optDouble("timestamp", 0);
            this.data = new JSONObject(
                    switch (encoding) {
                        case ENCODING_NONE, ENCODING_PLAIN:
                            yield raw.getString("data");
                        case ENCODING_BASE64, ENCODING_B64:
                            yield new String(Base64.decode(raw.getString("data"), Base64.NO_WRAP), StandardCharsets.UTF_8);
                        default:
                            // Unknown encodings pass the raw text through; if it isn't JSON the
                            // constructor throws.
                            yield raw.getString("data"); // this will probably fail
                    }
            );
        }

        /**
         * May return null for types that have no handler.
         */
        private MessageHandler handler() throws Exception {
            return MessageHandler.create(type, data);
        }

        @Override
        public String toString() {
             return "raw " + type + "[" + timestamp + "]: " + data;
        }
    }
}
