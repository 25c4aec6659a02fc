// Stand-in for androidx.core's IconCompat as its own Api23Impl helper sees it (the served class keeps
// mObj1, mTintMode and DEFAULT_TINT_MODE package-private): the icon's type, payload, tint and mode.
package app.icon;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public class IconCompat {
    public static final PorterDuff.Mode DEFAULT_TINT_MODE = PorterDuff.Mode.SRC_IN;

    public int mType = -1;
    public Object mObj1;
    public String mString1;
    public int mInt1;
    public int mInt2;
    public ColorStateList mTintList;
    public PorterDuff.Mode mTintMode = DEFAULT_TINT_MODE;
}
