/*
 * Image upload slot built from the button_pic layout: a picture, a caption, a hint panel with a
 * flag icon, and a delete button. The constructor reads styling attributes, then init sizes the
 * image, styles the caption and hides the hint panel. setPicture and delPicture load images with
 * Glide and switch between caption and hint panel. str_value and str_id hold the chosen path and
 * an id for the caller. The select listener fires only when setPicture gets a path, and the delete
 * listener only from delPicture.
 */
package com.brimerio.ghy.bq.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.common.util.StringUtils;

public class PictureButton extends RelativeLayout{
    /**
     * Image loaded whenever the slot resets. A default from attributes or setDefaultPic replaces
     * it.
     */
    private int int_default_pic = R.drawable.btn_upload_picture_selector;
    /**
     * Field initializers run right after the super constructor, so resources are available. These
     * sizes become the hint panel width unless an image size attribute overrides them.
     */
    double width=getResources().getDimension(R.dimen.pgl_dimen_185px_dp);
    double height=getResources().getDimension(R.dimen.pgl_dimen_111px_dp);
    private int set_default=0;
    private float tv_text_size=0;
    private float tv_Text_marginBottom=0;
    private int tv_Text_textColor=0;

    private int ivWidth;
    private int ivHeight;

    public void setSelectListener(SelectChange listener) {
        this.slistener = listener;
    }

    public void setDelListener(DelListener listener) {
        this.dellistener = listener;
    }


    public interface SelectChange{
        void onSelect();
    }
    private SelectChange slistener;

    public interface DelListener{
        void onDelect();
    }
    private DelListener dellistener;

    private String str_tv_text="";
    private String str_value="";
    private String str_id="";

    public PictureButton(Context context) {
        this(context, null);
    }

    public PictureButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attrsArray=context.obtainStyledAttributes(attrs, R.styleable.PictureButtonsAttrs,0,0);
        initAttributs(attrsArray);
        attrsArray.recycle();
        init(context);

    }

    private void initAttributs(TypedArray attrsArray) {
        // Attributes are read by their position in the styleable array. Zero means "not set" for
        // every numeric value here.
        str_tv_text=attrsArray.getString(5);
        set_default=attrsArray.getResourceId(3, 0);
        tv_text_size=attrsArray.getDimension(7, 0);
        tv_Text_marginBottom=attrsArray.getDimension(6, 0);
        tv_Text_textColor=attrsArray.getColor(8, 0);

        ivWidth = attrsArray.getDimensionPixelSize(1, 0);
        ivHeight = attrsArray.getDimensionPixelSize(0, 0);
    }

    private ImageView iv_card;
    private  Button  btn_delect;
    private TextView tv_text;
    private LinearLayout ll_tishi;
    private ImageView iv_flag;
    private TextView tv_tishi;

    private Context mContext;
    private int intState=0;

    private  void  init(Context context){
        mContext = context;
        View v=View.inflate(context, R.layout.button_pic, null);
        addView(v);

        iv_card= (ImageView) findViewById(R.id.iv_card);
        // A zero attribute keeps the layout's own size. A set size also replaces width or height,
        // which later sizes the hint panel.
        android.view.ViewGroup.LayoutParams params= iv_card.getLayoutParams();
        if(ivWidth!=0){
            params.width=ivWidth;
            width=params.width;
        }
        if(ivHeight!=0){
            params.height=ivHeight;
            height=params.height;
        }
        iv_card.setLayoutParams(params);
        if(set_default!=0){
            int_default_pic=set_default;
            iv_card.setImageResource(set_default);
        }else{
            iv_card.setImageResource(int_default_pic);
        }
        btn_delect= (Button) findViewById(R.id.btn_delect);
        //init text
        tv_text=(TextView) findViewById(R.id.tv_text);
        tv_text.setText(str_tv_text);
        if(tv_text_size!=0){
            // getDimension gives pixels, but setTextSize(float) takes scaled pixels, so the value
            // is divided by density: 28px at density 2.0 becomes 14.
            tv_text.setTextSize(tv_text_size/this.getResources().getDisplayMetrics().density);
        }
        if(tv_Text_marginBottom!=0){
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tv_text.getLayoutParams();
            // Adding 0.5 before truncating rounds to the nearest pixel, so 10.6 becomes 11.
            lp.setMargins(0, 0, 0, (int)(tv_Text_marginBottom+0.5));
            tv_text.setLayoutParams(lp);
        }
        if(tv_Text_textColor!=0){
            tv_text.setTextColor(tv_Text_textColor);
        }
        //init tishi
        ll_tishi= (LinearLayout) findViewById(R.id.ll_tishi);
        // The hint panel is matched to the image width only when a custom default picture was
        // given.
        if(set_default!=0){
            android.view.ViewGroup.LayoutParams params1= ll_tishi.getLayoutParams();
            params1.width=(int) width;
            ll_tishi.setLayoutParams(params1);

        }

        iv_flag=(ImageView) findViewById(R.id.iv_flag);
        tv_tishi=(TextView) findViewById(R.id.tv_tishi);
        ll_tishi.setVisibility(View.GONE);
        tv_tishi.setText(str_tv_text);
        if(tv_text_size!=0){
            tv_tishi.setTextSize(tv_text_size/this.getResources().getDisplayMetrics().density);
        }
    }
    /**
     * Only changes which image later resets load; the picture on screen is not reloaded. A resId
     * of 0 restores the built-in default.
     */
    public void setDefaultPic(int resId) {
        if (resId == 0) {
            int_default_pic = R.drawable.btn_upload_picture_selector;
        } else {
            int_default_pic = resId;
        }
        tv_text.setVisibility(View.VISIBLE);
        ll_tishi.setVisibility(View.GONE);
    }

    public void setPicture(String mCurrentPhotoPath){
        // An empty path resets the slot: default image without disk caching, value and id cleared,
        // caption shown.
        if(StringUtils.isEmpty(mCurrentPhotoPath)){
            Glide.with(mContext).load(int_default_pic).centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.btn_upload_picture_selector).into(iv_card);
            this.str_value="";
            this.setPicId("");
            tv_text.setVisibility(View.VISIBLE);
            ll_tishi.setVisibility(View.GONE);
        }else{
            // The success state and str_value are set before the listener runs, so onSelect sees
            // the new path through getValue.
            setSucessPicture();
            this.str_value=mCurrentPhotoPath;
            if(slistener!=null){
                slistener.onSelect();
            }
            Glide.with(mContext).load(mCurrentPhotoPath).centerCrop().dontAnimate().placeholder(int_default_pic).placeholder(R.drawable.btn_upload_picture_selector).into(iv_card);
        }
    }

    public void delPicture(){
        // The delete listener runs first, while getValue and getPicId still return the old
        // picture.
        if(dellistener!=null){
            dellistener.onDelect();
        }
        Glide.with(mContext).load(int_default_pic).centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_card);
        this.str_value="";
        this.setPicId("");
        tv_text.setVisibility(View.VISIBLE);
        ll_tishi.setVisibility(View.GONE);
    }

    public void setPass(){
        // Uses a separate tv_tishi2 label and shows rl_pass in place of rl_nopass, looking them up
        // on each call.
        TextView tv_tishi=(TextView) findViewById(R.id.tv_tishi2);
        tv_tishi.setText(str_tv_text);
        findViewById(R.id.rl_pass).setVisibility(View.VISIBLE);
        findViewById(R.id.rl_nopass).setVisibility(View.GONE);
    }

    public void setIniPicture(){
        tv_text.setVisibility(View.VISIBLE);
        iv_flag.setVisibility(View.GONE);
        tv_tishi.setText(str_tv_text);
        ll_tishi.setVisibility(View.GONE);

    }
    /**
     * Success state: caption hidden, hint panel shown without the flag icon.
     */
    public void setSucessPicture(){
        tv_text.setVisibility(View.GONE);
        iv_flag.setVisibility(View.GONE);
        tv_tishi.setText(str_tv_text);
        ll_tishi.setVisibility(View.VISIBLE);
    }
    /**
     * Failure state: hint panel shown with the flag icon and a fixed failure text.
     */
    public void setMissPicture(){
        tv_text.setVisibility(View.GONE);
        ll_tishi.setVisibility(View.VISIBLE);
        iv_flag.setVisibility(View.VISIBLE);
        tv_tishi.setText("上传失败");
    }
    public void setOndelect(android.view.View.OnClickListener listen){
        btn_delect.setVisibility(View.VISIBLE);
        btn_delect.setOnClickListener(listen);
    }
    public void setDelBtnHide(){
        btn_delect.setVisibility(View.GONE);
    }

    public void setText(String str){
        this.str_tv_text=str;
        tv_text.setText(str_tv_text);
    }
    /**
     * Only str is stored, so getText later returns it without the appended tishi.
     */
    public void setText(String str,String tishi){
        this.str_tv_text=str;
        tv_text.setText(str_tv_text+tishi);
    }
    public void setTishi(String str){
        tv_tishi.setText(str);
    }
    public void setPicId(String str){
        // A null id is stored as an empty string, so getPicId never returns null.
        if(str==null){
            this.str_id="";
        }else{
            this.str_id=str;
        }
    }
    public String getText(){
        return str_tv_text;
    }
    public String getValue(){
        return str_value;
    }
    public void setValue(String path){
        this.str_value=path;
    };
    public String getPicId(){
        return str_id;
    }

    /**
     * status and intState are only stored and returned here; until set they hold -2 and 0.
     */
    private int status=-2;
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public int getIntState() {
        return intState;
    }

    public void setIntState(int intState) {
        this.intState = intState;
    }


}
