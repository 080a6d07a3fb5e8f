/*
 * Runs the pay-terminal settings screen: an enable switch, a spinner choosing the terminal type,
 * and a tab bar above a frame that shows one page fragment at a time. onCreate finds the controls,
 * builds the four page fragments once, wires the spinner and tabs so that a type change or the
 * first tab swaps in the page for that type and the second tab shows the function page. The save
 * button writes the enable flag, lets every type page save, then persists the shared
 * Common_PayTerminal singleton and closes the screen.
 */
package at.solsavio.settings.payterminal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import at.solsavio.R;
import at.solsavio.singleton.Common_PayTerminal;
import at.solsavio.singleton.Common_Settings;

import com.google.android.material.tabs.TabLayout;

public class PTSettings extends AppCompatActivity implements View.OnClickListener{
    private static final String TAG = PTSettings.class.getSimpleName();
    private final String Root_Frag = "pt_fagment";
    private SwitchCompat pt_enable;
    private Spinner pt_typ;
    private Button pt_save;
    private TabLayout pt_tab;
    private FrameLayout pt_tab_page;
    private PT_ZVTFrag pt_zvt;
    private PT_TECSFrag pt_tec;
    private PT_App2AppFrag pt_app2app;
    private PT_FuncFrag pt_func;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Common_Settings.getInstance().setScreen(this);
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setTitle(R.string.pt_title);
        }

        setContentView(R.layout.ptsettings);

        findCtrl();

        // Each selection the spinner reports, including the one made by selectTyp at the end of
        // onCreate, swaps in the page for the newly chosen type.
        pt_typ.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                loadSettings();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Tab 0 shows the page for the current type and tab 1 the function page; any other
        // position does nothing.
        pt_tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String typ = String.valueOf(pt_typ.getSelectedItem());

                int pos = tab.getPosition();

                switch (pos) {
                    case 0:
                        loadSettings();
                        break;
                    case 1:
                        loadFrag(pt_func, 1);
                        pt_func.setTyp();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        pt_save.setOnClickListener(this);

        pt_enable.setChecked(Common_PayTerminal.getInstance().getAktiv());

        // Runs after the listeners are attached, so the selection it makes goes through the
        // spinner listener like a user choice.
        selectTyp(Common_PayTerminal.getInstance().getTyp());
    }

    /**
     * Matches typ by exact, case-sensitive equals against each entry. When nothing matches, the
     * last entry is chosen. For example, once the App2App page has stored "SumUp" as the type,
     * that fallback applies unless the resource array itself lists "SumUp".
     */
    private void selectTyp(String typ)
    {
        for (int i = 0; i < pt_typ.getCount(); i++) {
            if (pt_typ.getItemAtPosition(i).equals(typ)) {
                pt_typ.setSelection(i);
                return;
            }
        }

        pt_typ.setSelection(pt_typ.getCount()-1);
    }

    @Override
    public void onClick(View v) {
        String typ = String.valueOf(pt_typ.getSelectedItem());

        // The type pages are called in turn; each returns at once unless typ is its own, so only
        // the selected type's page writes values.
        Common_PayTerminal.getInstance().setAktiv(pt_enable.isChecked());

        pt_zvt.Save(typ);
        pt_tec.Save(typ);
        pt_app2app.Save(typ);

        // Persisting must come after all setters above, or the file would miss the page changes.
        Common_PayTerminal.getInstance().setToSharedPreferences(v.getContext());

        finish();
    }

    /**
     * Results of the terminal app started by the function page (request 20240821) go to that page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        pt_func.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads the text of the displayed spinner row. Types other than "ZVT", "TECS" and "App2App"
     * load nothing and leave the previous page in the frame.
     */
    private void loadSettings()
    {
        String typ = ((TextView)pt_typ.getSelectedView()).getText().toString();

        switch (typ)
        {
            case "ZVT":
                loadFrag(pt_zvt, 1);
                break;

            case "TECS":
                loadFrag(pt_tec, 1);
                break;

            case "App2App":
                loadFrag(pt_app2app, 1);
                break;
        }
    }

    /**
     * Both callers pass flag 1, which replaces the frame contents, pushes an untagged back-stack
     * entry and caps the page's lifecycle at STARTED, so it is never resumed. Flag 0 would instead
     * add the page on top under the Root_Frag tag.
     */
    private void loadFrag(Fragment fragment_name, int flag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // Clearing everything down to and including the first entry is queued before this
        // transaction commits, so at most one page entry stays on the back stack.
        if (fm.getBackStackEntryCount() > 0) {
            FragmentManager.BackStackEntry first = fm.getBackStackEntryAt(0);

            fm.popBackStack(first.getId(),  FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        if (flag == 0) {
            ft.add(R.id.pt_tab_page, fragment_name);
            fm.popBackStack(Root_Frag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            ft.addToBackStack(Root_Frag);
        } else {
            ft.replace(R.id.pt_tab_page, fragment_name);
            ft.addToBackStack(null);
            ft.setMaxLifecycle(fragment_name, Lifecycle.State.STARTED);
        }

        ft.commit();
    }

    private void findCtrl() {
        pt_enable = (SwitchCompat) findViewById(R.id.pt_enable);
        pt_typ = (Spinner) findViewById(R.id.pt_typ);
        pt_tab = (TabLayout) findViewById(R.id.pt_tab);
        pt_tab_page = (FrameLayout) findViewById(R.id.pt_tab_page);
        pt_save = (Button) findViewById(R.id.pt_save);

        // Entries come from the set_pt_typ resource array; loadSettings expects its texts to match
        // the switch labels exactly.
        pt_typ.setAdapter(new ArrayAdapter(this, R.layout.spinner_item_def, getResources().getStringArray(R.array.set_pt_typ)));

        // The pages are created once per activity and reused on every switch, so their field state
        // survives tab and type changes; each gets this activity as context.
        pt_zvt = new PT_ZVTFrag(this);
        pt_tec = new PT_TECSFrag(this);
        pt_app2app = new PT_App2AppFrag(this);
        pt_func = new PT_FuncFrag(this);
    }
}
