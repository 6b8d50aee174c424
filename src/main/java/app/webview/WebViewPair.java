/*
 * Holds two WebView references as a Binding, each in a final field set once by the constructor.
 */
package app.webview;

import com.tormebex.nsdk.webview.WebView;

import app.binding.Binding;

public final class WebViewPair implements Binding {
    public final WebView first;
    public final WebView second;

    public WebViewPair(WebView first, WebView second) {
        this.first = first;
        this.second = second;
    }
}
