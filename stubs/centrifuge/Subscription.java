// Stand-in for the gomobile binding centrifuge.Subscription (Go Centrifugo client library): subscribing
// succeeds (with an empty history) while the client is connected and fails otherwise.
package centrifuge;

public final class Subscription {
    private final Client client;
    private final String channel;
    private boolean subscribed;
    private PublishHandler publishHandler;
    private SubscribeSuccessHandler successHandler;
    private SubscribeErrorHandler errorHandler;
    private UnsubscribeHandler unsubscribeHandler;

    Subscription(Client client, String channel) {
        this.client = client;
        this.channel = channel;
    }

    public String channel() {
        return channel;
    }

    public HistoryData history() {
        return new HistoryData();
    }

    public void onPublish(PublishHandler h) {
        publishHandler = h;
    }

    public void onSubscribeSuccess(SubscribeSuccessHandler h) {
        successHandler = h;
    }

    public void onSubscribeError(SubscribeErrorHandler h) {
        errorHandler = h;
    }

    public void onUnsubscribe(UnsubscribeHandler h) {
        unsubscribeHandler = h;
    }

    /**
     * The success or error handler runs at once on the calling thread, chosen only by whether
     * connect's TCP check has finished, unlike the gomobile client, which calls handlers from its
     * own threads once the server answers.
     */
    public void subscribe() {
        subscribed = client.isConnected();
        if (subscribed) {
            if (successHandler != null) successHandler.onSubscribeSuccess(this, new SubscribeSuccessEvent());
        } else if (errorHandler != null) {
            errorHandler.onSubscribeError(this, new SubscribeErrorEvent());
        }
    }

    public void unsubscribe() {
        if (!subscribed) return;
        subscribed = false;
        if (unsubscribeHandler != null) unsubscribeHandler.onUnsubscribe(this, new UnsubscribeEvent());
    }

    public static final class SubscribeSuccessEvent {
        SubscribeSuccessEvent() {}
    }

    public static final class SubscribeErrorEvent {
        SubscribeErrorEvent() {}
    }

    public static final class UnsubscribeEvent {
        UnsubscribeEvent() {}
    }

    public interface PublishHandler {
        void onPublish(Subscription sub, PublishEvent event);
    }

    public interface SubscribeSuccessHandler {
        void onSubscribeSuccess(Subscription sub, SubscribeSuccessEvent event);
    }

    public interface SubscribeErrorHandler {
        void onSubscribeError(Subscription sub, SubscribeErrorEvent event);
    }

    public interface UnsubscribeHandler {
        void onUnsubscribe(Subscription sub, UnsubscribeEvent event);
    }
}
