package skin.support.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

// Stand-in for skin-support's SkinCompatResources (library not served): with the default skin a skin
// drawable is the app's own drawable.
public class SkinCompatResources {
    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
