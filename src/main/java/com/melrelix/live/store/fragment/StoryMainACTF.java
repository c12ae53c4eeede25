/*
 * Builds the store's main screen: a side drawer menu with three tabs (color, icon, wallpaper),
 * each backed by a fragment that is shown while the others are hidden. onCreate sets up the
 * window, the drawer and the fragments, then either shows a one-time data-usage dialog or selects
 * the requested tab straight away. Drawer item clicks, the dialog's ok button and onNewIntent all
 * route through selectTab, which also records CURRENT_TAB for the download screen. On destroy, the
 * "new" flags of every tab that was shown are cleared through the matching manager, the feedback
 * launcher is released and the account service is unbound.
 */
package com.melrelix.live.store.fragment;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melrelix.live.common.util.CommonMethod;
import com.melrelix.live.common.util.MResource;
import com.melrelix.live.common.util.NqLog;
import com.melrelix.live.common.util.PreferenceDataHelper;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.melrelix.live.store.adapter.MenuAdapter;
import com.melrelix.live.store.logic.ColorManager;
import com.melrelix.live.store.logic.LiveWallpaperManager;
import com.melrelix.live.store.logic.ThemeManager;
import com.melrelix.live.store.logic.WallpaperManager;
import com.melrelix.live.store.logic.ZteAccountManager;
import com.melrelix.live.store.module.Item;
import com.melrelix.live.store.ui.DownloadListActivity;
import com.melrelix.live.store.ui.MustInstallActivity;
import com.melrelix.live.store.ui.PointsCenterActivity;
import com.melrelix.live.store.ui.SwitchButton;
import net.simonvt.menudrawer.MenuDrawer;
import com.talletia.feedback.sdk.FeedbackLauncher;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class StoryMainACTF extends FragmentActivity {

    /**
     * Intent extra holding the tab index to open; it is read in onCreate and onNewIntent with a
     * default of 0.
     */
    public static final String KEY_FRAGMENT_INDEX_TO_SHOW = "fragment_index_to_show";
    /**
     * Intent extra copied into the static FROM, with a default of 2 when absent.
     */
    public static final String KEY_FROM = "from";

    private Dialog mDialog;
    /**
     * Sizes the fragments array; index 0 is color, 1 is icon and 2 is wallpaper, matching the menu
     * items and the switch in selectTab.
     */
    private static final int TAB_NUM = 3;
    private BaseFragment[] fragments;
    private List<Object> items = null;
    private Context mContext;
    /**
     * Index of the selected tab, set by selectTab and the menu click handler, and sent to the
     * download list as the "plate" extra.
     */
    private int CURRENT_TAB = 0;
    /**
     * Starts true to match the dialog's check mark; when it is true on ok, the dialog is not shown
     * again on later launches.
     */
    private boolean isSelectedMark = true;
    /**
     * Kept in a field because, when the dialog is shown, the tab is only selected later, once ok
     * is pressed.
     */
    private int fragmentToShow;

    private FragmentManager fragmentManager;
    /**
     * Replaced by a new transaction on each selectTab call.
     */
    private FragmentTransaction fragmentTransaction;
    private MenuDrawer mDrawer;
    private LayoutInflater mInflater;
    private ListView mList;
    private SwitchButton mSwitchButton;
    private MenuAdapter mAdapter;
    private ImageView check_mark;
    private FeedbackLauncher mFeedbackManager;

    private View mRootView;
    private View mCoverView;

    private SystemBarTintManager mTintManager;

    /**
     * Static, so the last value read from an intent is shared by every instance of this screen and
     * by any code that reads it.
     */
    public static int FROM;

    private View go_back;
    private ImageView iv_download;
    private TextView tView;
    
    private ZteAccountManager mAccountManager;

    /**
     * 设置透明状态栏
     */
    @TargetApi(19)
    private void setTranslucentStatus(Window win, boolean on) {
        // Only the translucent-status bit is toggled; all other window flags are kept, and the
        // attributes are written back so the change takes effect.
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the base context rather than the activity, so activities started from it also
        // need FLAG_ACTIVITY_NEW_TASK.
        mContext = getBaseContext();
        mInflater = getLayoutInflater();
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The title feature has to be requested before setContentView further down, or the window
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(this.getWindow(), true);// 开启透明状态栏
        }

        // Paints the area behind the translucent status bar with the action bar color; the dialog
        // clears this tint and the ok handler restores it.
        mTintManager = new SystemBarTintManager(this);
        mTintManager.setStatusBarTintEnabled(true);
        mTintManager.setTintResource(MResource.getIdByName(mContext, "color", "nq_actionbar_bg"));

        fragmentToShow = getIntent().getIntExtra(KEY_FRAGMENT_INDEX_TO_SHOW,
                0);
        // Reads the requested tab from the launching intent; a missing extra opens tab 0.
        FROM = getIntent().getIntExtra(KEY_FROM, 2);
        NqLog.i("gqf", "onCreate fragmentToShow=" + fragmentToShow + " from=" + FROM);

        mRootView = mInflater.inflate(getIdByLayoutName("nq_main"), null);
        setContentView(mRootView);
        // initMenu and the fragment setup below both depend on this drawer being found.
        mDrawer = (MenuDrawer) findViewById(getIdByIdName("menuDrawer"));

        go_back = findViewById(getIdByIdName("go_back"));
        tView = (TextView) findViewById(getIdByIdName("activity_name"));
        iv_download = (ImageView) findViewById(getIdByIdName("download"));

        initMenu();

        // The three fragments are looked up by id in the support fragment manager, so they must
        // exist there before selectTab hides or shows them.
        fragments = new BaseFragment[TAB_NUM];
        fragmentManager = getSupportFragmentManager();
        View real_content = mInflater.inflate(getIdByLayoutName("nq_fragments"),
                null);
        fragments[0] = (BaseFragment)fragmentManager
                .findFragmentById(getIdByIdName("fragement_color"));
        fragments[1] = (BaseFragment)fragmentManager
                .findFragmentById(getIdByIdName("fragement_theme"));
        fragments[2] = (BaseFragment)fragmentManager
                .findFragmentById(getIdByIdName("fragement_wallpaper"));
        // The inflated fragment layout becomes the drawer's content pane, while initMenu has
        // already set its menu pane.
        mDrawer.setContentView(real_content);
        
        go_back.setOnClickListener(clickListener);
        iv_download.setOnClickListener(clickListener);

        // Until this preference is true, every launch shows the consent dialog and defers tab
        // selection to its ok button.
        boolean showdialog = PreferenceDataHelper.getInstance(this)
                .getBooleanValue("show_consume_data_dialog");
        if (showdialog == false) {
            showConsumeDataDialog();
        } else {
            selectTab(fragmentToShow, false);
        }

        // Zeroes the four "new" counters each time the screen is created.
        resetAllNewCount();
        mAccountManager = ZteAccountManager.getInstance(this);
        mAccountManager.bindZteService();
        // The account refresh runs on the main looper 3000 ms after the bind request, not right
        // away.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mAccountManager.refreshAccount();
            }
        }, 3000);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A relaunch with this screen already running delivers the new tab here; FROM is
        // overwritten as well.
        fragmentToShow = intent.getIntExtra(KEY_FRAGMENT_INDEX_TO_SHOW, 0);
        FROM = intent.getIntExtra(KEY_FROM, 2);
        NqLog.i("gqf", "onNewIntent fragmentToShow=" + fragmentToShow);
        selectTab(fragmentToShow, false);
    }

    /**
     * Hides the root view and the drawer so that only the dialog is visible until ok is pressed.
     */
    private void showConsumeDataDialog() {
        mRootView.setVisibility(View.GONE);
        mDrawer.setVisibility(View.GONE);
        View contentView = getLayoutInflater()
                .inflate(getIdByLayoutName("nq_consume_data_dialog"), null);
        check_mark = (ImageView)contentView
                .findViewById(getIdByIdName("check_mark"));
        check_mark.setOnClickListener(clickListener);

        View cancel_btn = contentView.findViewById(getIdByIdName("cancel"));
        cancel_btn.setOnClickListener(clickListener);
        View btn = contentView.findViewById(getIdByIdName("ok"));
        btn.setOnClickListener(clickListener);

        mCoverView = contentView.findViewById(getIdByIdName("cover"));

        // The dialog cannot be dismissed by touching outside it, and the key listener consumes
        // Back, so only the ok and cancel buttons close it.
        mDialog = new Dialog(this, MResource.getIdByName(this, "style",
                "translucent"));
        mDialog.setContentView(contentView);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                    KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });

        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(mDialog.getWindow(), true);// 开启透明状态栏
        }
        // A fully transparent tint removes the action bar color from the status bar while the
        // dialog is up.
        mTintManager.setTintColor(0x00000000);

        mDialog.show();
    }

    /**
     * Sets each counter to 0, overwriting whatever count was stored before.
     */
    private void resetAllNewCount() {
        PreferenceDataHelper mHelper = PreferenceDataHelper.getInstance(this);
        mHelper.setIntValue("color_new_count", 0);
        mHelper.setIntValue("wallpaper_new_count", 0);
        mHelper.setIntValue("icon_new_count", 0);
        mHelper.setIntValue("livewallpaper_new_count", 0);
    }

    /**
     * Hides every tab, then shows only the requested one. Index 3 sets the title and CURRENT_TAB,
     * but fragments holds three entries, so show() throws and is caught. The commit sits in
     * finally, so the hides are committed even when show() or firstLoadData() throws. It allows
     * state loss, since onNewIntent can select a tab while the stopped screen's state is saved.
     */
    private void selectTab(int index, boolean isCloseMenu) {
        // Every fragment is hidden in the same transaction before one is shown; for example, index
        // 1 hides 0, 1 and 2, then shows 1, so exactly one tab ends up visible after the commit.
        fragmentTransaction = fragmentManager.beginTransaction();

        for (int i = 0; i < fragments.length; i++) {
            fragmentTransaction.hide(fragments[i]);
        }

        switch (index) {
            case 0:
                tView.setText(getIdByStringName("nq_menu_color"));
                CURRENT_TAB = 0;
                break;
            case 1:
                tView.setText(getIdByStringName("nq_menu_icon"));
                CURRENT_TAB = 1;
                break;
            case 2:
                tView.setText(getIdByStringName("nq_menu_wallpaper"));
                CURRENT_TAB = 2;
                break;
            case 3:
                tView.setText(getIdByStringName("nq_menu_liverwallpaper"));
                CURRENT_TAB = 3;
                break;
            default:
                break;
        }
        try {
            fragmentTransaction.show(fragments[index]);
            fragments[index].isSeedOver[0] = true;
            fragments[index].firstLoadData();

        } catch (ArrayIndexOutOfBoundsException ae) {
            ae.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            fragmentTransaction.commitAllowingStateLoss();

        }
        // Keeps the drawer list's highlighted row in step with the tab that was selected.
        mAdapter.setActivePosition(index);

        mDrawer.closeMenu();
    }

    /**
     * One listener serves the toolbar and the dialog buttons, and tells them apart by comparing
     * each view id with ids resolved by name.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == getIdByIdName("go_back")) {
                mDrawer.toggleMenu();
            } else if (v.getId() == getIdByIdName("download")) {
                Intent i = new Intent();
                i.setClass(getApplication(), DownloadListActivity.class);
                i.putExtra("plate", CURRENT_TAB);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            } else if (v.getId() == getIdByIdName("ok")) {
                // The main views come back 150 ms later, after the dialog has started to dismiss.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        mRootView.setVisibility(View.VISIBLE);
                        mDrawer.setVisibility(View.VISIBLE);
                    }
                }, 150);

                // Selects the tab that was deferred in onCreate or onNewIntent.
                selectTab(fragmentToShow, false);
                if (isSelectedMark) {
                    PreferenceDataHelper.getInstance(mContext).setBooleanValue("show_consume_data_dialog", true);
                }
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                if (Build.VERSION.SDK_INT >= 19) {
                    setTranslucentStatus(mDialog.getWindow(), true);// 开启透明状态栏
                }
                // The action bar tint is restored 1000 ms later, undoing the transparent tint set
                // when the dialog opened.
                mRootView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        mTintManager.setTintResource(MResource
                                .getIdByName(mContext, "color", "nq_actionbar_bg"));
                    }
                }, 1000);

            } else if (v.getId() == getIdByIdName("cancel")) {
                // Declining the dialog closes the screen without saving the preference, so the
                // dialog is shown again on the next launch.
                finish();
            } else if (v.getId() == getIdByIdName("check_mark")) {
                // Each tap flips the flag and swaps the drawable to match, so the stored
                // preference follows the last state shown.
                isSelectedMark = !isSelectedMark;
                check_mark.setImageResource(getIdByDrawableName(isSelectedMark ? "nq_pop_check_mark_select" : "nq_pop_check_mark_def"));
            }
        }
    };

    /**
     * Builds the drawer menu: three items in tab order, a notification switch, points and feedback
     * buttons, and the list listeners.
     */
    public void initMenu() {
        items = new ArrayList<Object>();
        items.add(new Item(getString(getIdByStringName("nq_menu_color"))));
        items.add(new Item(getString(getIdByStringName("nq_menu_icon"))));
        items.add(new Item(getString(getIdByStringName("nq_menu_wallpaper"))));
        View menuView = mInflater.inflate(getIdByLayoutName("nq_menu"), null);
        mList = (ListView) menuView.findViewById(getIdByIdName("list"));
        mSwitchButton = (SwitchButton) menuView.findViewById(getIdByIdName("check"));
        // Reading with a default of true and writing the value back stores true on first run, so
        // later reads that give no default still get it.
        boolean isOpen = PreferenceDataHelper.getInstance(mContext)
                .getBooleanValue("show_notification", true);
        PreferenceDataHelper.getInstance(mContext)
                .setBooleanValue("show_notification", isOpen);
        mSwitchButton.setChecked(isOpen);

        Button pointBtn = (Button) menuView.findViewById(getIdByIdName("point_btn"));
        pointBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawer.closeMenu();
                // mContext is the base context, not the activity, which is why NEW_TASK is set
                // before starting the points screen.
                Intent i = new Intent(mContext,
                        PointsCenterActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(i);
            }
        });

        Button feedbackBtn = (Button) menuView.findViewById(getIdByIdName("feedback_btn"));
        feedbackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new launcher is created per click. The previous one is released first, and the
                // last one is released in onDestroy.
                if (mFeedbackManager != null) {
                    mFeedbackManager.release();
                }
                mFeedbackManager = new FeedbackLauncher(StoryMainACTF.this);
                mFeedbackManager.openFeedback();
            }
        });

        // The points button is shown only when the point_center_enable preference is true.
        if (PreferenceDataHelper.getInstance(this).getBooleanValue("point_center_enable")) {
            pointBtn.setVisibility(View.VISIBLE);
        } else {
            pointBtn.setVisibility(View.GONE);
        }

        mAdapter = new MenuAdapter(this, items);
        mList.setAdapter(mAdapter);
        mList.setOnItemClickListener(itemListener);
        mDrawer.setMenuView(menuView);
        // The listener is attached after setChecked, so setting the initial state does not write
        // the preference again.
        mSwitchButton.setOnCheckedChangeListener(checkedChangeListener);
    }

    /**
     * Maps a tapped row to a tab index; the row position is used as-is, so row 0 opens the color
     * tab.
     */
    AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            Object obj = items.get(arg2);
            if (obj instanceof Item) {
                switch (arg2) {
                    case 0:
                        CURRENT_TAB = 0;
                        break;
                    case 1:
                        CURRENT_TAB = 1;
                        break;
                    case 2:
                        CURRENT_TAB = 2;
                        break;
                    case 3:
                        CURRENT_TAB = 3;
                        break;
                    default:
                        break;
                }

                selectTab(CURRENT_TAB, true);
            }
        }
    };

    /**
     * Saves each toggle of the switch to the show_notification preference.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            PreferenceDataHelper.getInstance(mContext).setBooleanValue(
                    "show_notification", isChecked);
        }
    };

    /**
     * For each fragment, slot i of isSeedOver triggers clearAllShowFlag(String.valueOf(i)) on that
     * fragment type's manager; for example, after the theme tab was shown, slot 0 is true and
     * ThemeManager clears flag "0". Each isSeedOver array needs at least two entries.
     */
    private void clearAllSeenOverCornerMark() {
        for (BaseFragment fragment : fragments) {
            boolean[] isSeedOver = fragment.isSeedOver;
            for (int i = 0; i < 2; i++) {
                boolean b = isSeedOver[i];
                if (b) {
                    if (fragment instanceof FragmentWallpaper) {
                        WallpaperManager.getInstance(mContext).clearAllShowFlag(String.valueOf(i));
                    } else if (fragment instanceof FragmentColor) {
                        ColorManager.getInstance(mContext).clearAllShowFlag(String.valueOf(i));
                    } else if (fragment instanceof FragmentTheme) {
                        ThemeManager.getInstance(mContext).clearAllShowFlag(String.valueOf(i));
                    } else if (fragment instanceof FragmentLiverWallpaper) {
                        LiveWallpaperManager.getInstance(mContext).clearAllShowFlag(String.valueOf(i));
                    }
                }
            }
        }
    }

    /**
     * Runs the cleanup after super.onDestroy, releasing the feedback launcher from the last click
     * and unbinding the account service bound in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearAllSeenOverCornerMark();
        if (mFeedbackManager != null) {
            mFeedbackManager.release();
        }
        if (mAccountManager != null) {
            mAccountManager.unbindZteService();
        }
    }

    /**
     * Must-install is offered only when it is enabled, the device is on Wi-Fi and the user has not
     * entered that screen yet.
     */
    private boolean isShowMustInstall() {
        boolean mustEnable = PreferenceDataHelper.getInstance(this)
                .getBooleanValue("must_install_enable");
        boolean entered = PreferenceDataHelper.getInstance(this)
                .getBooleanValue("must_install_entered");
        NqLog.d("main", "isShowMustInstall mustEnable:" + mustEnable + ", enter:"
                + entered + ", wifi:" + CommonMethod.isWifi(this));
        return mustEnable && CommonMethod.isWifi(this) && !entered;
    }

    /**
     * Opens the must-install screen with from set to 1 and closes this screen, so Back there does
     * not return here.
     */
    private void showMustIntall() {
        Intent i = new Intent(this, MustInstallActivity.class);
        i.putExtra("from", 1);
        startActivity(i);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The order matters: an open drawer is closed first, and the must-install check applies
        // only when the drawer is closed.
        if (keyCode == KeyEvent.KEYCODE_BACK && mDrawer.isMenuVisible()) {
            mDrawer.closeMenu();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK
                && isShowMustInstall()) {
            showMustIntall();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These helpers resolve resources by name at runtime through MResource, using the type given
     * in each one (string, id, drawable or layout).
     */
    private int getIdByStringName(String nameId){
        return MResource.getIdByName(mContext, "string", nameId);
    }

    private int getIdByIdName(String nameId){
        return MResource.getIdByName(mContext, "id", nameId);
    }

    private int getIdByDrawableName(String nameId) {
        return MResource.getIdByName(mContext, "drawable", nameId);
    }

    private int getIdByLayoutName(String nameId) {
        return MResource.getIdByName(mContext, "layout", nameId);
    }

}
