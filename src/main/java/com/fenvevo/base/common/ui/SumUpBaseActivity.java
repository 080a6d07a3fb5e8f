/*
 * Base activity that, before any subclass setup runs, pulls shared providers from the injection
 * component and blocks screens that need a login when no one is logged in. On the normal path it
 * then sets orientation, adds a back arrow and hands off to onSafeCreate. Fragment swaps all
 * funnel into one showFragment overload that replaces the fragment in a container and commits even
 * after state is saved. Forward navigation and back presses get slide animations, and onResume
 * rechecks the access token when the shared config marks the app as returning from background.
 */
package com.fenvevo.base.common.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenvevo.android.logging.Log;
import com.fenvevo.base.common.R;
import com.fenvevo.base.common.affiliate.AffiliateHelper;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.config.LoginStateProvider;
import com.fenvevo.base.common.di.BaseCommonInjectionManager;
import com.fenvevo.base.common.token.AccessTokenChecker;
import com.fenvevo.base.common.token.ExpiredTokenHandler;
import com.fenvevo.base.common.util.DeeplinkHelper;
import com.fenvevo.base.common.util.ViewUtils;

public abstract class SumUpBaseActivity extends AppCompatActivity {

    /**
     * Filled in at the start of onCreate, so it is null before then; onResume reads it and relies
     * on onCreate having run.
     */
    public ConfigProvider mConfigProvider;
    private LoginStateProvider mLoginStateProvider;
    private AccessTokenChecker mAccessTokenChecker;

    /**
     * Subclasses return false to let a screen open without a logged-in user; onCreate consults
     * this only when the login provider reports logged out.
     */
    public boolean requiresAccessToken() {
        return true;
    }

    public boolean withOrientation() {
        return true;
    }

    /**
     * Called at the end of onCreate only on the normal path; when the login check redirects or
     * cancels, it never runs, so subclass setup placed here is skipped for those launches.
     */
    public abstract void onSafeCreate(Bundle savedInstanceState);

    public void setUpActionBar() {
        if (getSupportActionBar() != null) {
            Log.d("Default action bar provided by system, showing back button");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }

    /**
     * Runs the system back handling first, then overrides the pending transition so the closing
     * screen slides out to the right.
     */
    @Override
    public void onBackPressed() {
        Log.v("onBackPressed() " + getClass().getName());
        super.onBackPressed();
        animateDown();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        animateUp();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        animateUp();
    }

    public void setLabel(int id, int resourceId) {
        setLabel(id, getText(resourceId));
    }

    public void setLabel(int id, CharSequence text) {
        ViewUtils.setLabel(this, id, text);
    }

    /**
     * Guards callbacks that may arrive while the activity is closing or being recreated for a
     * configuration change; in those cases the back press is dropped.
     */
    public void onSafeBackPressed() {
        if (!isFinishing() && !isChangingConfigurations()) {
            onBackPressed();
        }
    }

    public void slideInFragment(Fragment fragment) {
        showFragment(R.id.fragment_container, fragment, false, R.anim.slide_in_right, R.anim.slide_out_left, -1, -1);
    }

    public void fadeInFragment(Fragment fragment) {
        showFragment(R.id.fragment_container, fragment, false, R.anim.fade_in, R.anim.fade_out, -1, -1);
    }

    public void showFragment(Fragment fragment, boolean addToBackStack) {
        showFragment(R.id.fragment_container, fragment, addToBackStack);
    }

    public void showFragment(Fragment fragment, String tag, boolean addToBackStack) {
        showFragment(R.id.fragment_container, fragment, tag, addToBackStack, -1, -1, -1, -1);
    }

    public void showFragment(int containerId, Fragment fragment, boolean addToBackStack) {
        showFragment(containerId, fragment, addToBackStack, -1, -1, -1, -1);
    }

    /**
     * Uses the fragment's simple class name as its tag, which is what getFragment(Class) later
     * looks up; two fragments of the same class therefore share a tag.
     */
    public void showFragment(int containerId, Fragment fragment, boolean addToBackStack, int enter, int exit, int popEnter, int popExit) {
        showFragment(containerId, fragment, fragment.getClass().getSimpleName(), addToBackStack, enter, exit, popEnter, popExit);
    }

    /**
     * Every other showFragment overload, and the slide and fade helpers, end here; -1 in an
     * animation argument means no animation for that slot.
     */
    public void showFragment(int containerId, Fragment fragment, String tag, boolean addToBackStack, int enter, int exit, int popEnter, int popExit) {
        // Returning early keeps a transaction from being started on an activity that is already
        // closing.
        if (isFinishing()) {
            Log.i("Activity is finishing, not showing fragment");
            return;
        }
        Log.d("showFragment() " + fragment.getClass().getSimpleName());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (addToBackStack) {
            // Default open transition only when no pop animations were given
            if (popEnter == -1 && popExit == -1) {
                transaction.setTransition(4097);
            }
            transaction.addToBackStack(null);
        }
        // -1 means no custom animation for that slot
        if (enter != -1 || exit != -1 || popEnter != -1 || popExit != -1) {
            transaction.setCustomAnimations(enter, exit, popEnter, popExit);
        }
        transaction.replace(containerId, fragment, tag);
        // Commits even if instance state has already been saved, so the swap can be lost if the
        // activity is later restored from that state.
        transaction.commitAllowingStateLoss();
    }

    public Fragment getFragment(Class<? extends Fragment> cls) {
        return getFragment(cls.getSimpleName());
    }

    public Fragment getFragment(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    public boolean isActivityAlive() {
        return !isFinishing() && !isDestroyed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.mConfigProvider = BaseCommonInjectionManager.baseCommonComponent.configProvider();
        this.mLoginStateProvider = BaseCommonInjectionManager.baseCommonComponent.loginStateProvider();
        this.mAccessTokenChecker = BaseCommonInjectionManager.baseCommonComponent.accessTokenChecker();
        ExpiredTokenHandler tokenHandler = BaseCommonInjectionManager.baseCommonComponent.expiredTokenHandler();
        AffiliateHelper affiliateHelper = BaseCommonInjectionManager.baseCommonComponent.affiliateHelper();
        // Logged out and the screen needs a token: the saved state is discarded by passing null to
        // the superclass, and onSafeCreate is never reached.
        if (!this.mLoginStateProvider.isLoggedIn() && requiresAccessToken()) {
            super.onCreate(null);
            // In SDK mode the affiliate helper reports the call as cancelled instead of
            // redirecting to login; finish is not called on this branch.
            if (this.mConfigProvider.isSdk()) {
                affiliateHelper.cancelAffiliateCallNotLoggedIn(this, "Log in first before proceeding");
                return;
            }
            Log.w("App was killed in the background, redirecting to login");
            // The deep link from the launching intent is handed to the login redirect so it can be
            // resumed afterwards; the activity then finishes.
            tokenHandler.redirectToLogin(DeeplinkHelper.retrieveDeepLink(getIntent()));
            finish();
            return;
        }
        super.onCreate(savedInstanceState);
        // Tablets always get one fixed request; on phones a subclass can opt out through
        // withOrientation to keep whatever orientation is already in effect.
        if (getResources().getBoolean(R.bool.isTablet)) {
            setRequestedOrientation(2);
        } else if (!withOrientation()) {
            Log.v("No orientation set, it should follow the orientation of the activity below it, see comment around TransactionStateActivity in AndroidManifest.");
        } else {
            setRequestedOrientation(12);
        }
        setUpActionBar();
        // The options menu is rebuilt on each back stack change so its items can follow the
        // fragment now shown.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                SumUpBaseActivity.this.supportInvalidateOptionsMenu();
            }
        });
        onSafeCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the check, so the token is checked once per return from
        // background; when logged out the flag is still cleared and nothing is checked.
        if (this.mConfigProvider.isAppInBackground()) {
            Log.d("Resuming app from background");
            this.mConfigProvider.setAppInBackground(false);
            if (this.mLoginStateProvider.isLoggedIn()) {
                this.mAccessTokenChecker.checkAccessToken();
            }
        }
    }

    public void animateUp() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void animateDown() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
