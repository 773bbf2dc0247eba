/*
 * Shows the web pages in a WebView and keeps currentUrl in step with the last page that finished
 * loading. The drawer's Registro entry is hidden or shown after each page, and the login control
 * hands the page's URL to MainActivity.openLogin. The URL can be set before or after the view
 * exists.
 */
package ixvara.gigigo.com.recreativosfranco.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import ixvara.gigigo.com.recreativosfranco.R;
import ixvara.gigigo.com.recreativosfranco.activities.MainActivity;

/**
 * Muestra la web en un WebView. While the page shown belongs to a logged-in player ("?player" in
 * its URL) the drawer's Registro entry is hidden.
 */
public class WebViewFragment extends Fragment {

    private TextView textViewRegistro;
    private String currentUrl;
    private WebView webView;

    public void setTextViewRegistro(TextView textViewRegistro) {
        this.textViewRegistro = textViewRegistro;
    }

    /**
     * With the view already built the page is loaded at once; otherwise onCreateView loads it.
     */
    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
        if (webView != null) {
            webView.loadUrl(currentUrl);
        }
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_webview, container, false);

        webView = view.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // onPageFinished records the finished URL, so links followed inside the page update
        // getCurrentUrl. It also updates Registro's visibility, but only once setTextViewRegistro
        // has been called.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                currentUrl = url;
                if (textViewRegistro != null) {
                    textViewRegistro.setVisibility(url.contains("?player") ? View.GONE : View.VISIBLE);
                }
            }
        });

        view.findViewById(R.id.button_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).openLogin(webView.getUrl());
            }
        });

        webView.loadUrl(currentUrl);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped with the view, so a later setCurrentUrl only stores the URL, and the next
        // onCreateView loads it.
        webView = null;
    }
}
