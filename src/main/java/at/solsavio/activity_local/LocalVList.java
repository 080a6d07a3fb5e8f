package at.solsavio.activity_local;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import at.solsavio.R;
import at.solsavio.add.EditBox;
import at.solsavio.singleton.Common_Settings;

////////////////////////////////////////////////
//
// Tischwahl als Liste: Raum -> Tisch -> Platz; die Logik liegt in Localbase
//
public class LocalVList extends AppCompatActivity implements EditBox.TxtListener {

    static final String TAG = LocalVList.class.getSimpleName();

    protected GridView mGV_Local;
    protected Local_ViewAdapter mAdapter_Local;
    protected SwipeRefreshLayout swipeContainer;

    private boolean bSplit = false;

    //----------------------------------------------------------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        Common_Settings.getInstance().setScreen(this);
        super.onCreate(savedInstanceState);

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

        bSplit = getIntent().getStringExtra("SPLIT_TABLE") != null;
        Localbase.getInstance().setServer(this);
    }

    @Override
    protected void onResume() {
        Log.d(TAG, "onResume");
        super.onResume();
        // zurueck von einer Split-Tischwahl: Localbase wieder an diese Liste binden
        if (Localbase.getInstance().IsSplit != bSplit) Localbase.getInstance().setServer(this);
        Localbase.getInstance().OnResume();
    }

    @Override
    protected void onPause() {
        Log.d(TAG, "onPause");
        Localbase.getInstance().OnPause();
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Localbase.getInstance().OnActivityResult(requestCode);
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed");
        Localbase.getInstance().LocalBack();
    }

    public void OnBackPressed_Super() {
        super.onBackPressed();
    }

    //----------------------------------------------------------------------------------------------------------------------------------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_local, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Localbase.getInstance().OnOptionsItemSelected(item);
        return true;
    }

    @Override
    public void onFinishDialog(String inputText, Bundle Parameter) {
        Localbase.getInstance().OnFinishDialog(inputText, Parameter);
    }

    public void onClick(View v) {
        Localbase.getInstance().OnClick(v);
    }
}
