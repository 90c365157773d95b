/*
 * Lets the user edit vehicle details on a two-page pager kept in step with a segment tab bar: page
 * 0 holds MBaseMsgFragment and page 1 holds MCarCardFragment. The activity creates a GalleryDialog
 * and publishes it through the static dialog field. Camera and crop results that arrive in
 * onActivityResult are written to that dialog. onDestroy clears the field only when it still holds
 * this activity's dialog. Closing the screen while the driver status is 0 asks for confirmation
 * first. initData relies on the pager that initUI sets up.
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
import com.brimerio.ghy.bq.common.widget.dialog.CustomDialog;
import com.brimerio.ghy.bq.engine.VhcStatusManager;
import com.brimerio.ghy.bq.entity.VhcStatus;
import com.brimerio.ghy.bq.module.carordriver.fragment.MBaseMsgFragment;
import com.brimerio.ghy.bq.module.carordriver.fragment.MCarCardFragment;
import com.brimerio.ghy.bq.module.photo.PickPhotoUtil;

import java.util.HashMap;

/**
 * 车辆信息修改
 */

public class ModCarCardsActivity extends BaseActivity implements ViewPager.OnPageChangeListener{
    private ViewPager pager;

    /**
     * These titles also fix the page count: getCount returns their length, and indexes 0 and 1 map
     * to the two fragments in getItem.
     */
    private String [] tab_names = {"基本信息","证件相片"};

    /**
     * Fragments cached by page index, so repeated getItem calls for one position reuse the first
     * fragment created for it.
     */
    private HashMap<Integer, BaseFragment> mFragments = new HashMap<>();
    private SegmentTabLayout tabLayout;
    /**
     * Public and static so the current gallery dialog can be reached from outside this instance;
     * onActivityResult reads it for every camera and crop result.
     */
    public static GalleryDialog dialog;
    private CustomDialog mDialog;
    private GalleryDialog mGalleryDialog;
    private VhcStatus vs;
    private ImageView iv_title_bar_cancel;

    @Override
    public void onClick(View v) {
        //双击判断
        if (ClickUtils.isFastClick()) {
            return;
        }

        int vId = v.getId();
        if (vId == R.id.iv_title_bar_cancel) {
            cancelActivity();
        }
    }
    /**
     * One CustomDialog is reused: if it already exists it is dismissed, then set up and shown
     * again, so repeated cancels never stack dialogs.
     */
    private void createDialog() {

        if (mDialog == null){
            mDialog = new CustomDialog(this);
        }else {
            mDialog.dismiss();
        }

        mDialog.setTitle("基本证照");
        mDialog.setMessage("证照认证不完整会影响使用，确认取消吗");
        mDialog.setButtonLeft(R.string.cancel);
        mDialog.setButtonRight(R.string.well);

        // The left button only closes the dialog; the right button opens the activity that
        // VhcStatusManager.openActivity chooses and then finishes this screen.
        mDialog.setBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //双击判断
                if (ClickUtils.isFastClick()) {
                    return;
                }
                VhcStatusManager.openActivity(ModCarCardsActivity.this);
                iActManage.finishActivity(ModCarCardsActivity.this);
            }
        });
        mDialog.show();
    }

    private void cancelActivity(){
        //司机状态为0时先弹窗确认，否则直接退出
        if(VhcStatusManager.getVs() != null && VhcStatusManager.getVs().getDriver_status() == 0){
            // When getVs returns null, no dialog is shown and the screen closes directly below.
            createDialog();
            return;
        }
        iActManage.finishActivity(this);
    }

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mod_carcards);
    }


    @Override
    public void initUI() {
        // With no logged-in user, login is requested and the activity closes before any view is
        // wired.
        if (myuser == null) {
            needLogin();
            finish();
            return;
        }

        ((TextView)findViewById(R.id.tv_title_bar_title)).setText("车辆信息");
        tabLayout = (SegmentTabLayout) findViewById(R.id.tabLayout);
        iv_title_bar_cancel = (ImageView) findViewById(R.id.iv_title_bar_cancel);
        iv_title_bar_cancel.setOnClickListener(this);

        pager = (ViewPager) findViewById(R.id.pager);
        pager.addOnPageChangeListener(this);
        tabLayout.setTabData(tab_names);
        // Tab taps drive the pager here, and onPageSelected drives the tab on swipes, so the two
        // stay in step; reselecting a tab does nothing.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                pager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
    }

    @Override
    public void initData() {
        mGalleryDialog = new GalleryDialog(this);
        dialog = mGalleryDialog;
        //根据传入的状态切换到证件页
        Bundle bdata = getIntent().getExtras();
        if(bdata != null){
            // getInt returns 0 when the key is absent, so only an explicit status of 1 opens the
            // certificate page; any other value stays on page 0.
            int status = bdata.getInt("status");
            if (status == 1){
                pager.setCurrentItem(1);
            }

        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request codes 201 and 202 are handled; any other result is ignored.
        switch (requestCode) {
            case 201: {// 调用照相机
                final String mCurrentPhotoPath = dialog.getCurrentPhotoPath();
                // -1 is Activity.RESULT_OK: the photo is added to the gallery and shown in the
                // dialog; on any other result the temporary file at that path is deleted.
                if (resultCode == -1) {
                    PickPhotoUtil.galleryAddPic(this, mCurrentPhotoPath);
                    dialog.setImageView(mCurrentPhotoPath);
                } else {
                    PickPhotoUtil.deleteTempFile(mCurrentPhotoPath);
                }
                break;
            }
            case 202:// 单独裁剪图片
            {
                // Result 2023 clears the image and resets the dialog text; 2021 shows the path
                // from the "pickphoto_local_tag" extra; null data or other codes change nothing.
                if (resultCode == 2023) {
                    dialog.setImageView("");
                    dialog.resetText();
                } else if (resultCode == 2021) {
                    if (data != null) {
                        final String mImagePath = data
                                .getStringExtra("pickphoto_local_tag");
                        dialog.setImageView(mImagePath);
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Compared against this instance's own dialog so that the static field is left alone if it
        // now points elsewhere.
        if (dialog == mGalleryDialog) {
            dialog = null;
        }
        mGalleryDialog = null;
        super.onDestroy();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab bar on the swiped page.
        tabLayout.setCurrentTab(position);
    }

    private class ViewPagerAdapter extends FragmentStatePagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tab_names[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Example: the first call for position 1 creates an MCarCardFragment and stores it;
            // later calls for 1 return that same object.
            BaseFragment itemFragment = mFragments.get(position);
            if (itemFragment == null) {
                switch (position) {
                    case 0:
                        itemFragment = new MBaseMsgFragment();
                        break;
                    case 1:
                        itemFragment = new MCarCardFragment();
                        break;
                }

                mFragments.put(position, itemFragment);
            }
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return tab_names.length;
        }
    }

}
