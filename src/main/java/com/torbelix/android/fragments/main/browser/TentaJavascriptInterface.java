/*
 * Bridges page JavaScript in an XWalk web view to the browser. Methods marked with XWalk's
 * JavascriptInterface annotation are callable from scripts, and listMethods returns a JSON
 * description of them, built once by reflection in init and cached in static fields. The two
 * prompt methods need the page address from setCurrentAddress. Each posts a dialog to the main
 * looper through the callback's openBrowserDialog and blocks the calling thread on a latch until
 * that dialog reports dismissal. The dialog listener writes its answer into a small result holder,
 * which the blocked method returns to the script, or null when nothing was granted.
 */
package com.torbelix.android.fragments.main.browser;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.torbelix.android.core.R;
import com.torbelix.android.logic.browser.BrowserDialogListener;
import com.torbelix.android.logic.browser.BrowserDialogSupplier;
import com.torbelix.android.repo.main.models.Tab;
import com.torbelix.android.utils.TentaUtils;
import com.torbelix.android.utils.javascript.JSName;
import com.torbelix.android.utils.javascript.JSOptional;
import com.torbelix.android.utils.javascript.JavascriptArgument;
import com.torbelix.android.utils.javascript.JavascriptMethod;
import com.torbelix.android.utils.javascript.JavascriptType;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xwalk.core.JavascriptInterface;

public final class TentaJavascriptInterface<C extends TentaJavascriptInterface.JSCallback> {

    /**
     * Represents the base JSCallback, which heavily relies on the BrowserDialogSupplier
     */
    public interface JSCallback extends BrowserDialogSupplier {
        /**
         * Returns the value that subscribeNotifications hands back to the script.
         */
        String handleSubscription(final String signedToken, final String clientId, final String revocationKey);
        void handleInstantLoginClick(final String url, final String signedToken, final String clientId);
        void handleNeverSaveClick();
        Tab getCurrentTab();
        Context getContext();
    }

    /**
     * Mutable holders are used because the anonymous dialog listener can only capture effectively
     * final references. The listener writes the token on the main thread, and the latch's
     * countDown and await make that write visible to the waiting thread.
     */
    public static final class NotificationSubscribeResult {
        private String token;

        public String getToken() {
            return token;
        }
        public void setToken(String t) {
            token = t;
        }
    }

    public static final class InstantLoginResult {
        private String token;
        public String getToken() {
            return token;
        }
        public void setToken(String t) {
            token = t;
        }
    }

    /**
     * Typed as C so getContext hands back the caller's own callback type. It supplies the dialogs,
     * the Android context and the handlers for each user choice.
     */
    protected C callback;

    /**
     * Variables
     */
    protected String currentUrl;


    /**
     * Constructor
     */
    public TentaJavascriptInterface(C parent) {
        this.callback = parent;
    }

    /**
     * Getters & Setters
     */
    public C getContext() {
        return this.callback;
    }

    @JavascriptInterface
    public String listMethods() {
        // Builds the shared description table on first use.
        TentaJavascriptInterface.init();
        try {
            final JSONObject response = new JSONObject();
            // On success the shape is {"error": false, "methods": [...]}; any exception yields the
            // fixed error object instead.
            response.put("error", false);
            final JSONArray methods = new JSONArray();
            for (final JavascriptMethod method : TentaJavascriptInterface.sMethods) {
                methods.put(method.toJSON());
            }
            response.put("methods", methods);
            return response.toString();
        } catch (final Exception e) {
            return "{\"error_message\": \"Unable to list methods\", \"error\": true}";
        }
    }


    /**
     * Returns the generated token when the user chooses to save, otherwise null. The JSName and
     * JSOptional annotations only feed init's description: client_id and redirect_url are listed
     * as required, site_name as optional.
     */
    @JavascriptInterface
    public String registerInstantBookmark(@JSName("client_id") final String clientId,  @JSName(
            "redirect_url") final String redirectUrl, @JSOptional @JSName("site_name") String siteName)
    {
        // Only asks the user when a page address and client id exist, both the page and the
        // redirect use https and they share one host;
        // every other case returns null with no dialog.
        if (this.currentUrl == null) {
            return null;
        }
        if (clientId == null || redirectUrl == null) {
            return null;
        }
        final Uri current = Uri.parse(this.currentUrl);
        final String currentScheme = current.getScheme();
        if (!"https".equals(currentScheme)) {
            return null;
        }
        final Uri parsed = Uri.parse(redirectUrl);
        final String scheme = parsed.getScheme();
        if (!"https".equals(scheme)) {
            return null;//only allow https redirect uris
        }


        // Hosts are compared by exact string equality, so a subdomain of the page host does not
        // match.
        if (!current.getHost().equals(parsed.getHost())) {
            return null;
        }
        // v53 stores no instant logins or never-saves, so nothing counts against saving (isSavable)
        // 66 random bytes encode to exactly 88 Base64 characters with no padding, since 66 is a
        // multiple of 3; URL_SAFE swaps '+' and '/' for '-' and '_', and NO_WRAP keeps out line
        // breaks.
        byte[] array = new byte[66];
        new SecureRandom().nextBytes(array);
        String generatedString = Base64.encodeToString(array, Base64.NO_WRAP | Base64.URL_SAFE);
        TentaJavascriptInterface.InstantLoginResult res = new TentaJavascriptInterface.InstantLoginResult();

        // The latch is counted down only in onDismissed, so this method blocks until the dialog
        // goes away. It must not be called on the main thread, where the posted dialog could never
        // run while that thread waits.
        final CountDownLatch latch = new CountDownLatch(1);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                final BrowserDialogListener dialogListener = new BrowserDialogListener() {

                    @Override
                    public void onPositiveClicked(final DialogFragment dialogFragment) {
                        // The token reaches the script only on this path, and the callback
                        // receives the redirect, the token and the client id.
                        dialogFragment.dismiss();
                        if (redirectUrl != null) {
                            res.setToken(generatedString);
                            TentaJavascriptInterface.this.callback.handleInstantLoginClick(redirectUrl, generatedString, clientId);
                        }
                    }

                    @Override
                    public void onNegativeClicked(final DialogFragment dialogFragment) {
                        dialogFragment.dismiss();
                        // Declining clears the token and reports a never-save choice.
                        res.setToken(null);
                        TentaJavascriptInterface.this.callback.handleNeverSaveClick();

                    }

                    @Override
                    public void onDismissed(final DialogFragment dialogFragment) {
                        latch.countDown();
                    }

                    @Override
                    public void setupContent(final View content) {
                        // Wires a show-more toggle when the layout has one. The tag string records
                        // the state, which starts at showingLess with the details hidden and fully
                        // transparent.
                        final TextView btnMoreLess = content.findViewById(R.id.lnk_moreless);
                        if (btnMoreLess != null){
                            btnMoreLess.setTag("showingLess");
                            View details = content.findViewById(R.id.details);
                            details.getMeasuredHeight();
                            details.setVisibility(View.GONE);
                            details.setAlpha(0f);//Transparent
                            btnMoreLess.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(final View view) {
                                    ViewPropertyAnimator animator = details.animate().setDuration(300);
                                    // Collapsing fades out over 300 ms and hides the view only in
                                    // the end action, so it stays laid out while it fades.
                                    // Expanding makes the view visible and fades it in.
                                    if(btnMoreLess.getTag().toString().equals("showingMore"))
                                    {
                                        animator.alpha(0f).withEndAction(new Runnable() {
                                            @Override
                                            public void run() {
                                                details.setVisibility(View.GONE);
                                            }
                                        });
                                        btnMoreLess.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.ic_expand_more,0);
                                        btnMoreLess.setTag("showingLess");

                                    } else {
                                        animator.alpha(1f);
                                        btnMoreLess.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.ic_expand_less,0);
                                        btnMoreLess.setTag("showingMore");
                                        details.setVisibility(View.VISIBLE);

                                    }

                                }
                            });
                        }

                    };
                };
                // The dialog title is the ild_title string, read from the callback's Android
                // context.
                String siteNameToUse = TentaJavascriptInterface.this.getContext().getContext().getString(R.string.ild_title);
                TentaJavascriptInterface.this.callback.openBrowserDialog(dialogListener,
                        siteNameToUse,
                        R.layout.bookmark_confirm_dialog, R.string.btn_never,
                        R.string.btn_save_login);

            }
        });

        // An interrupt ends the wait early, and the method returns whatever token has been set so
        // far, normally null.
        try {
            latch.await();
        } catch (InterruptedException ie) {
            //Ignored
        }

        return res.token;
    }

    @JavascriptInterface
    public String subscribeNotifications()
    {
        // The token stays null when the user denies or when no page address is set.
        TentaJavascriptInterface.NotificationSubscribeResult res = new TentaJavascriptInterface.NotificationSubscribeResult();

        if (this.currentUrl != null) {
            final CountDownLatch latch = new CountDownLatch(1);
            new Handler(Looper.getMainLooper()) {
                public void handleMessage(Message msg) {
                }

            }.post(new Runnable() {
                public void run() {
                    final BrowserDialogListener dialogListener = new BrowserDialogListener() {

                        @Override
                        public void onPositiveClicked(final DialogFragment dialogFragment) {
                            dialogFragment.dismiss();
                            // All three arguments are null here; the returned string becomes the
                            // script's result.
                            String s = TentaJavascriptInterface.this.getContext()
                                    .handleSubscription(null, null, null);
                            res.setToken(s);
                        }

                        @Override
                        public void onNegativeClicked(final DialogFragment dialogFragment) {
                            dialogFragment.dismiss();
                        }

                        @Override
                        public void onDismissed(final DialogFragment dialogFragment) {
                            latch.countDown();
                        }

                        @Override
                        public void setupContent(final View content) {

                        }
                    };
                    // Here the body is given as a string resource rather than a layout, and
                    // setupContent adds nothing to it.
                    TentaJavascriptInterface.this.callback.openBrowserDialog(dialogListener,
                            TentaJavascriptInterface.this.getContext().getContext().getString(R.string.dlg_title_subscribe_notifications),
                            R.string.dlg_body_subscribe_notifications, R.string.deny,
                            R.string.allow);

                }
            });

            try {
                latch.await();
            } catch (InterruptedException ie) {
                //Ignored
            }
        }
        return res.token;
    }

    public void setCurrentAddress(String address) {
        this.currentUrl = address;
    }

    /**
     * Runs the reflection scan once under sSemaphore; later calls find sMethods set and return at
     * once.
     */
    protected static void init() {
        synchronized (TentaJavascriptInterface.sSemaphore) {
            if (TentaJavascriptInterface.sMethods == null) {
                // getMethods returns public methods, including inherited ones. Only those carrying
                // XWalk's JavascriptInterface annotation are kept, and listMethods is skipped so
                // it never describes itself.
                final Method[] methods = TentaJavascriptInterface.class.getMethods();
                final List<JavascriptMethod> methodList = new ArrayList<>(methods.length);
                for (final Method method : methods) {
                    if (method.getAnnotation(JavascriptInterface.class) == null) {
                        continue;
                    }
                    if (method.getName().equals("listMethods")) {
                        continue;
                    }
                    final JavascriptMethod m = new JavascriptMethod();
                    m.mName = method.getName();
                    m.mReturn = JavascriptType.fromClass(method.getReturnType(), 16);
                    final Class<?>[] arguments = method.getParameterTypes();
                    final Annotation[][] argumentsAnnotations = method.getParameterAnnotations();
                    m.mArguments = new JavascriptArgument[arguments.length];
                    for (int i = 0; i < arguments.length; i++) {
                        final JavascriptArgument argument = new JavascriptArgument();
                        // Arguments without JSName are described as unknown.
                        argument.mName = "unknown";
                        final Annotation[] annotations = argumentsAnnotations[i];
                        // Flags are collected per argument: Nullable adds 0x8, NonNull adds 0x4,
                        // JSOptional adds 0x2, and any argument without JSOptional gets 0x1. For
                        // registerInstantBookmark, client_id gets 0x1 and site_name gets 0x2.
                        int flags = 0;
                        for (final Annotation annotation : annotations) {
                            if (annotation.annotationType().equals(Nullable.class)) {
                                flags |= 0x8;
                            }
                            if (annotation.annotationType().equals(NonNull.class)) {
                                flags |= 0x4;
                            }
                            if (annotation.annotationType().equals(JSName.class)) {
                                argument.mName = ((JSName) annotation).value();
                            }
                            if (annotation.annotationType().equals(JSOptional.class)) {
                                flags |= 0x2;
                            }
                        }
                        if ((flags & 0x2) < 1) {
                            flags |= 0x1;
                        }
                        argument.mType = JavascriptType.fromClass(arguments[i], flags);
                        m.mArguments[i] = argument;
                    }
                    methodList.add(m);
                }
                // The array is sized, assigned to sMethods and filled in one expression, still
                // inside the lock.
                methodList.toArray(TentaJavascriptInterface.sMethods = new JavascriptMethod[methodList.size()]);
            }
        }
    }

    /**
     * Static attributes
     */
    protected static JavascriptMethod[] sMethods;
    /**
     * Lock object guarding the one-time build of sMethods, which all instances share.
     */
    protected static final Object sSemaphore = new Object();
}
