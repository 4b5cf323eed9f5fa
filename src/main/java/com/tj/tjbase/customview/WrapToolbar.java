/*
 * A custom toolbar view that inflates a fixed layout into itself and configures its child views
 * from XML attributes. The children are a title, a left icon, right and secondary-right icons, and
 * right and secondary-right texts. Every constructor chains to the three-argument one, which calls
 * initView exactly once to find the children, apply the attributes through the public setters and
 * attach click handlers. Each click handler forwards to an optional callback field that is read at
 * click time, so callbacks registered after construction still take effect. The public setters
 * change one child each and can be called at any time after construction.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tj.tjbase.R;

public class WrapToolbar extends FrameLayout {
    private static final String TAG = WrapToolbar.class.getSimpleName();
    private TextView tv_title, tv_rightText;
    private RelativeLayout ll_toolbar;
    private ImageView iv_left, iv_right,iv_subRightIcon;
    private TextView tv_sub_rightText;
    /**
     * These callback fields stay null until their setter runs; a click on the matching child while
     * its field is null does nothing.
     */
    private rightImgClickListenter rightImgClickListenter;
    private rightTextClickListenter rightTextClickListenter;
    private subRightImgClickListenter subRightImgClickListenter;
    private subRightTextClickListener mSubRightTextClickListener;
    private leftImgClickListenter leftImgClickListenter;

    public WrapToolbar(Context context) {
        this(context, null);
    }

    public WrapToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors pass null attributes and a zero style, so obtainStyledAttributes
     * in initView falls back to every default listed there.
     */
    public WrapToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);

    }

    /**
     * Child lookups must come before the setters below, because every setter dereferences one of
     * these fields. The attribute array is recycled only after every value has been read.
     */
    private void initView(Context context, AttributeSet attrs) {
        // With a non-null root the inflated layout is attached to this view and the call returns
        // this view, so the lookups below search the toolbar's own children.
        View inflate = LayoutInflater.from(context).inflate(R.layout.tjcore_wrap_toolbar, this);
        iv_left = inflate.findViewById(R.id.iv_left);
        tv_title = inflate.findViewById(R.id.tv_title);
        tv_rightText = inflate.findViewById(R.id.tv_right);
        tv_sub_rightText = inflate.findViewById(R.id.tv_sub_right);
        ll_toolbar = inflate.findViewById(R.id.ll_toolbar);
        iv_right = inflate.findViewById(R.id.iv_right);
        iv_subRightIcon = inflate.findViewById(R.id.iv_subRightIcon);
        //从xml文件中获取属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WrapToolbar);
        // Null when the attribute is absent, which setMainTitle treats as leaving the title text
        // unchanged.
        String mainTitle = typedArray.getString(R.styleable.WrapToolbar_mainTitle);
        // getDimension returns pixels, so the 20dp fallback is converted with dip2Px to match;
        // setMainTitleSize then applies the value in pixel units.
        float mainTitleSize = typedArray.getDimension(R.styleable.WrapToolbar_mainTitleSize, dip2Px(20));
        Log.e(TAG, "initView:mainTitleSize== " + mainTitleSize);
        int leftImgIcon = typedArray.getResourceId(R.styleable.WrapToolbar_LeftImgIcon, R.mipmap.left_arrow);
        int rightImgIcon = typedArray.getResourceId(R.styleable.WrapToolbar_rightImgIcon, R.mipmap.news_nav_btn_add);
        int subRightImgIcon = typedArray.getResourceId(R.styleable.WrapToolbar_subRightImgIcon, R.mipmap.news_nav_btn_add);
        // Defaults: the left icon and title are shown, while the right icon, secondary-right icon
        // and right text start hidden unless enabled in XML.
        boolean leftImgVisibility = typedArray.getBoolean(R.styleable.WrapToolbar_LeftImgIconVisability, true);
        boolean rightImgIconVisiablity = typedArray.getBoolean(R.styleable.WrapToolbar_rightImgIconVisiablity, false);
        boolean subRightImgIconVisiablity = typedArray.getBoolean(R.styleable.WrapToolbar_subRightImgIconVisiablity, false);
        String rightText = typedArray.getString(R.styleable.WrapToolbar_rightText);
        boolean rightTextVisiablity = typedArray.getBoolean(R.styleable.WrapToolbar_rightTextVisiablity, false);
        // Colors are read as plain integers, and the fallback is the black color resource resolved
        // at construction.
        int rightTextColor = typedArray.getInteger(R.styleable.WrapToolbar_rightTextColor, getResources().getColor(R.color.black));
        boolean mainTitleVisiablity = typedArray.getBoolean(R.styleable.WrapToolbar_mainTitleVisiable, true);
        int mainTitleClolor = typedArray.getInteger(R.styleable.WrapToolbar_mainTitleTextClolor, getResources().getColor(R.color.black));
        boolean mainTitleIsBold = typedArray.getBoolean(R.styleable.WrapToolbar_mainTitleIsBold, false);
        // Content and style are applied first and visibility last. The secondary-right text has no
        // attribute here, so it keeps whatever visibility and text the inflated layout gives it.
        setMainTitle(mainTitle);
        setMainTitleTextColor(mainTitleClolor);
        setMainTitleSize(mainTitleSize);
        setMainTitleIsBold(mainTitleIsBold);
        setRightText(rightText);
        setRightTextColor(rightTextColor);
        this.setLeftImageResource(leftImgIcon);
        this.setLeftIconVisibility(leftImgVisibility);
        this.setRightImageResource(rightImgIcon);
        this.setSubRightImageResource(subRightImgIcon);
        this.setRightIconVisibility(rightImgIconVisiablity);
        this.setSubRightIconVisibility(subRightImgIconVisiablity);
        this.setRightTextVisibility(rightTextVisiablity);
        this.setMainTitleVisibility(mainTitleVisiablity);

        // Each handler checks its callback for null on every click instead of capturing it now, so
        // a listener set later is picked up without re-registering.
        iv_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftImgClickListenter != null) {
                    leftImgClickListenter.LeftImageclick();
                }
            }
        });
        iv_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (WrapToolbar.this.rightImgClickListenter != null) {
                    WrapToolbar.this.rightImgClickListenter.rightImageclick();
                }
            }
        });
        iv_subRightIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (WrapToolbar.this.subRightImgClickListenter != null) {
                    WrapToolbar.this.subRightImgClickListenter.subRightImageclick();
                }
            }
        });
        tv_rightText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (WrapToolbar.this.rightTextClickListenter != null) {
                    WrapToolbar.this.rightTextClickListenter.rightTextclick();
                }
            }
        });

        tv_sub_rightText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSubRightTextClickListener !=null){
                    mSubRightTextClickListener.rightSubTextClick();

                }
            }
        });

        typedArray.recycle();
    }


    /**
     * Rounds rather than truncates by adding 0.5 before the int cast; for example, 7dp at density
     * 1.5 gives 10.5 + 0.5 = 11.0, which becomes 11px.
     */
    public int dip2Px(int dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    /**
     * Each callback interface has a single method with no arguments and is invoked only from the
     * matching child's click handler in initView.
     */
    public interface leftImgClickListenter {
        void LeftImageclick();
    }

    public interface rightImgClickListenter {
        void rightImageclick();
    }

    public interface rightTextClickListenter {
        void rightTextclick();
    }
    public interface subRightImgClickListenter {
        void subRightImageclick();
    }

    public interface subRightTextClickListener {
        void rightSubTextClick();
    }

    /* 主       标题  */
    public void setMainTitle(String mainTitle) {
        // A null or empty title leaves the current text untouched instead of clearing it.
        if (!TextUtils.isEmpty(mainTitle) && !"".equals(mainTitle) && mainTitle != null) {
            // Titles longer than 10 characters keep their first 10 and gain "...". For example, a
            // 12-character title shows 13 characters, while an exactly 10-character title is shown
            // as is.
            if (mainTitle.length() > 10) {
                mainTitle = mainTitle.substring(0, 10);
                tv_title.setText(mainTitle + "...");
            } else {
                tv_title.setText(mainTitle);
            }
        }
    }

    /* 设置文本颜色*/
    public void setMainTitleTextColor(int color) {
        tv_title.setTextColor(color);
    }

    /* 设置标题文字大小 */
    public void setMainTitleSize(float mainTitleSize) {
        // The size is interpreted as raw pixels, so callers passing dp or sp values must convert
        // first, for example with dip2Px.
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainTitleSize);
    }

    /* 设置标题文字是否是粗体*/
    public void setMainTitleIsBold(boolean isBold) {
        // The typeface is replaced with a default-family one, so any custom font on the title is
        // lost when this runs.
        tv_title.setTypeface(Typeface.defaultFromStyle(isBold ? Typeface.BOLD : Typeface.NORMAL));
    }

    /* 设置右侧文本的内容*/
    public void setRightText(String rightText) {
        tv_rightText.setText(rightText);
    }

    /* 设置右侧文本的颜色*/
    public void setRightTextColor(int rightTextColor) {
        tv_rightText.setTextColor(rightTextColor);
    }

    /* 设置标题的显示可见性.*/
    public void setMainTitleVisibility(boolean mainTitleVisibility) {
        if (mainTitleVisibility) {
            tv_title.setVisibility(VISIBLE);
        } else {
            tv_title.setVisibility(GONE);
        }
    }

    /* 设置右侧文本显隐 */
    public void setRightTextVisibility(boolean rightTextVisibility) {
        if (rightTextVisibility) {
            tv_rightText.setVisibility(VISIBLE);
        } else {
            tv_rightText.setVisibility(GONE);
        }
    }

    /**
     * Visibility is all or nothing: false uses GONE, so the hidden text also gives up its layout
     * space.
     */
    public void setSubRightTextVisibility(boolean visibility){
        if (visibility){
            tv_sub_rightText.setVisibility(VISIBLE);
        }else {
            tv_sub_rightText.setVisibility(GONE);
        }
    }

    /**
     * Null text is passed straight to setText; this method applies no length limit, unlike
     * setMainTitle.
     */
    public void setSubRightText(String subRightText){
        if (tv_sub_rightText!=null){
            tv_sub_rightText.setText(subRightText);
        }

    }

    /* 设置左侧图片显隐 */
    public void setLeftIconVisibility(boolean LeftIconVisibility) {
        if (LeftIconVisibility) {
            iv_left.setVisibility(VISIBLE);
        } else {
            iv_left.setVisibility(GONE);
        }
    }

    /* 设置右侧图片显隐 */
    public void setRightIconVisibility(boolean rightIconVisibility) {
        if (rightIconVisibility) {
            iv_right.setVisibility(VISIBLE);
        } else {
            iv_right.setVisibility(GONE);
        }
    }

    public void setSubRightIconVisibility(boolean subRightIconVisibility) {
        if (subRightIconVisibility) {
            iv_subRightIcon.setVisibility(VISIBLE);
        } else {
            iv_subRightIcon.setVisibility(GONE);
        }
    }

    /**
     * Colors the whole toolbar view rather than the inner ll_toolbar layout.
     */
    public void setToolbarBackgroundColor(int color) {
        this.setBackgroundColor(color);
    }

    /* 设置左边图片资源 */
    public void setLeftImageResource(int LeftImageResource) {
        iv_left.setImageResource(LeftImageResource);
    }

    /* 设置右边图片资源 */
    public void setRightImageResource(int rightImageResource) {
        iv_right.setImageResource(rightImageResource);
    }

    public void setSubRightImageResource(int subRightImageResource) {
        iv_subRightIcon.setImageResource(subRightImageResource);
    }

    /**
     * Passing null unregisters the callback, because the click handler skips null listeners.
     */
    public void setRightImgClickListenter(rightImgClickListenter rightImgClickListenter) {
        this.rightImgClickListenter = rightImgClickListenter;
    }

    public void setRightTextClickListenter(rightTextClickListenter rightTextClickListenter) {
        this.rightTextClickListenter = rightTextClickListenter;
    }

    public void setLeftImgClickListenter(leftImgClickListenter leftImgClickListenter) {
        this.leftImgClickListenter = leftImgClickListenter;
    }

    public void setSubRightImgClickListenter(subRightImgClickListenter subRightImgClickListenter) {
        this.subRightImgClickListenter = subRightImgClickListenter;
    }

    public void setSubRightTextClickListener(subRightTextClickListener mSubRightTextClickListener){
        this.mSubRightTextClickListener = mSubRightTextClickListener;
    }

}
