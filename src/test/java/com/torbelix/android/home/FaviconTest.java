/*
 * Serves a 24x24 PNG from a local HttpServer, registers its URL in the favicon repository, has
 * FaviconUtils cache it, and then loads it back to check the bitmap's width. start binds services
 * through TestHost and waits until AppVM reports that the app and its repositories are ready. stop
 * shuts down the server that the test creates. Repository calls run through CompletableFuture on
 * the common pool while the test thread advances the main looper, because parts of the work answer
 * on the main thread.
 */
package com.torbelix.android.home;

import android.app.Application;
import android.graphics.Bitmap;

import androidx.test.core.app.ApplicationProvider;

import com.sun.net.httpserver.HttpServer;
import com.torbelix.android.TestHost;
import com.torbelix.android.favicons.FaviconEntity;
import com.torbelix.android.favicons.FaviconRepository;
import com.torbelix.android.favicons.FaviconsModule;
import com.torbelix.android.repo.AppVM;
import com.torbelix.android.utils.bitmap.FaviconUtils;

import dagger.hilt.EntryPoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicBoolean;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Favicons fetched over the network through the app's Glide module and cached in MetaFS and tenta.db (favicons). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FaviconTest {
    /**
     * Created inside the test itself and stopped by stop after it.
     */
    private HttpServer server;

    @Before
    public void start() throws Exception {
        TestHost.bindServicesByName();
        // The readiness callback sets this flag; the loop advances the main looper in 100 ms steps
        // and moves on after 100 rounds whether or not the flag was set.
        final AtomicBoolean ready = new AtomicBoolean();
        AppVM.onAppAndReposReady(() -> ready.set(true));
        for (int i = 0; i < 100 && !ready.get(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void aSitesFaviconIsFetchedAndCached() throws Exception {
        // A blank 24x24 ARGB bitmap, PNG-compressed at quality 100, is the served icon; its width
        // is what the final check compares.
        final Bitmap icon = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        final ByteArrayOutputStream png = new ByteArrayOutputStream();
        icon.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system pick a free port, which getAddress reports for building the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets the same PNG with its exact length as Content-Length, so the favicon.ico
        // path resolves to it.
        server.createContext("/", x -> {
            x.sendResponseHeaders(200, png.size());
            try (OutputStream o = x.getResponseBody()) { o.write(png.toByteArray()); }
        });
        server.start();
        final String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/favicon.ico";
        final Application app = ApplicationProvider.getApplicationContext();
        final FaviconRepository favicons = EntryPoints.get(app, FaviconsModule.FaviconEntryPoint.class).faviconRepository();
        // The insert and read-back run on the common pool; the entity as read back is what
        // cacheFavicons receives.
        final FaviconEntity stored = CompletableFuture.supplyAsync(() -> {
            favicons.insert(new FaviconEntity(url, ""));
            return favicons.get(url);
        }).get();
        // as the start does for the favicons not yet cached
        FaviconUtils.INSTANCE.cacheFavicons(List.of(stored), app);
        String file = "";
        // Polls up to 50 times, each with 100 ms of looper time and a 100 ms sleep, until the
        // repository returns a non-empty file name for the URL.
        for (int i = 0; i < 50 && file.isEmpty(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            file = CompletableFuture.supplyAsync(() -> favicons.get(url).getFileName()).get();
        }
        // The file name is copied into an effectively final local so the lambda below can capture
        // it.
        final String path = file;
        // get blocks on a pool thread while the loop below keeps the main looper moving for up to
        // 50 rounds so that it can finish.
        final CompletableFuture<Bitmap> cached = CompletableFuture.supplyAsync(() -> FaviconUtils.INSTANCE.get(app, path));
        for (int i = 0; i < 50 && !cached.isDone(); i++) { // Glide answers on the main thread
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // cached.get() keeps waiting if the loop ran out; a width of 24 matches the served bitmap.
        assertEquals(24, cached.get().getWidth());
    }
}
