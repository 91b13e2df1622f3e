/*
 * Hosts the app's main screen: a drawer menu beside one content area whose fragment is swapped by
 * tag through replaceFragment. onCreate reads the starting tag and drawer flag from the intent,
 * registers three receivers for avatar, message and logout events, and then builds the drawer,
 * loads the user's profile and permissions, and checks for new messages. Menu selections, the
 * complaint and wallet entries and changeTag all follow the same order: look up or create a
 * fragment, store it in the shared field, then call replaceFragment. currentItemId keeps
 * reselecting the current menu item from rebuilding its fragment, and onBackPressed needs two
 * presses within two seconds to exit.
 */
package com.jalritro.caicai.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalritro.caicai.App;
import com.jalritro.caicai.R;
import com.jalritro.caicai.entity.LoginUser;
import com.jalritro.caicai.entity.PersonInfo;
import com.jalritro.caicai.fragment.ComplainFragment;
import com.jalritro.caicai.fragment.HistoryFragment;
import com.jalritro.caicai.fragment.MessageFragment;
import com.jalritro.caicai.fragment.OrderFragment;
import com.jalritro.caicai.fragment.ReviewFragment;
import com.jalritro.caicai.fragment.ScanFragment;
import com.jalritro.caicai.fragment.WalletFragment;
import com.jalritro.caicai.receiver.ToLogoutReceiver;
import com.jalritro.caicai.receiver.UpdateHeadReceiver;
import com.jalritro.caicai.receiver.UpdateNewMessageReceiver;
import com.jalritro.caicai.task.GetAuthOperateTask;
import com.jalritro.caicai.task.GetInfoTask;
import com.jalritro.caicai.task.GetNewMsgCountTask;
import com.jalritro.caicai.task.data.GetAuthOperateData;
import com.jalritro.caicai.task.data.GetNewMsgCountData;
import com.jalritro.caicai.utils.ActivityManager;
import com.jalritro.caicai.utils.ImageUtil;
import com.jalritro.caicai.utils.LogUtil;
import com.jalritro.caicai.utils.ToastUtil;
import com.jalritro.caicai.views.CallPhoneDialog;
import com.jalritro.caicai.widgets.CircleImageView;
import com.valratro.bigapple.lib.asynctask.callback.AsyncTaskFailCallback;
import com.valratro.bigapple.lib.asynctask.callback.AsyncTaskSuccessCallback;
import com.valratro.bigapple.lib.asynctask.helper.Result;
import com.valratro.bigapple.lib.bitmap.BPBitmapLoader;
import com.valratro.bigapple.lib.bitmap.BitmapDisplayConfig;
import com.valratro.bigapple.lib.utils.Validators;
import com.valratro.bigapple.lib.utils.sharepreference.BPPreferences;
import com.valratro.bigdog.lib.utils.BDActivityManager;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity {

    /**
     * Fragment tags; intent extras and changeTag must use these exact strings, because
     * findFragmentByTag matches them literally.
     */
    public static final String FRAGMENT_ORDER = "fragment_order";
    public static final String FRAGMENT_HISTORY = "fragment_history";
    public static final String FRAGMENT_COMPLAIN = "fragment_complain";
    public static final String FRAGMENT_WALLET = "fragment_wallet";
    public static final String FRAGMENT_SCAN = "fragment_scan";
    public static final String FRAGMENT_REVIEW = "fragment_review";
    public static final String FRAGMENT_MESSAGE = "fragment_message";
    @BindView(R.id.exitIv)
    ImageView exitIv;
    @BindView(R.id.complaintTv)
    TextView complaintTv;
    @BindView(R.id.nvMenu)
    NavigationView nvMenu;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.contentLayout)
    FrameLayout contentLayout;
    @BindView(R.id.versionTv)
    TextView versionTv;

    private CircleImageView circleImageView;
    private TextView userNameTv;
    private UpdateHeadReceiver receiver;
    /**
     * Shared scratch slot read by replaceFragment; whichever branch runs last decides what is
     * shown.
     */
    private Fragment fragment;
    private FragmentManager fragmentManager;
    /**
     * Starting fragment tag from the intent extra "tag"; null means the order screen.
     */
    private String tag;
    /**
     * Intent extra "show"; when true, the drawer opens once setup is done.
     */
    private boolean show;
    private UpdateNewMessageReceiver updateReceiver;
    private ToLogoutReceiver toLogoutReceiver;
    /**
     * Times of the last two back presses, oldest first, used by onBackPressed.
     */
    private long[] mHits = new long[2];
    /**
     * Id of the drawer item whose fragment is showing; -1 means none, so the next menu tap always
     * acts.
     */
    private int currentItemId = -1;
    List<String> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Fills the @BindView fields and wires the @OnClick handler; it must run before any of
        // those views is touched.
        ButterKnife.bind(this);
        // Paired with removeActivity in onDestroy, which lets the exit dialog close every screen
        // but login.
        ActivityManager.addActivity(this);
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        tag = getIntent().getStringExtra("tag");
        show = getIntent().getBooleanExtra("show", false);
        // On an avatar-change broadcast, redraws the header image from the person info already
        // stored in LoginUser.
        receiver = new UpdateHeadReceiver() {
            @Override
            public void aliResult(String msg) {
                ImageUtil.initImageViewDefault(circleImageView, LoginUser.getLoginUser().getPersonInfoData().getAvatar(), R.mipmap.icon_defult);
            }
        };
        receiver.register();
        // On a new-message broadcast, refreshes the message icon from the counts held in
        // LoginUser.
        updateReceiver = new UpdateNewMessageReceiver() {
            @Override
            public void aliResult(String msg) {
                initNotice();
            }
        };
        updateReceiver.register();
        // On a logout broadcast, resets the login state and returns to LoginActivity, closing only
        // this activity.
        toLogoutReceiver = new ToLogoutReceiver() {
            @Override
            public void aliResult() {
                currentItemId = -1;
                // Same logout steps as the exit dialog, which instead finishes every tracked
                // activity except login.
                BPPreferences.instance().putBoolean("isFirstIn", true);
                LoginUser.getLoginUser().setLogin(false);
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                finish();
            }
        };
        toLogoutReceiver.register();
        initWidgets();
    }

    private void initWidgets() {
        setupDrawerContent(nvMenu);
        // The header is inflated in code, so its views cannot be bound by ButterKnife and are
        // found here by hand.
        RelativeLayout personalLayout = (RelativeLayout) nvMenu.inflateHeaderView(R.layout.layout_nav_header);
        circleImageView = (CircleImageView) personalLayout.findViewById(R.id.avatarIv);
        userNameTv = (TextView) personalLayout.findViewById(R.id.usernameTv);
        TextView moneyTv = (TextView) personalLayout.findViewById(R.id.moneyTv);
        // A null tint list makes menu icons keep their own colours, which the message icon swap in
        // initNotice relies on.
        nvMenu.setItemIconTintList(null);
        // Both calls are asynchronous; the header text and the message icon update only when the
        // results arrive.
        getPersonInfo();
        getNewMsgCount();
        initDrawer();
        if (show) {
            showDraw();
        }
        moneyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentItemId = -1;
                // Reuses a wallet fragment already in the manager if one exists, then swaps it in;
                // -1 keeps a later menu tap from being skipped as a reselection.
                fragment = fragmentManager.findFragmentByTag(FRAGMENT_WALLET);
                if (fragment == null) {
                    fragment = new WalletFragment();
                }
                replaceFragment(FRAGMENT_WALLET);
                drawerLayout.closeDrawer(Gravity.START);
            }
        });
        circleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, PersonInfoActivity.class));
                drawerLayout.closeDrawers();
            }
        });
        // Shows the version name with a "V" prefix, for example "V1.2" when versionName is "1.2".
        versionTv.setText("V" + getVersion());
    }

    private void initDrawer() {
        // With no tag extra, the order screen is shown and filed under FRAGMENT_ORDER.
        if (tag == null) {
            fragment = fragmentManager.findFragmentByTag(FRAGMENT_ORDER);
            if (fragment == null) {
                fragment = new OrderFragment();
            }
            replaceFragment(FRAGMENT_ORDER);
        } else {
            // For a tag that is not one of the five branches and that has no existing fragment, no
            // new fragment is built and replaceFragment receives whatever the field already holds.
            fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment == null) {
                if (tag.equals(FRAGMENT_ORDER)) {
                    fragment = new OrderFragment();
                } else if (tag.equals(FRAGMENT_HISTORY)) {
                    fragment = new HistoryFragment();
                } else if (tag.equals(FRAGMENT_SCAN)) {
                    fragment = new ScanFragment();
                } else if (tag.equals(FRAGMENT_REVIEW)) {
                    fragment = new ReviewFragment();
                } else if (tag.equals(FRAGMENT_MESSAGE)) {
                    fragment = new MessageFragment();
                }
            }
            replaceFragment(tag);
        }
    }

    /**
     * Shared click entry for the views bound in the ViewBinder; the switch on the view id chooses
     * the action.
     */
    @OnClick({R.id.exitIv, R.id.complaintTv, R.id.versionTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.exitIv:
                // Asks for confirmation before logout; only the confirm button has a handler set
                // here.
                CallPhoneDialog dialog = new CallPhoneDialog(this, R.style.add_dialog, "确认退出当前账户");
                dialog.configChangYesNo("确定", "取消");
                dialog.configYesOnclick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currentItemId = -1;
                        BPPreferences.instance().putBoolean("isFirstIn", true);
                        LoginUser.getLoginUser().setLogin(false);
                        startActivity(new Intent(MainActivity.this, LoginActivity.class));
                        // Clears every tracked activity except the new login screen, so Back
                        // cannot return to a logged-in page.
                        ActivityManager.removeAndFinishAllExcludes("LoginActivity");
                    }
                });
                dialog.configTitle("确认退出当前账户", Color.parseColor("#008FD1"));
                dialog.show();
                break;
            case R.id.complaintTv:
                // Complaint is not a drawer item, so currentItemId is reset to let any drawer tap
                // act afterwards.
                currentItemId = -1;
                fragment = fragmentManager.findFragmentByTag(FRAGMENT_COMPLAIN);
                if (fragment == null) {
                    fragment = new ComplainFragment();
                }
                replaceFragment(FRAGMENT_COMPLAIN);
                drawerLayout.closeDrawer(Gravity.START);
                break;
        }
    }

    /**
     * Uses the field fragment, so every caller must assign it first. fragmentTag is what later
     * findFragmentByTag calls look up.
     */
    private void replaceFragment(String fragmentTag) {
        fragmentManager.beginTransaction().replace(R.id.contentLayout, fragment, fragmentTag).commit();
    }

    private void setupDrawerContent(NavigationView navigationView) {
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                int id = menuItem.getItemId();
                // Tapping the item already shown only closes the drawer, which avoids rebuilding
                // its fragment.
                if (id != currentItemId) {
                    switch (id) {
                        case R.id.navMenuOrder:
                            currentItemId = id;
                            fragment = fragmentManager.findFragmentByTag(FRAGMENT_ORDER);
                            if (fragment == null) {
                                fragment = new OrderFragment();
                            }
                            replaceFragment(FRAGMENT_ORDER);
                            break;
                        case R.id.navMenuScan:
                            // Scan and Review open CartActivity instead of a fragment and leave
                            // currentItemId unchanged; the "review" extra tells the two modes
                            // apart.
                            if (LoginUser.getLoginUser().is_can_inventory()) {
                                Intent intent = new Intent(MainActivity.this, CartActivity.class);
                                intent.putExtra("review", false);
                                startActivity(intent);
                            } else {
                                ToastUtil.toast("用户缺少相关权限");
                            }
                            break;
                        case R.id.navMenuHistory:
                            // History needs the permission fetched in getPersonInfo; without it a
                            // toast saying the user lacks rights is shown and nothing changes.
                            if (LoginUser.getLoginUser().is_can_history()) {
                                currentItemId = id;
                                fragment = fragmentManager.findFragmentByTag(FRAGMENT_HISTORY);
                                if (fragment == null) {
                                    fragment = new HistoryFragment();
                                }
                                replaceFragment(FRAGMENT_HISTORY);
                            } else {
                                ToastUtil.toast("用户缺少相关权限");
                            }
                            break;
                        case R.id.navMenuReview:
                            Intent intent = new Intent(MainActivity.this, CartActivity.class);
                            intent.putExtra("review", true);
                            startActivity(intent);
                            break;
                        case R.id.navMenuMessage:
                            currentItemId = id;
                            fragment = fragmentManager.findFragmentByTag(FRAGMENT_MESSAGE);
                            if (fragment == null) {
                                fragment = new MessageFragment();
                            }
                            replaceFragment(FRAGMENT_MESSAGE);
                            break;
                    }
                }
                // Returning true marks the item as handled even when a permission check failed.
                drawerLayout.closeDrawers();
                return true;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A first Back only closes an open drawer; the exit count starts with the next press.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            // Shifts the older press out and records the new one, so mHits[0] is the previous
            // press.
            System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
            mHits[mHits.length - 1] = SystemClock.uptimeMillis();
            // First press at 10000 ms gives [0, 10000] and 0 < 8000, so a toast asks for a second
            // press; a press at 11500 gives [10000, 11500] and 10000 >= 9500, so every activity is
            // finished.
            if (mHits[0] >= SystemClock.uptimeMillis() - 2000) {
                BDActivityManager.removeAndFinishAll();
                super.onBackPressed();
            } else {
                ToastUtil.toast("再次点击退出应用");
            }
        }
    }

    public void showDraw() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawers();
        } else {
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    /**
     * Lets other code switch to the order or message screen and sync currentItemId with the drawer
     * item; any other tag does nothing.
     */
    public void changeTag(String fragmentTag) {
        if (fragmentTag.equals(FRAGMENT_ORDER)) {
            currentItemId = R.id.navMenuOrder;
            fragment = fragmentManager.findFragmentByTag(FRAGMENT_ORDER);
            if (fragment == null) {
                fragment = new OrderFragment();
            }
            replaceFragment(FRAGMENT_ORDER);
        } else if (fragmentTag.equals(FRAGMENT_MESSAGE)) {
            currentItemId = R.id.navMenuMessage;
            fragment = fragmentManager.findFragmentByTag(FRAGMENT_MESSAGE);
            if (fragment == null) {
                fragment = new MessageFragment();
            }
            replaceFragment(FRAGMENT_MESSAGE);
            // Refreshes the message badge when the message screen opens.
            getNewMsgCount();
        }
    }

    /**
     * 获取个人信息
     */
    private void getPersonInfo() {
        GetInfoTask getInfoTask = new GetInfoTask(this);
        getInfoTask.setAsyncTaskSuccessCallback(new AsyncTaskSuccessCallback<PersonInfo>() {
            @Override
            public void successCallback(Result<PersonInfo> result) {
                // Stores and saves the profile before drawing the avatar and name, then fetches
                // permissions only after the profile has arrived.
                PersonInfo personInfo = result.getValue();
                LoginUser.getLoginUser().setPersonInfoData(personInfo);
                LoginUser.saveToFile();
                initImageViewDefault(circleImageView, personInfo.getAvatar(), R.mipmap.icon_defult);
                userNameTv.setText(personInfo.getName());
                GetAuthOperateTask getAuthOperateTask = new GetAuthOperateTask(MainActivity.this);
                getAuthOperateTask.setAsyncTaskSuccessCallback(new AsyncTaskSuccessCallback<GetAuthOperateData>() {
                    @Override
                    public void successCallback(Result<GetAuthOperateData> result) {
                        // Copies the five permission flags into LoginUser and saves them, so the
                        // menu checks reflect the server values from now on.
                        LoginUser.getLoginUser().setIs_can_inventory(result.getValue().IS_CAN_INVENTORY());
                        LoginUser.getLoginUser().setIs_can_history(result.getValue().IS_CAN_HISTORY());
                        LoginUser.getLoginUser().setIs_show_price(result.getValue().IS_SHOW_PRICE());
                        LoginUser.getLoginUser().setIs_can_buy(result.getValue().IS_CAN_BUY());
                        LoginUser.getLoginUser().setIs_visit_detail(result.getValue().IS_VISIT_DETAIL());
                        LoginUser.saveToFile();
                    }
                });
                // A permission failure is shown to the user, while a profile failure below is only
                // logged.
                getAuthOperateTask.setAsyncTaskFailCallback(new AsyncTaskFailCallback<GetAuthOperateData>() {
                    @Override
                    public void failCallback(Result<GetAuthOperateData> result) {
                        ToastUtil.toast(result.getMessage());
                    }
                });
                getAuthOperateTask.execute();
            }
        });
        getInfoTask.setAsyncTaskFailCallback(new AsyncTaskFailCallback<PersonInfo>() {
            @Override
            public void failCallback(Result<PersonInfo> result) {
                LogUtil.debug(result.getMessage());
            }
        });
        getInfoTask.execute();
    }

    private void getNewMsgCount() {
        GetNewMsgCountTask getNewMsgCountTask = new GetNewMsgCountTask(this);
        getNewMsgCountTask.setAsyncTaskSuccessCallback(new AsyncTaskSuccessCallback<GetNewMsgCountData>() {
            @Override
            public void successCallback(Result<GetNewMsgCountData> result) {
                // initNotice reads its counts from LoginUser, not from this result.
                initNotice();
            }
        });
        getNewMsgCountTask.setAsyncTaskFailCallback(new AsyncTaskFailCallback<GetNewMsgCountData>() {
            @Override
            public void failCallback(Result<GetNewMsgCountData> result) {
                LogUtil.debug(result.getMessage());
            }
        });
        getNewMsgCountTask.execute("-1");
    }

    private void initNotice() {
        // The plain icon is used only when all three counts equal "0"; for example "0", "2", "0"
        // shows the badge icon.
        if (LoginUser.getLoginUser().getMessage1().equals("0")
                && LoginUser.getLoginUser().getMessage2().equals("0")
                && LoginUser.getLoginUser().getMessage3().equals("0")) {
            // Index 4 is the fifth menu item, so reordering the menu would move the badge to
            // another entry.
            nvMenu.getMenu().getItem(4).setIcon(R.mipmap.icon_nav_message);
            synchronized (nvMenu) {
                nvMenu.notifyAll();
            }
        } else {
            nvMenu.getMenu().getItem(4).setIcon(R.mipmap.icon_nav_message_num);
            synchronized (nvMenu) {
                nvMenu.notifyAll();
            }
        }
    }

    /**
     * 初始化头像
     *
     * @param imageView  图片view
     * @param url        图片地址
     * @param defaultRid 默认图片
     */
    public void initImageViewDefault(ImageView imageView, String url, int defaultRid) {
        imageView.setVisibility(View.VISIBLE);
        // An empty url shows the default resource directly; otherwise the default bitmap serves as
        // both the loading and the failure image.
        if (!Validators.isEmpty(url)) {
            BitmapDisplayConfig config = new BitmapDisplayConfig();
            Bitmap defaultBitmap = BitmapFactory.decodeResource(App.instance.getResources(), defaultRid);
            config.setLoadFailedBitmap(defaultBitmap);
            config.setLoadingBitmap(defaultBitmap);
            BPBitmapLoader.getInstance().display(imageView, url, config);
        } else {
            imageView.setImageResource(defaultRid);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the three receivers that onCreate registered and removes this activity from
        // the list that the exit dialog uses.
        receiver.unRegister();
        updateReceiver.unRegister();
        toLogoutReceiver.unRegister();
        ActivityManager.removeActivity(this);
    }

    /**
     * 获取当前版本名称
     */
    public String getVersion() {
        // When the package lookup throws, a text saying the version is unknown is returned in
        // place of a version name.
        String version = "";
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            version = "当前版本未知";
        }
        return version;
    }

    /**
     * 获取当前版本号
     */
    public int getVersionCode() {
        // Returns 0 when the package lookup fails.
        int version = 0;
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            version = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }
}
