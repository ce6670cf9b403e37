// Stand-in for App Inventor's WebViewer, written from this project's calls: an Android WebView
// in its form's layout.
package com.google.appinventor.components.runtime;

import android.webkit.WebView;

public class WebViewer implements Component {
  private final WebView webView;

  public WebViewer(Form container) {
    webView = new WebView(container);
    container.addView(webView);
  }

  public WebView getView() {
    return webView;
  }

  /** Sets the page the viewer starts at, and opens it. */
  public void HomeUrl(String url) {
    webView.loadUrl(url);
  }

  public void GoToUrl(String url) {
    webView.loadUrl(url);
  }
}
