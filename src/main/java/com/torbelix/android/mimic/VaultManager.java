/*
 * Runs vault downloads on a dedicated mimic looper thread and reference-counts the callers that
 * share its mimic connection. connect forwards to the base class only for the first consumer, and
 * disconnect only for the last, so every connect must be paired with one disconnect. download
 * blocks the caller: it posts a Download task together with a response holder and a latch, and it
 * unwraps whatever HttpResponse the looper hands back.
 */
package com.torbelix.android.mimic;

import gotenta.DnsData;
import gotenta.Gotenta;
import gotenta.HttpHeader;
import gotenta.HttpRequest;
import gotenta.HttpResponse;

import java.util.concurrent.CountDownLatch;

import wrapper.MimicTunnel;

final class VaultManager extends MimicManager implements IVaultManager{
    private final VaultMimicLooper mimicLooper;
    /**
     * Number of connect calls not yet matched by a disconnect call.
     */
    private int consumers;

    VaultManager(){
        // The looper is started here so tasks can be posted as soon as the manager exists.
        mimicLooper = new VaultMimicLooper("mimicV");
        mimicLooper.start();
    }

    @Override
    protected MimicLooper getLooper(){
        return mimicLooper;
    }

    @Override
    public boolean hasNoConsumers(){
        return consumers == 0;
    }

    @Override
    public void connect(final long id, final long dnsId){
        // With the count at 0, the first caller opens the connection. A second caller only raises
        // the count to 2.
        if(hasNoConsumers()){
            super.connect(id, dnsId);
        }
        consumers++;
    }

    @Override
    public void disconnect(final long id){
        // The count is decremented first, so only the call that takes it from 1 to 0 tears the
        // connection down.
        consumers--;
        if(hasNoConsumers()){
            super.disconnect(id);
        }
    }

    @Override
    public HttpResponse download(final String url, final HttpHeader headers, final DnsData dns){
        // The same response holder and latch go to both the observer and postMessage, which ties
        // the task's completion to the caller's wait.
        final BlockingTaskResponse blockingTaskResponse = new BlockingTaskResponse();
        final CountDownLatch latch = new CountDownLatch(1);
        final Download download = new Download(url, headers, dns, new BlockingTaskObserver("download", blockingTaskResponse, latch));
        final BlockingTaskResponse response = mimicLooper.postMessage(download, blockingTaskResponse, latch, 60);

        // Yields null whenever data is unset or is not an HttpResponse, for example when the load
        // threw.
        return response.data instanceof HttpResponse ? ((HttpResponse)response.data) : null;
    }

    private final class Download extends BlockingTask{
        private final String url;
        private final HttpHeader headers;
        private final DnsData dns;

        private Download(final String url, final HttpHeader headers, final DnsData dns, final BlockingTaskObserver observer){
            super(observer);
            this.url = url;
            this.headers = headers;
            this.dns = dns;
        }

        @Override
        boolean blockingNeedsActiveTunnel(){
            // Declares that a download does not require an active tunnel.
            return false;
        }

        @Override
        BlockingTaskResponse blockingCall(final MimicTunnel mimicTunnel){
            final BlockingTaskResponse response = new BlockingTaskResponse();

            try{
                final HttpRequest httpRequest = new HttpRequest("", url, headers, dns, false);
                httpRequest.setTun(mimicTunnel);

                // Synchronous load on the looper thread. An exception leaves data unset, and
                // download then returns null.
                final HttpResponse httpResponse = Gotenta.loadUrlSync(httpRequest);
                response.response = 0;
                response.data = httpResponse;
            }catch(Exception ignore){}

            return response;
        }
    }

    /**
     * Adds only constructors to MimicLooper.
     */
    final class VaultMimicLooper extends MimicLooper{
        VaultMimicLooper(final String mTag){
            super(mTag);
        }

        public VaultMimicLooper(final String mTag, final int priority){
            super(mTag, priority);
        }
    }
}
