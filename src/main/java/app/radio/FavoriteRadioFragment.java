/*
 * Lists the stations the user saved as favourites. onCreateView inflates the layout, loads the
 * full station map from RadioStations and finds the RecyclerView. onResume relies on both: each
 * time the fragment resumes, it rebuilds the list in saved name order and binds a new
 * FmStationAdapter to it.
 */
package app.radio;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytarix.R;

import java.util.ArrayList;

public class FavoriteRadioFragment extends Fragment {
    public RecyclerView recyclerView;
    public final RadioStations repository = new RadioStations();
    /**
     * Every station, as RadioStations.getStations returns them. It is set in onCreateView, so it
     * is filled before onResume reads it.
     */
    public SparseArray<String[]> allStations;
    /**
     * Favourites in saved order, keyed 0, 1, 2 and so on, so row i shows the i-th saved name.
     */
    public SparseArray<String[]> stationData;
    public ArrayList<String> favoriteNames;
    public FavoriteRadioFragment()
    {
        super();

    }


    @Override
    public void onResume() {
        super.onResume();

        stationData = new SparseArray<>();
        favoriteNames = PreferenceStore.loadOrderList(getContext()); //Load favorite list
        for (int i = 0; i < favoriteNames.size(); i++) {
            System.out.println(favoriteNames.get(i) + " should be added.");
            // append suits this loop because each key is one more than the last. If the key found
            // for a name has no entry in allStations, SparseArray.get returns null and null is
            // stored at that row.
            stationData.append(i, allStations.get(repository.indexOfKey(favoriteNames.get(i))));
        }
        // A new adapter on each resume picks up favourites that changed while this fragment was
        // away.
        final FmStationAdapter mAdapter = new FmStationAdapter(getActivity(), stationData,true);
        RecyclerView mRecyclerView = recyclerView;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(FavoriteRadioFragment.this.getContext()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setVisibility(View.VISIBLE);
        // onResume runs each time the tab comes back; the divider is added once.
        if (recyclerView.getItemDecorationCount() == 0)
            recyclerView.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(mRecyclerView.getContext(), androidx.recyclerview.widget.DividerItemDecoration.VERTICAL));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_fav_f_m_radio, container, false);
        allStations =repository.getStations();// Stations of All current Radios.
        recyclerView =rootView.findViewById(R.id.recyclerView);
        return rootView;
    }



}
