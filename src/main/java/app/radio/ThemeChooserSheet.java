/*
 * Shows a bottom sheet where the user picks a dark, light or system-default theme. It reads the
 * stored "isDarkModeOn" string ("true", "false" or "system") to check the matching radio button.
 * On a new choice it applies the night mode through AppCompatDelegate, stores the matching string
 * and closes the sheet.
 */
package app.radio;

import static androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
import static androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO;
import static androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatDelegate;

import com.cytarix.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ThemeChooserSheet extends BottomSheetDialogFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.choose_theme, container, false);
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioTheme);

        String checkOrNot= PreferenceStore.getStringPref(getContext(),"isDarkModeOn");
        // Any other stored string leaves all three buttons unchecked.
        if(checkOrNot.equals("true")){
            ((RadioButton) view.findViewById(R.id.radioDark)).setChecked(true);
        }
        else if(checkOrNot.equals("false")){
            ((RadioButton) view.findViewById(R.id.radioLight)).setChecked(true);
        }
        else if(checkOrNot.equals("system")){
            ((RadioButton) view.findViewById(R.id.radioSystemDefault)).setChecked(true);
        }
        // Registered after the preset above, so checking the stored choice does not itself change
        // the theme or dismiss the sheet.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                RadioButton  radioButton= (RadioButton) group.findViewById(checkedId);
                if(radioButton.isChecked()){
                    // The choice is matched by the button's visible text, so these strings must
                    // equal the labels in the layout. A label that matches none changes nothing,
                    // yet the sheet is still dismissed.
                    if (radioButton.getText().equals("Dark Theme")) {
                        System.out.println("Set Dark mode");
                        AppCompatDelegate.setDefaultNightMode(MODE_NIGHT_YES);
                        PreferenceStore.putStringPref(getContext(),"isDarkModeOn", "true");

                    }else if(radioButton.getText().equals("Light Theme")){
                        System.out.println("Set light Mode is off: so enable it");
                        AppCompatDelegate.setDefaultNightMode(MODE_NIGHT_NO);
                        PreferenceStore.putStringPref(getContext(),"isDarkModeOn", "false"); // false means Light

                    }
                    else if(radioButton.getText().equals("System Default Theme")){
                        System.out.println("Set System Default Theme");
                        AppCompatDelegate.setDefaultNightMode(MODE_NIGHT_FOLLOW_SYSTEM);
                        PreferenceStore.putStringPref(getContext(),"isDarkModeOn", "system"); // system means following the system setting
                    }

                    // The sheet closes after a single choice, so each opening applies at most one
                    // theme change.
                    ThemeChooserSheet.this.dismiss(); // dismiss the bottom sheet

                }

            }
        });

        return view;

    }
}
