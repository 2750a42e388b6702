/*
 * Shows a zoomable map page from the app's assets in a WebView. Each time the view is built, it
 * shows the support action bar, clears MainActivity.isFragmentTodayShown, sets the title and reads
 * the stored language choice from the "MoviePref" preferences. It then enables JavaScript and zoom
 * and loads the page, unless saved state brings back the previous one.
 */
package app.radio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.cytarix.MainActivity;
import com.cytarix.R;

public class MapFragment extends Fragment {
	public View rootView;
	public SharedPreferences prefs;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_bengalimap, container, false);
		((AppCompatActivity)getActivity()).getSupportActionBar().show();
		MainActivity.isFragmentTodayShown = false;
		getActivity().setTitle("Map of West Bengal");
		prefs= getActivity().getSharedPreferences("MoviePref", Context.MODE_PRIVATE);
		// Defaults to 1 when no "language" key is stored.
		int languageValue=1;
		if (prefs.contains("language"))
		{
			languageValue = prefs.getInt("language", 1);
		}
		if (languageValue==0)
			getActivity().setTitle("Map of West Bengal");
		WebView wv = rootView.findViewById(R.id.imgBengaliMap);
		wv.getSettings().setJavaScriptEnabled(true);
		wv.getSettings().setBuiltInZoomControls(true);
		wv.getSettings().setSupportZoom(true);
		// Setting a plain WebViewClient keeps link navigation inside this WebView instead of
		// handing it to another app.
		wv.setWebChromeClient(new WebChromeClient());
			wv.setWebViewClient(new WebViewClient());
			// The page is loaded unless saved state restores the WebView: a rebuilt view starts empty.
			if (savedInstanceState == null || wv.restoreState(savedInstanceState) == null) {
				wv.loadUrl("file:///android_asset/map.html");
			}
		return rootView;
	}
}
