/*
 * Needs a RadioFragment as its parent fragment, because onItemChosen casts getParentFragment to
 * one, collapses its slidingPanel and calls updateUi with the chosen name. onCreateView loads
 * every station and finds the RecyclerView. onResume relies on both: on each resume it rebuilds
 * the favourites in saved order and binds a new RadioListAdapter. The player is fixed at
 * construction, either passed in or read from RadioFragment.player.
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
import com.cytarix.RadioFragment;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.google.android.exoplayer2.ExoPlayer;

import java.util.ArrayList;

/**
 * Shows the favourite stations like FavoriteRadioFragment, but it passes the player and
 * itself as FavoriteListener, so a chosen station reaches the parent RadioFragment.
 */
public final class RadioSelectFragment extends Fragment implements RadioListAdapter.FavoriteListener {
    public RecyclerView recyclerView;
    public final RadioStations repository = new RadioStations();
    public SparseArray<String[]> allStations;
    public SparseArray<String[]> stationData;
    public ArrayList<String> favoriteNames;
    /**
     * Handed to each RadioListAdapter made in onResume. The no-argument constructor reads
     * RadioFragment.player when the fragment is created, so the adapter gets whatever that static
     * holds at that moment.
     */
    public ExoPlayer player;

    public RadioSelectFragment(ExoPlayer player)
    {
        this.player=player;

    }

    // The fragment manager re-creates a fragment through this one, with the shared player.
    public RadioSelectFragment()
    {
        this(RadioFragment.player);
    }


    @Override
    public void onItemChosen(final int position, final String name) {
        final RadioFragment parent = (RadioFragment)getParentFragment();
        // throw null raises a NullPointerException, so any exception from collapsing the panel or
        // updating the parent's UI reaches the caller as that instead. The cast above sits outside
        // this try.
        try {

            parent.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            parent.updateUi(name);
        }
        catch (Exception e)
        {
            throw null;
        }


    }

    @Override
    public void onResume() {
        super.onResume();

        stationData = new SparseArray<>();
        favoriteNames = PreferenceStore.loadOrderList(getContext()); //Load favorite list
        for (int i = 0; i < favoriteNames.size(); i++) {
            System.out.println(favoriteNames.get(i) + " should be added.");
            // Keys 0, 1, 2 and so on follow the saved order, so append always adds in ascending
            // key order. A name with no station entry leaves null at its row.
            stationData.append(i, allStations.get(repository.indexOfKey(favoriteNames.get(i))));
        }
        // A fresh adapter on each resume shows favourites that changed while this fragment was
        // hidden.
        final RadioListAdapter mAdapter = new RadioListAdapter(getActivity(), stationData,true,player,this);
        RecyclerView mRecyclerView = recyclerView;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(RadioSelectFragment.this.getContext()));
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
