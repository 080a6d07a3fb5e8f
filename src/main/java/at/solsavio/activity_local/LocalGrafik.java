package at.solsavio.activity_local;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import at.solsavio.R;
import at.solsavio.add.EditBox;
import at.solsavio.define.LPP_Holder;
import at.solsavio.singleton.Common_Settings;

import com.otaliastudios.zoom.ZoomImageView;

////////////////////////////////////////////////
//
// Tischwahl als Tischplan (Seite/Spalte/Zeile); die Logik liegt in Localbase
//
public class LocalGrafik extends AppCompatActivity implements EditBox.TxtListener {

    static final String TAG = LocalGrafik.class.getSimpleName();

    protected Local_ViewGrafik mLVG;

    private boolean bSplit = false;

    //----------------------------------------------------------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        Common_Settings.getInstance().setScreen(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.local_grafik);

        mLVG = new Local_ViewGrafik(this, (ZoomImageView) findViewById(R.id.local_grafik_zoom));

        bSplit = getIntent().getStringExtra("SPLIT_TABLE") != null;
        Localbase.getInstance().setServer(this);
    }

    @Override
    protected void onResume() {
        Log.d(TAG, "onResume");
        super.onResume();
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

    // Tipp auf einen Tisch im Plan (von Local_ViewGrafik)
    public void onButtonClick(LPP_Holder mLPP_Holder) {
        Localbase.getInstance().OnButtonClick(mLPP_Holder);
    }
}
