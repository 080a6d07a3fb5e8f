package at.solsavio.activity_local;

import at.solsavio.R;
import at.solsavio.define.LPP_Holder;

import com.otaliastudios.zoom.ZoomImageView;

////////////////////////////////////////////////
//
// Tischwahl als Tischplan (Seite/Spalte/Zeile); die Logik liegt in Localbase
//
public class LocalGrafik extends LocalScreen {

    protected Local_ViewGrafik mLVG;

    //----------------------------------------------------------------------------------------------------------------------------------
    @Override
    protected void setViews() {
        setContentView(R.layout.local_grafik);

        mLVG = new Local_ViewGrafik(this, (ZoomImageView) findViewById(R.id.local_grafik_zoom));
    }

    // Tipp auf einen Tisch im Plan (von Local_ViewGrafik)
    public void onButtonClick(LPP_Holder mLPP_Holder) {
        Localbase.getInstance().OnButtonClick(mLPP_Holder);
    }
}
