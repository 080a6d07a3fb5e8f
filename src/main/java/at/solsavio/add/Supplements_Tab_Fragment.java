/*
 * Shows supplement groups from the s_SZ_SUPPLEMENT table as tabs above one shared ListView and
 * fills that list with the supplements of the chosen group, inside a Supplements_Tab activity.
 * LoadSuppl_Grp builds the prefix list and one tab per group, then LoadSuppl fills the list from
 * the database, marking items already present in the activity's mListSZ_Selected. Selecting a tab,
 * by tap or by a horizontal swipe on the list, reaches onTabChanged, which maps the tab tag back
 * to a group and reloads the list. The activity owns the database adapter and the lists this
 * fragment replaces, so LoadSuppl_Grp must run after onCreateView has set mSupplTab and mTabHost.
 */
package at.solsavio.add;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import at.solsavio.R;
import at.solsavio.activity_sz.SZ_Detail;
import at.solsavio.singleton.Common_Variable;

import java.util.ArrayList;

public class Supplements_Tab_Fragment extends Fragment implements TabHost.OnTabChangeListener {

    // TAG is used to debug in Android logcat console
    private static final String TAG = Supplements_Tab_Fragment.class.getSimpleName();
    /**
     * Groups in tab order: the tag of tab n is the string of n, so onTabChanged looks up the group
     * at that index.
     */
    protected ArrayList<SZ_Detail> mListSupplGrp;
    /**
     * SZID of the group last passed to LoadSuppl; LoadSuppl_Grp uses it to find which tab index to
     * remember in mCurrentTab.
     */
    protected String LastSZTyp;

    public Context context;

    // Declare reference variables
    private View mRoot_Suppl_Tab;
    private TabHost mTabHost;
    /**
     * Starts at 0; set by LoadSuppl_Grp when a group matches LastSZTyp and applied by
     * onActivityCreated and setTab.
     */
    protected int mCurrentTab;
    /**
     * A third of the display width, so three tab indicators fill one screen row; e.g. 1080 px wide
     * gives 360 px per tab.
     */
    private int iTabWidth;
    private Supplements_Tab mSupplTab;
    private ListView mLV_Suppl;


    // True while no swipe gesture is in progress on the list
    private boolean bstartTouch = true;

    // Default public constructor
    public Supplements_Tab_Fragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        /** Log.d is used for debug purposes */
        Log.d(TAG, "onCreateView");

        context = inflater.getContext();
        // The hosting context is cast to Supplements_Tab, so this fragment only works inside that
        // activity.
        mSupplTab = ((Supplements_Tab) context);
        mLV_Suppl = (ListView) mSupplTab.findViewById(R.id.suppl_tab_frag_lv);
        Display display = mSupplTab.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        LastSZTyp = "";
        display.getSize(size);
        iTabWidth =  size.x / 3;

        // Inflate the layout resource that'll be returned
        mRoot_Suppl_Tab = inflater.inflate(R.layout.suppl_tab_fragment, container, false);

        // Get TabHost from the inflated layout
        mTabHost = (TabHost) mRoot_Suppl_Tab.findViewById(android.R.id.tabhost);

        // This lookup in the inflated layout replaces the one made in the activity above, and this
        // list is the one onStart attaches the swipe listener to.
        mLV_Suppl = (ListView) mRoot_Suppl_Tab
                .findViewById(R.id.suppl_tab_frag_lv);

        return mRoot_Suppl_Tab;

    }

    /*
     * onStart() registers the swipe touch listener on the list.
     */
    @Override
    public void onStart() {
        Log.d(TAG, "onStart");
        super.onStart();

        // Initialize listeners in onStart() method
        mLV_Suppl.setOnTouchListener(new View.OnTouchListener() {

            // Per-gesture state of the swipe detector: start point, current point, offset from
            // start, and whether a tab switch has already fired.
            private int paddingx = 0;
            private int paddingy = 0;
            private int initialx = 0;
            private int initialy = 0;
            private int currentx = 0;
            private int currenty = 0;
            private boolean bfired = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int iAct = event.getAction();
                Log.v("Touch", "- " + iAct + " - " + bstartTouch + " - " + bfired  + " - " + initialx + " - " + currentx + " - " + paddingx);
                if (iAct == MotionEvent.ACTION_DOWN) {
                    bfired = false;
                    // A new gesture begins; clearing bstartTouch stops a later MOVE from resetting
                    // the start point.
                    bstartTouch = false;
                    paddingx = 0;
                    paddingy = 0;
                    initialx = (int) event.getX();
                    initialy = (int) event.getY();
                    currentx = (int) event.getX();
                    currenty = (int) event.getY();
                }
                if (iAct == MotionEvent.ACTION_UP) {
                    bstartTouch = true;
                    initialx = 0;
                    initialy = 0;
                    currentx = 0;
                    currenty = 0;
                    paddingx = 0;
                    paddingy = 0;
                }
                if (iAct == MotionEvent.ACTION_MOVE) {
                    // A MOVE with bstartTouch still true, for example after LoadSuppl reset it
                    // mid-gesture, takes the current point as the new start so the offset restarts
                    // from zero.
                    if (bstartTouch) {
                        bstartTouch = false;
                        bfired = false;
                        initialx = (int) event.getX();
                        initialy = (int) event.getY();
                    }
                    currentx = (int) event.getX();
                    currenty = (int) event.getY();
                    paddingx = currentx - initialx;
                    paddingy = currenty - initialy;

                    // Offset is compared with the two thresholds from Common_Variable; bfired
                    // limits each gesture to one tab switch, so a long drag past the threshold
                    // does not skip several tabs.
                    if (paddingx > Common_Variable.getInstance().Swap_next) {
                        if (!bfired) {
                            bfired = true;
                            SwapTab(-1);
                            return false;
                        }
                    }
                    if (paddingx < Common_Variable.getInstance().Swap_prev) {
                        if (!bfired) {
                            bfired = true;
                            SwapTab(1);
                            return false;
                        }
                    }
                }
                // Always returns false so the ListView still gets every event and keeps its own
                // scrolling and item clicks.
                return false;
            }

        });

    }


    /*
     * Once the system has created other components that host the fragment
     * (e.g., the parent Activity's onCreate() method has returned),
     * we can initialize UI widgets. This is why we call setOnTabChangedListener()
     * method inside onActivityCreated().
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.d(TAG, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);

        /*
         * Even when screen rotates, the instance of this fragment does not
         * change because the method setRetainInstance(true) has been called.
         * Therefore, only the methods onActivityCreated() and onStart() are
         * carried out. Fields such as mCurrentTab do not need to be read from a
         * Bundle containing values of those fields whose values have been
         * saved when onSaveInstanceState method is invoked.
         */
        setRetainInstance(true);

        // Listener is registered before setCurrentTab so the tab selection can reach onTabChanged.
        mTabHost.setOnTabChangedListener(this);

        mTabHost.setCurrentTab(mCurrentTab);
    }

    /**
     * Builds a tab whose indicator is the tabtext layout coloured by the group's background and
     * text colours and sized to iTabWidth; every tab uses the same content view id, so all tabs
     * share the one ListView.
     */
    private TabHost.TabSpec newTab(String tag, SZ_Detail szDetail, int tabContentId) {
        Log.d(TAG, "newTab(): tag=" + tag);

        LayoutInflater inflater = LayoutInflater.from(this.getActivity());

        ViewGroup mTabWidget = (ViewGroup) mRoot_Suppl_Tab.findViewById(android.R.id.tabs);
        View mTabView = inflater.inflate(R.layout.tabtext,
                mTabWidget, false);

        TextView mTabText = (TextView) mTabView.findViewById(R.id.tabtext_tx);
        mTabText.setText(szDetail.txtValue);
        mTabText.setBackgroundColor(szDetail.SZColor);
        mTabText.setTextColor(szDetail.SZForeColor);
        mTabText.setWidth(iTabWidth);
        TabHost.TabSpec tabSpec =  mTabHost.newTabSpec(tag);

        tabSpec.setIndicator(mTabView);
        tabSpec.setContent(tabContentId);

        return tabSpec;
    }

    @Override
    public void onTabChanged(String tabId) {
        Log.i(TAG, "onTabChanged(): tabId=" + tabId);
        // The tag is a list index; an index at or past the end of mListSupplGrp, e.g. tag 5 with
        // five groups, is ignored.
        if (mListSupplGrp.size() <= Integer.parseInt(tabId)) {
            return;
        }
        LoadSuppl(mListSupplGrp.get(Integer.parseInt(tabId)).SZID);
    }

    /**
     * Rebuilds all tabs from the database and loads the first group's supplements; mCurrentTab is
     * updated to the tab of LastSZTyp but this method does not select it.
     */
    protected void LoadSuppl_Grp() {

        Log.v(TAG, "LoadSuppl_Grp");
        int i = 0;
        String First = "";

        if (mTabHost.getTabWidget() != null) {
            // clearAllTabs also empties the content frame, so its views are put back afterwards.
            ViewGroup mTabContent = mTabHost.getTabContentView();
            // The ListView must be back in the content frame before addTab, because setContent
            // with a view id looks that view up there and TabHost throws when it is missing.
            ArrayList<View> mContentViews = new ArrayList<View>();
            for (int c = 0; c < mTabContent.getChildCount(); c++) {
                mContentViews.add(mTabContent.getChildAt(c));
            }
            mTabHost.clearAllTabs();
            for (View mContentView : mContentViews) {
                mTabContent.addView(mContentView);
            }
        }

        // A TabHost found by id needs setup() before tabs can be added.
        mTabHost.setup();

        mLV_Suppl.setOnItemClickListener(null);
        mListSupplGrp = new ArrayList<SZ_Detail>();

        // Prefix choices come from rows of type SUP_PRE, and the sup_del string is always appended
        // last, so the list has at least one entry even when the query returns nothing.
        mSupplTab.mListPre = new ArrayList<String>();
        Cursor myCursor = mSupplTab.mDBAdapter
                .selectRecordsFromDB(
                        "SELECT * FROM s_SZ_SUPPLEMENT WHERE SZTyp='SUP_PRE' ORDER BY Seq, txtValue",
                        null);

        if (myCursor != null) {
            if (myCursor.moveToFirst()) {
                do {
                    mSupplTab.mListPre.add(myCursor.getString(myCursor.getColumnIndex("txtValue")));
                } while (myCursor.moveToNext());
            }
            myCursor.close();
        }

        mSupplTab.mListPre.add(getResources().getString(R.string.sup_del));

        myCursor = mSupplTab.mDBAdapter
                .selectRecordsFromDB(
                        "SELECT * FROM s_SZ_SUPPLEMENT WHERE SZTyp='SUP_GRP' ORDER BY Seq, txtValue",
                        null);
        if (myCursor != null) {
            if (myCursor.moveToFirst()) {
                do {
                    SZ_Detail mySuppl = new SZ_Detail();
                    mySuppl.setFromCursor(myCursor);
                    // First holds the SZID of the first group in Seq order; if there are no groups
                    // it stays empty and LoadSuppl loads type SUP_ with that empty id.
                    if (First.equals("")) {
                        First = mySuppl.SZID;
                    }
                    mListSupplGrp.add(mySuppl);
                    // Whichever group matches LastSZTyp sets mCurrentTab to its index i; with no
                    // match mCurrentTab keeps its earlier value.
                    if (mySuppl.SZID.equals(LastSZTyp)) {
                        mCurrentTab = i;
                    }
                    mTabHost.addTab(newTab(Integer.toString(i), mySuppl, R.id.suppl_tab_frag_lv));
                    i++;
                } while (myCursor.moveToNext());
            }
            myCursor.close();
        }

        mSupplTab.txPrcLstName.setText("Extras / Beilagen");

        LoadSuppl(First);
    }

    /**
     * The group id is turned into a row type by prefixing SUP_, so id ABC reads rows with SZTyp
     * SUP_ABC in Seq order and shows them with the prefix list in a new adapter.
     */
    protected void LoadSuppl(String SZTyp) {

        Log.v(TAG, "LoadSuppl");
        LastSZTyp = SZTyp;
        Cursor myCursor;

        mLV_Suppl.setOnItemClickListener(null);

        mSupplTab.mListSuppl = new ArrayList<SZ_Detail>();

        myCursor = mSupplTab.mDBAdapter
                .selectRecordsFromDB(
                        "SELECT * FROM s_SZ_SUPPLEMENT WHERE SZTyp='SUP_" + SZTyp + "' ORDER BY Seq",
                        null);
        if (myCursor != null) {
            if (myCursor.moveToFirst()) {
                do {
                    SZ_Detail mySuppl = new SZ_Detail();
                    mySuppl.setFromCursor(myCursor);
                    mSupplTab.mListSuppl.add(SetSuppl(mySuppl));
                } while (myCursor.moveToNext());
            }
            myCursor.close();
        }

        // A fresh adapter over the newly built lists replaces the old one on every group change.
        mSupplTab.mAdapter_Suppl = new Supplements_ViewAdapter(mSupplTab, mSupplTab.mListSuppl, mSupplTab.mListPre);
        mLV_Suppl.setVisibility(View.VISIBLE);
        mLV_Suppl.setAdapter(mSupplTab.mAdapter_Suppl);

        // Fade-in and slide-down animation for the list items
        AnimationSet set = new AnimationSet(true);

        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(50);
        set.addAnimation(animation);

        animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f
        );
        animation.setDuration(50);
        set.addAnimation(animation);

        LayoutAnimationController controller =
                new LayoutAnimationController(set, 0.5f);
        mLV_Suppl.setLayoutAnimation(controller);
        // Lets the next MOVE on the list start a new swipe measurement against the new content.
        bstartTouch = true;
    }


    /**
     * Applies mCurrentTab only when it is a valid index for the current tabs, then moves touch
     * focus to the shown tab content.
     */
    protected void setTab(){
        if (mCurrentTab < mTabHost.getTabWidget().getTabCount()) {
            mTabHost.setCurrentTab(mCurrentTab);
        }
        if (mTabHost.getCurrentView() != null) {
            mTabHost.getCurrentView().requestFocusFromTouch();
        }
    }

    /**
     * Adds 1 to Counter for each selected entry with the same txtValue and copies AddText from the
     * last such entry; two matching selections raise Counter by 2.
     */
    private SZ_Detail SetSuppl(SZ_Detail CheckSuppl) {
        int i;
        Log.v(TAG, "SetSuppl - " + CheckSuppl.txtValue);

        for (i = 0; i < mSupplTab.mListSZ_Selected.size(); i++) {
            if (mSupplTab.mListSZ_Selected.get(i).txtValue.equals(CheckSuppl.txtValue)) {
                CheckSuppl.Counter = CheckSuppl.Counter + 1;
                CheckSuppl.AddText = mSupplTab.mListSZ_Selected.get(i).AddText;
            }
        }

        return CheckSuppl;
    }

    /**
     * Moves one tab forward for 1 and one tab back for any other value, doing nothing when the
     * widget is missing or the current tab is the first and the move is backward.
     */
    protected void SwapPage(int i) {
        Log.v(TAG, "SwapPage()" + i);
        if (mTabHost.getTabWidget() == null) {
            return;
        }

        int iPos = mTabHost.getCurrentTab();

        if (i == 1) {
            if (mTabHost.getTabWidget().getTabCount() <= iPos) {
                return;
            }

            mTabHost.setCurrentTab(iPos + 1);
            mTabHost.getCurrentView().requestFocusFromTouch();
        }  else {
            if (iPos <= 0) {
                return;
            }

            mTabHost.setCurrentTab(iPos - 1);
            mTabHost.getCurrentView().requestFocusFromTouch();
        }
    }

    /**
     * Called from the swipe listener: 1 moves to the next tab unless the current tab is the last,
     * e.g. with 4 tabs nothing happens at index 3; any other value moves back unless at index 0.
     */
    protected void SwapTab(int i) {
        Log.v(TAG, "SwapPage()" + i);
        if (mTabHost.getTabWidget() == null) {
            return;
        }

        int iPos = mTabHost.getCurrentTab();

        if (i == 1) {
            if (mTabHost.getTabWidget().getTabCount() <= iPos + 1) {
                return;
            }

            // Changing the current tab calls onTabChanged, which reloads the list for the new
            // group.
            mTabHost.setCurrentTab(iPos + 1);
            mTabHost.getCurrentView().requestFocusFromTouch();
        }  else {
            if (iPos <= 0) {
                return;
            }

            mTabHost.setCurrentTab(iPos - 1);
            mTabHost.getCurrentView().requestFocusFromTouch();
        }
    }

}
