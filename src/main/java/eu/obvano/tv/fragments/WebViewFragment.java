/*
 * Loads the url from WebViewFragmentArgs into a WebView with DOM storage and JavaScript enabled. A
 * WebViewClient keeps link navigation inside that view. The client compares each requested URL
 * with closeUrl by prefix; on a match it posts an empty "purchase_request" fragment result and
 * pops the navigation back stack instead of loading. Views come from findCachedView, whose cache
 * is cleared on view destruction and on stop.
 */
package eu.obvano.tv.fragments;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ui.bindings.BaseAnalyticsFragment;
import app.ui.bindings.WebViewFragmentArgs;

import br.umtelecom.playtv.R;

import app.device.Screen;

import java.util.HashMap;

import androidx.navigation.NavArgsLazy;
import androidx.navigation.fragment.NavHostFragment;
import androidx.fragment.app.FragmentKt;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

/**
 * Shows web content; opening the close URL sends a purchase request result and navigates back.
 */
public final class WebViewFragment extends BaseAnalyticsFragment {

    public final Screen screenType = Screen.WebViewScreen.INSTANCE;
    /**
     * Id-to-view cache filled by findCachedView.
     */
    public HashMap viewCache;

    @Override
    public Screen getScreenInfo() {
        return screenType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_webview, container, false);
    }

    /**
     * A miss looks the id up in the root view and stores the result, even null. It returns null
     * when the fragment has no view.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            View mView = this.getView();
            if (mView == null) {
                return null;
            }
            view = mView.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Focus moves to the WebView on every resume, so key events go to the page.
     */
    @Override
    public void onResume() { super.onResume(); ((WebView) this.findCachedView(R.id.webView)).requestFocus(); }

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Args are parsed on first getValue, which happens when the client below is built; a
        // fragment without arguments throws at that point.
        final NavArgsLazy argsHolder = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(WebViewFragmentArgs.class), new WebViewArgsProvider(this));
        WebView webView = (WebView) this.findCachedView(R.id.webView);
        WebSettings settings = webView.getSettings();
        // DOM storage and JavaScript are enabled on the same settings object; the repeated lookups
        // return the cached WebView.
        settings.setDomStorageEnabled(true);
        webView = (WebView) this.findCachedView(R.id.webView);
        settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView = (WebView) this.findCachedView(R.id.webView);
        // The client is set before the initial loadUrl, so links and redirects from the first page
        // already pass through the close check.
        webView.setWebViewClient(new WebViewClient() {
            // Read once when the client is built. A null value disables the close check, so every
            // URL loads in the view.
            public final String closeUrl;
            {
                closeUrl = ((WebViewFragmentArgs) argsHolder.getValue()).closeUrl;
            }

            /**
             * For devices running API >= 24 shouldOverrideUrlLoading(WebView, WebResourceRequest) should be used
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // On API 24 and above the request-based overload handles navigation, so this one
                // returns false and leaves loading to the WebView.
                if (Build.VERSION.SDK_INT >= 24) {
                    return false;
                } else {
                    String closeUrl = this.closeUrl;
                    // Prefix match with ignoreCase false: closeUrl followed by a query string
                    // matches, while a URL that differs only in letter case does not.
                    if (closeUrl != null && url != null && StringsKt.startsWith(url, closeUrl, false)) {
                        // The result bundle is empty, so only the result key carries meaning.
                        Bundle bundle = Bundle.EMPTY;
                        FragmentKt.setFragmentResult(WebViewFragment.this, "purchase_request", bundle);
                        // Popping closes this screen, and the matching URL is never loaded.
                        NavHostFragment.findNavController(WebViewFragment.this).popBackStack();
                    } else if (url != null && view != null) {
                        // Other URLs are loaded in this same WebView, and true is returned, so the
                        // WebView does not handle them itself.
                        view.loadUrl(url);
                    }

                    return true;
                }
            }

            /**
             * For devices running API < 24 shouldOverrideUrlLoading(WebView, URL) should be used
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Extracts the URL string, leaving it null when the request or its URI is null; a
                // null URL skips both branches below.
                String url;
                if (request != null) {
                    Uri uri = request.getUrl();
                    if (uri != null) {
                        url = uri.toString();
                    } else {
                        url = null;
                    }
                } else {
                    url = null;
                }

                String closeUrl = this.closeUrl;
                // Same prefix check and close handling as the string overload above.
                if (closeUrl != null && url != null && StringsKt.startsWith(url, closeUrl, false)) {
                    Bundle bundle = Bundle.EMPTY;
                    FragmentKt.setFragmentResult(WebViewFragment.this, "purchase_request", bundle);
                    NavHostFragment.findNavController(WebViewFragment.this).popBackStack();
                } else if (url != null && view != null) {
                    view.loadUrl(url);
                }

                // Returning true even for a null URL cancels the original load.
                return true;
            }
        });
        ((WebView) this.findCachedView(R.id.webView)).loadUrl(((WebViewFragmentArgs) argsHolder.getValue()).url);
    }

    @Override
    public void onStopHook() {
        // Dropping the cached views on stop forces fresh lookups after a restart.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }
}
