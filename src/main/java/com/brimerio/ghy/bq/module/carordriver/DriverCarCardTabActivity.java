/*
 * Hosts two driver tabs, basic info and ID photos, in a ViewPager kept in step with a segmented
 * tab bar in both directions. The driver comes from the "driverobject" extra. The title-bar manage
 * button asks for confirmation through BankDialog and then opens DriverMPhoneValActivity with that
 * driver. A GalleryDialog created here is published in the static dialog field, and photo results
 * for request codes 201 and 202 are passed back into it.
 */
package com.brimerio.ghy.bq.module.carordriver;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.base.BaseActivity;
import com.brimerio.ghy.bq.base.BaseFragment;
import com.brimerio.ghy.bq.common.util.ClickUtils;
import com.brimerio.ghy.bq.common.widget.GalleryDialog;
import com.brimerio.ghy.bq.common.widget.dialog.BankDialog;
import com.brimerio.ghy.bq.engine.VhcStatusManager;
import com.brimerio.ghy.bq.entity.CarDriver;
import com.brimerio.ghy.bq.module.carordriver.fragment.DriverCarCardFragment;
import com.brimerio.ghy.bq.module.carordriver.fragment.DriverCarMsgFragment;
import com.brimerio.ghy.bq.module.photo.PickPhotoUtil;

import java.util.HashMap;

public class DriverCarCardTabActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private ImageView bn_back;

    private TextView tv_title_bar_save;

    private SegmentTabLayout tabLayout;

    private String[] tab_names = { "基本信息", "证件照片" };

    private ViewPager pager;

    private ViewPagerAdapter adapter;

    /**
     * Public and static, so it is reachable without this instance. onActivityResult reads it, so
     * it must be set before a photo result arrives.
     */
    public static GalleryDialog dialog; // 选择照片来源、显示大图

    /**
     * Remembers the dialog this instance created, so onDestroy clears the static field only while
     * it still holds that dialog and leaves one set by another instance in place.
     */
    private GalleryDialog ownDialog;

    private BankDialog bankDialog;

    private CarDriver driver;

    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastClick())
            return;

        switch (view.getId()) {
        case R.id.iv_title_bar_cancel:
            cancelActivity();
            break;
        case R.id.tv_title_bar_save:
            bankDialog.show(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bankDialog.dismiss();
                    checkDeleteDriver();
                }
            });
            break;
        default:
            break;
        }

    }

    private void cancelActivity() {
        // When a vehicle status exists with city_status 0, VhcStatusManager opens its screen and
        // this one closes. Otherwise this screen closes and DriverResearchActivity starts with
        // status 1, unless one is already in the activity stack.
        if (VhcStatusManager.getVs() != null && VhcStatusManager.getVs().getCity_status() == 0) {
            VhcStatusManager.openActivity(this);
            iActManage.finishActivity(this);
        } else {
            iActManage.finishActivity(this);
            if (!iActManage.findClass(DriverResearchActivity.class)) {
                Bundle bun = new Bundle();
                bun.putInt("status", 1);
                startActivity(DriverResearchActivity.class, bun);
            }
        }
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_driver_carcard_tab);

    }

    @Override
    public void initUI() {
        // Without a logged-in user, the screen asks for login and closes before any view is bound.
        if (myuser == null) {
            needLogin();
            finish();
            return;
        }

        bn_back = (ImageView) findViewById(R.id.iv_title_bar_cancel);
        bn_back.setOnClickListener(this);

        tabLayout = (SegmentTabLayout) findViewById(R.id.tabLayout);

        TextView tv_title = (TextView) findViewById(R.id.tv_title_bar_title);
        tv_title.setText("司机信息");

        tv_title_bar_save = (TextView) findViewById(R.id.tv_title_bar_save);
        tv_title_bar_save.setVisibility(View.VISIBLE);
        tv_title_bar_save.setText("管理");
        tv_title_bar_save.setOnClickListener(this);

        pager = (ViewPager) findViewById(R.id.pager);
        pager.addOnPageChangeListener(this);

        tabLayout.setTabData(tab_names);
        // Tab taps move the pager, and onPageSelected moves the tab back, which keeps both in
        // step.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                pager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
    }

    @Override
    public void initData() {
        dialog = new GalleryDialog(this);
        ownDialog = dialog;
        bankDialog = new BankDialog(this);

        // The caller must pass a CarDriver under "driverobject"; checkDeleteDriver reads its id.
        driver = (CarDriver) getIntent().getExtras().getSerializable("driverobject");

    }

    @Override
    protected void onDestroy() {
        if (dialog == ownDialog) {
            dialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        case 201:
            // The path is read from the shared dialog before the result is checked, because both
            // branches need it.
            String mCurrentPhotoPath = dialog.getCurrentPhotoPath();
            if (resultCode == RESULT_OK) {// 调用系统相机拍摄成功
                PickPhotoUtil.galleryAddPic(this, mCurrentPhotoPath); // 通知系统多媒体数据库更新，把照片显示在系统相册
                dialog.setImageView(mCurrentPhotoPath);// 同时在页面中显示
            } else {// 删除之前生成的空文件
                PickPhotoUtil.deleteTempFile(mCurrentPhotoPath);
            }

            break;
        case 202:// 拍照后显示大图页面做了修改之后
            // Result code 2023 clears the image and resets the dialog's text. 2021 shows the path
            // from the "pickphoto_local_tag" extra and is skipped when data is null.
            if (resultCode == 2023) {
                dialog.setImageView("");
                dialog.resetText();
            } else if (resultCode == 2021) {
                if (data != null) {
                    dialog.setImageView(data.getStringExtra("pickphoto_local_tag"));
                }
            }
            break;
        default:
            break;
        }

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        tabLayout.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private class ViewPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Fragments are cached by position, so getItem returns the same instance each time.
         * Positions other than 0 and 1 would yield null, but getCount limits the pager to the two
         * tab names.
         */
        private HashMap<Integer, BaseFragment> mFragments = new HashMap<Integer, BaseFragment>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tab_names[position];
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment = mFragments.get(Integer.valueOf(position));
            if (fragment == null) {
                switch (position) {
                // 基本信息
                case 0:
                    fragment = new DriverCarMsgFragment();
                    break;
                // 证件照片
                case 1:
                    fragment = new DriverCarCardFragment();
                    break;
                default:
                    break;

                }
                mFragments.put(Integer.valueOf(position), fragment);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return tab_names.length;
        }

    }

    /**
     * Passes the driver object, its id and type 1 to DriverMPhoneValActivity. It runs only after
     * the user confirms in bankDialog.
     */
    private void checkDeleteDriver() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("driverobject", driver);
        bundle.putString("driverId", driver.getDriverId());
        bundle.putInt("type", 1);
        startActivity(DriverMPhoneValActivity.class, bundle);

    }
}
