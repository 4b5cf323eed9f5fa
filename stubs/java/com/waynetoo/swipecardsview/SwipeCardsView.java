package com.waynetoo.swipecardsview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

// Stand-in for SwipeCardsView (com.waynetoo, not served): shows the adapter's cards as a small stack;
// the top card is dragged or slid out (TOP/BOTTOM/LEFT/RIGHT), tapped cards report a click.
public class SwipeCardsView extends FrameLayout {

    public enum SlideType {
        LEFT, RIGHT, TOP, BOTTOM
    }

    public interface CardsSlideListener {
        void onShow(int index);

        void onCardVanish(int index, SlideType type);

        void onItemClick(View cardImageView, int index);
    }

    private static final int STACK = 3;

    private BaseCardAdapter adapter;
    private CardsSlideListener listener;
    private boolean retainLastCard;
    private boolean swipeEnabled = true;
    private int index;
    private View topCard;
    private boolean animating;
    private final int touchSlop;

    public SwipeCardsView(Context context) {
        this(context, null);
    }

    public SwipeCardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(BaseCardAdapter adapter) {
        this.adapter = adapter;
        show(0);
    }

    public void setCardsSlideListener(CardsSlideListener listener) {
        this.listener = listener;
    }

    public void retainLastCard(boolean retain) {
        retainLastCard = retain;
    }

    public void enableSwipe(boolean enable) {
        swipeEnabled = enable;
    }

    /** 数据变了，从第 index 张重新显示 */
    public void notifyDatasetChanged(int index) {
        show(index);
    }

    private void show(int index) {
        removeAllViews();
        topCard = null;
        animating = false;
        this.index = index;
        if (adapter == null || index < 0 || index >= adapter.getCount()) {
            return;
        }
        int last = Math.min(index + STACK, adapter.getCount()) - 1;
        float step = 12 * getResources().getDisplayMetrics().density;
        // 下面的卡先加，最上面一张最后加
        for (int i = last; i >= index; i--) {
            View card = LayoutInflater.from(getContext()).inflate(adapter.getCardLayoutId(), this, false);
            adapter.onBindData(i, card);
            LayoutParams params = new LayoutParams(card.getLayoutParams());
            params.gravity = Gravity.CENTER;
            addView(card, params);
            int depth = i - index;
            card.setTranslationY(depth * step);
            card.setScaleX(1f - depth * 0.05f);
            card.setScaleY(1f - depth * 0.05f);
            if (i == index) {
                topCard = card;
                card.setOnTouchListener(new DragListener());
            }
        }
        if (listener != null) {
            listener.onShow(index);
        }
    }

    private boolean canSlideOut() {
        return adapter != null && topCard != null && !animating
                && !(retainLastCard && index >= adapter.getCount() - 1);
    }

    public void slideCardOut(SlideType type) {
        if (!canSlideOut()) {
            return;
        }
        animating = true;
        final View card = topCard;
        final int vanished = index;
        float w = getWidth() + card.getWidth();
        float h = getHeight() + card.getHeight();
        float dx = type == SlideType.LEFT ? -w : type == SlideType.RIGHT ? w : card.getTranslationX();
        float dy = type == SlideType.TOP ? -h : type == SlideType.BOTTOM ? h : card.getTranslationY();
        card.animate().translationX(dx).translationY(dy).setDuration(250).withEndAction(() -> {
            if (listener != null) {
                listener.onCardVanish(vanished, type);
            }
            show(vanished + 1);
        }).start();
    }

    private class DragListener implements OnTouchListener {
        private float downX;
        private float downY;
        private boolean dragging;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (animating) {
                return true;
            }
            float dx = event.getRawX() - downX;
            float dy = event.getRawY() - downY;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                        dragging = swipeEnabled;
                    }
                    if (dragging) {
                        v.setTranslationX(dx);
                        v.setTranslationY(dy);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!dragging) {
                        if (Math.hypot(dx, dy) <= touchSlop && listener != null) {
                            listener.onItemClick(v, index);
                        }
                        return true;
                    }
                    SlideType type;
                    boolean far;
                    if (Math.abs(dx) > Math.abs(dy)) {
                        type = dx > 0 ? SlideType.RIGHT : SlideType.LEFT;
                        far = Math.abs(dx) > getWidth() / 4f;
                    } else {
                        type = dy > 0 ? SlideType.BOTTOM : SlideType.TOP;
                        far = Math.abs(dy) > getHeight() / 4f;
                    }
                    if (far && canSlideOut()) {
                        slideCardOut(type);
                    } else {
                        v.animate().translationX(0).translationY(0).setDuration(200).start();
                    }
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    v.animate().translationX(0).translationY(0).setDuration(200).start();
                    return true;
                default:
                    return false;
            }
        }
    }
}
