/*
 * Shows the about screen. It sets the activity title, shows the support action bar, clears
 * MainActivity.isFragmentTodayShown and counts taps on one text view, showing a long toast when
 * the count reaches 32.
 */
package app.radio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.cytarix.MainActivity;
import com.cytarix.R;

public class AboutUsFragment extends Fragment {
	public int clickCount = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getActivity().setTitle("About Us");
		((AppCompatActivity)getActivity()).getSupportActionBar().show();
		MainActivity.isFragmentTodayShown = false;
		View rootView = inflater.inflate(R.layout.fragment_aboutus, container, false);
		TextView tvClick= rootView.findViewById(R.id.textViewClick);
		// The count restarts each time the view is built, so taps are counted per visit. Only the
		// 32nd tap shows the toast; later taps keep counting without showing it again.
		clickCount=0;
		tvClick.setOnClickListener(new View.OnClickListener()
									{
			@Override
			public void onClick(View v)
			{
			clickCount+=1;
				if(clickCount==32)
					Toast.makeText(getContext(),"32 Times Clicked",Toast.LENGTH_LONG).show();
			}
		});
		return rootView;
	}
}
