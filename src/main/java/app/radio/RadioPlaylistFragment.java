/*
 * Lists radio stations through a RadioListAdapter tied to a shared ExoPlayer, and reports picks
 * back to the parent RadioFragment. onCreateView inflates the list and keeps the RecyclerView.
 * Each onResume builds a new adapter with the player and with this fragment as its
 * FavoriteListener. When a station is chosen, onItemChosen collapses the parent's sliding panel
 * and passes the label to updateUi.
 */
package app.radio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytarix.R;
import com.cytarix.RadioFragment;
import com.google.android.exoplayer2.ExoPlayer;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;


public final class RadioPlaylistFragment extends Fragment implements RadioListAdapter.FavoriteListener {

    /**
     * Must be non-null before onResume, which calls isPlaying on it.
     */
    public ExoPlayer player;
    public View rootView;
    public final RadioStations stationList = new RadioStations();
    public RecyclerView recyclerView;

    @Override
    public void onResume() {
        super.onResume();
        if(player.isPlaying()) System.out.println("playing"); else System.out.println("not playing");
        // Passing this fragment as the FavoriteListener is what routes item choices to
        // onItemChosen.
        RadioListAdapter ca = new RadioListAdapter(getActivity(), stationList.getStations(), false, player, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(ca);
        recyclerView.setVisibility(View.VISIBLE);
        // onResume runs each time the tab comes back; the divider is added once.
        if (recyclerView.getItemDecorationCount() == 0)
            recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
    }

    public RadioPlaylistFragment(ExoPlayer player) {
        System.out.println("player set");
        this.player = player;
    }

    // The fragment manager re-creates a fragment through this one, with the shared player.
    public RadioPlaylistFragment() {
        // Reads RadioFragment.player when the fragment is created; if it is null then, onResume
        // throws on player.isPlaying().
        this(RadioFragment.player);
    }


    @Override
    public void onItemChosen(int position, String label) {
        // Assumes the parent is a RadioFragment. Any other parent makes this cast throw outside
        // the try block.
        RadioFragment radioFragment = (RadioFragment) getParentFragment();
        // Any exception from the panel or from updateUi, including a null parent or panel, ends in
        // a toast instead of a crash.
        try {
            radioFragment.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            radioFragment.updateUi(label);
        } catch (Exception ex) {
            Toast.makeText(rootView.getContext(), "Sliding Panel Error!!!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the same list layout as AllRadioFragment.
        rootView = inflater.inflate(R.layout.fragment_all_f_m_radio, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        return rootView;
    }


}
