package at.solsavio.activity_local;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import at.solsavio.R;
import at.solsavio.singleton.Common_Settings;

////////////////////////////////////////////////
//
// Tischwahl als Liste: Raum -> Tisch -> Platz; die Logik liegt in Localbase
//
public class LocalVList extends LocalScreen {

    protected GridView mGV_Local;
    protected Local_ViewAdapter mAdapter_Local;
    protected SwipeRefreshLayout swipeContainer;

    //----------------------------------------------------------------------------------------------------------------------------------
    @Override
    protected void setViews() {
        setContentView(R.layout.local_vlist);

        mGV_Local = findViewById(R.id.local_gv);
        mGV_Local.setNumColumns(Common_Settings.getInstance().getLocal_Col());
        // langer Klick: Tisch oeffnen und gleich in die Preisliste
        mGV_Local.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Localbase.getInstance().OnButtonClick(position, true);
                return true;
            }
        });

        swipeContainer = findViewById(R.id.local_swipe);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Localbase.getInstance().CheckFullTables();
            }
        });
    }
}
