/*
 * Binds Content fields to list item views and builds theme-coloured backgrounds and aspect-ratio
 * heights. The Show and show methods set text and visibility together, so a view reused for
 * another item has both reset. listAreadyRed keeps each title's first colour in a view tag. Every
 * background goes through shape, with dp sizes converted by Utils.dip2px.
 */
package com.zc.hubei_news.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.hepler.AudioPlayerHelper;

import io.reactivex.disposables.CompositeDisposable;

import org.xutils.x;

/**
 * 列表条目与控件的通用显示：标题、已读、来源、时间、评论数、标签、主题色、宽高比
 */
public class ViewUtils {

    /**
     * 新闻（内容类型 5）可语音播报
     */
    private static final int CONTENT_TYPE_NEWS = 5;
    private static final int READ_TITLE_COLOR = Color.parseColor("#999999");

    private ViewUtils() {
    }

    public static void ShowTitle(Content content, TextView textView) {
        textView.setText(content.getTitle());
    }

    /**
     * 标题已读状态：读过（BizUtils 已读记录中有）显示灰色，否则恢复原来的颜色
     */
    public static void listAreadyRed(Content content, TextView textView) {
        // The first colour seen is stored under tag_title_color_zcbase, so a view already turned
        // gray can get its own colour back when bound to an unread item; reading
        // getCurrentTextColor each time would pick up the gray.
        Object original = textView.getTag(R.id.tag_title_color_zcbase);
        if (original == null) {
            original = textView.getCurrentTextColor();
            textView.setTag(R.id.tag_title_color_zcbase, original);
        }
        // Ids are looked up as strings in BizUtils' read list, so the int id is turned into text
        // first.
        boolean read = BizUtils.getReadCacheHashList().contains("" + content.getId());
        textView.setTextColor(read ? READ_TITLE_COLOR : (Integer) original);
    }

    public static void titleAreadyRead(Content content, TextView textView) {
        listAreadyRed(content, textView);
    }

    /**
     * 来源，为空时隐藏
     */
    public static void ShowSource(Content content, TextView textView) {
        String source = content.getSource();
        if (TextUtils.isEmpty(source)) {
            textView.setVisibility(View.GONE);
        } else {
            // VISIBLE is set again because a view hidden for an earlier item would otherwise stay
            // hidden.
            textView.setText(source);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 发布时间（人性化显示），为空时隐藏
     */
    public static void ShowTime(Content content, TextView textView) {
        // getHumanizationTimeBL returns "" for empty input, which hides the view, and returns
        // unparseable text unchanged.
        String time = Utils.getHumanizationTimeBL(content.getPublishTime());
        if (TextUtils.isEmpty(time)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(time);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 有来源显示来源，否则显示时间
     */
    public static void ShowSourceOrTime(Content content, TextView textView) {
        if (TextUtils.isEmpty(content.getSource())) {
            ShowTime(content, textView);
        } else {
            ShowSource(content, textView);
        }
    }

    public static void ShowCommentAmount(Content content, TextView textView) {
        commentAcountShow(content.getCommentCount(), textView);
    }

    /**
     * 评论数：大于 0 显示“n评论”，否则“评论”
     */
    public static void commentAcountShow(int count, TextView textView) {
        // A count of 12 shows as 12评论; zero or a negative count shows only 评论.
        textView.setText(count > 0 ? count + "评论" : "评论");
    }

    /**
     * 内容标签名，为空时隐藏
     */
    public static void showTAG(Content content, TextView textView) {
        String tag = content.getTagName();
        if (TextUtils.isEmpty(tag)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(tag);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 置顶标记：stickStatus 为 1 时显示“置顶”
     */
    public static void showStickStatus(int stickStatus, TextView textView) {
        // Any value other than 1 hides the mark.
        if (stickStatus == 1) {
            textView.setText("置顶");
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * 内容类型角标
     */
    public static void showType(Content content, TextView textView) {
        // The badge's text and look are set by Content.setIconType, not here.
        content.setIconType(textView);
    }

    /**
     * 新闻显示语音播报按钮，点击取该文章的语音并播放；其它类型隐藏
     */
    public static void showAudioBtn(CompositeDisposable disposable, Context context, Content content, View audioBtn) {
        if (audioBtn == null) {
            return;
        }
        if (content.getContentType() == CONTENT_TYPE_NEWS) {
            audioBtn.setVisibility(View.VISIBLE);
            // The listener captures disposable, context and content, so the request uses this
            // item's id; ids of 0 or below do nothing.
            audioBtn.setOnClickListener(v -> {
                int id = content.getId();
                if (id > 0) {
                    AudioPlayerHelper.getAudioInform(disposable, context, id, true);
                }
            });
        } else {
            audioBtn.setVisibility(View.GONE);
            // Clearing the listener keeps a reused button from firing for the previous item.
            audioBtn.setOnClickListener(null);
        }
    }

    /**
     * 主题色（resourceId 为颜色资源）
     */
    public static TypedValue getThemeColor(Context context) {
        // Filled by hand instead of resolved from a theme attribute: resourceId names color_theme
        // and data holds its resolved ARGB value.
        TypedValue typedValue = new TypedValue();
        typedValue.resourceId = R.color.color_theme;
        typedValue.type = TypedValue.TYPE_INT_COLOR_ARGB8;
        typedValue.data = ContextCompat.getColor(context, R.color.color_theme);
        return typedValue;
    }

    private static int themeColor() {
        // Resolved through the application context, so callers need not pass one.
        return ContextCompat.getColor(x.app(), R.color.color_theme);
    }

    /**
     * 按名称取图片资源（先 mipmap 后 drawable），没有时为 0
     */
    public static int getThemeImgResId(Context context, String name) {
        // getIdentifier returns 0 when a name is missing; mipmap is tried first, so a name present
        // in both types resolves to the mipmap.
        int id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        if (id == 0) {
            id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        }
        return id;
    }

    /**
     * 按名称取进度条 drawable 资源，没有时为 0
     */
    public static int getThemeProgressDrawableResId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * 主题色圆角底、白字（按钮、标签）
     */
    public static void setColorToCurrentTheme(TextView textView) {
        // A filled rectangle with 4 dp corners; at density 3 that is a 12 px radius.
        textView.setBackground(shape(0, 0, themeColor(), dp(textView.getContext(), 4)));
        textView.setTextColor(Color.WHITE);
    }

    /**
     * 主题色描边的圆角底
     */
    public static void setColorToCurrentTheme3(View view) {
        // Type 1: transparent fill, 1 dp stroke and 4 dp corners.
        view.setBackground(shape(1, dp(view.getContext(), 1), themeColor(), dp(view.getContext(), 4)));
    }

    /**
     * 主题色背景
     *
     * @param type   0 圆角矩形填充，1 圆角矩形描边，2 椭圆填充
     * @param radius 圆角（dp）
     */
    public static void setDrawableThemeColor(Context context, View view, int type, int radius) {
        // The stroke is fixed at 1 dp and is only used when type is 1.
        view.setBackground(shape(type, dp(context, 1), themeColor(), dp(context, radius)));
    }

    /**
     * 指定颜色背景，type 同 setDrawableThemeColor
     *
     * @param strokeWidth 描边宽（dp），type 为 1 时用
     * @param radius      圆角（dp）
     */
    public static void setDrawableBgColor(View view, int type, int strokeWidth, int color, int radius) {
        view.setBackground(shape(type, dp(view.getContext(), strokeWidth), color, dp(view.getContext(), radius)));
    }

    private static GradientDrawable shape(int type, int strokeWidth, int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        // Type 2 is an oval that ignores radius and stroke. Type 1 is a transparent rectangle with
        // a stroke of at least 1 px, so a 0 dp width still shows. Any other type is a filled
        // rectangle.
        if (type == 2) {
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(color);
        } else {
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadius(radius);
            if (type == 1) {
                drawable.setColor(Color.TRANSPARENT);
                drawable.setStroke(Math.max(1, strokeWidth), color);
            } else {
                drawable.setColor(color);
            }
        }
        return drawable;
    }

    private static int dp(Context context, float dp) {
        return Utils.dip2px(context, dp);
    }

    /**
     * 宽:高 = w:h，布局后按实际宽度设置高度
     */
    public static void setViewRate(View view, int w, int h) {
        if (view == null || w <= 0 || h <= 0) {
            return;
        }
        // setViewRate(view, 16, 9) gives a ratio of about 1.778, so a view 1080 px wide gets
        // height 607.
        setViewRatio(view, (float) w / h);
    }

    /**
     * 宽高比 ratio = 宽/高，布局后按实际宽度设置高度
     */
    public static void setViewRatio(View view, float ratio) {
        if (view == null || ratio <= 0) {
            return;
        }
        // Posted so it runs after the view is laid out and getWidth is known; if the width is
        // still 0 by then, nothing changes.
        view.post(() -> {
            int width = view.getWidth();
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (width <= 0 || lp == null) {
                return;
            }
            int height = (int) (width / ratio);
            // setLayoutParams requests another layout, so it is skipped when the height already
            // matches.
            if (lp.height != height) {
                lp.height = height;
                view.setLayoutParams(lp);
            }
        });
    }
}
