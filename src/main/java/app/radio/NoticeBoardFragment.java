/*
 * Shows a remote notice page in a WebView, but only when the device has an active network
 * connection; otherwise it shows just a toast. Before inflating, onCreateView sets the activity
 * title, shows the action bar and clears MainActivity.isFragmentTodayShown. The network check then
 * decides whether the page is loaded.
 */
package app.radio;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.cytarix.MainActivity;
import com.cytarix.R;

public class NoticeBoardFragment extends Fragment {


    public NoticeBoardFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getActivity().setTitle("Notice Board");
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();


        MainActivity.isFragmentTodayShown=false;

        // Inflate the layout for this fragment
        View v= inflater.inflate(R.layout.fragment_notice, container, false);



        ConnectivityManager connMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();
        // A null active network counts as offline, and then the WebView stays blank.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        if (!isConnected) Toast.makeText(getActivity(), "No Internet Connection!!!", Toast.LENGTH_SHORT).show();
        else {
            Toast.makeText(getActivity(), "Loading Notice... Please wait...", Toast.LENGTH_LONG).show();
            WebView wv = (WebView) v.findViewById(R.id.webview1);
            wv.loadUrl("http://notices.example/nbNOBO.php?ref=android");
            WebSettings webSettings = wv.getSettings();
            webSettings.setJavaScriptEnabled(true);

            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to another app.
            wv.setWebViewClient(new WebViewClient());

        }

        return v;

    }
}
