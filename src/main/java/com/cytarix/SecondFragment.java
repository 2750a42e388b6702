/*
 * Inflates fragment_second, checks that its button and text view are present, keeps the root as
 * binding, and wires the button to navigate back to the first fragment. onCreateView must run
 * before onViewCreated because the click wiring reads binding. onDestroyView clears binding so the
 * fragment does not keep the view after it is torn down.
 */
package com.cytarix;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

public class SecondFragment extends Fragment {
    public ConstraintLayout binding;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        View view = inflater.inflate(R.layout.fragment_second, container, false);
        // Remember which view is being looked up so a missing one can be reported.
        int missingId = R.id.button_second;
        Button button = (Button) view.findViewById(R.id.button_second);
        if (button != null) {
            missingId = R.id.textview_second;
            TextView textView = (TextView) view.findViewById(R.id.textview_second);
            if (textView != null) {
                // The layout root must be a ConstraintLayout, otherwise this cast throws
                // ClassCastException.
                ConstraintLayout root = (ConstraintLayout) view;
                binding = root;
                return root;
            }
        }
        // Only the first missing view is reported: with button_second present and textview_second
        // absent, the message names the textview_second resource.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((Button) binding.findViewById(R.id.button_second)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavHostFragment.findNavController(SecondFragment.this)
                        .navigate(R.id.action_SecondFragment_to_FirstFragment);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

}
