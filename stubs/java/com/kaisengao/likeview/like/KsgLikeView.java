package com.kaisengao.likeview.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

// Stand-in for KsgLikeView (com.kaisengao, not served): each addFavor floats one of the given like
// images up from the bottom while it fades, then removes it.
public class KsgLikeView extends FrameLayout {
    private final List<Integer> likeImages = new ArrayList<>();
    private final Random random = new Random();

    public KsgLikeView(Context context) {
        super(context);
    }

    public KsgLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addLikeImage(int resId) {
        likeImages.add(resId);
    }

    public void addFavor() {
        if (likeImages.isEmpty()) {
            return;
        }
        final ImageView image = new ImageView(getContext());
        image.setImageResource(likeImages.get(random.nextInt(likeImages.size())));
        addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        float rise = getHeight() > 0 ? getHeight() * 0.8f : 300 * getResources().getDisplayMetrics().density;
        float drift = (random.nextFloat() - 0.5f) * (getWidth() > 0 ? getWidth() / 2f : 100);
        image.animate().translationY(-rise).translationX(drift).alpha(0f).setDuration(2000)
                .withEndAction(() -> removeView(image)).start();
    }
}
