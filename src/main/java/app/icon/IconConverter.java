/*
 * Converts an IconCompat holder into a platform Icon. It switches on the stored type code, casts
 * the generic fields to the value that type carries, then copies any tint list and any non-default
 * tint mode onto the result. toUri and loadDrawable simply pass the call on to IconCompatHelper
 * and Icon.loadDrawable. No state is kept, and an unknown type code ends in
 * IllegalArgumentException.
 */
package app.icon;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.text.TextUtils;


public abstract class IconConverter {
    public static Uri toUri(Object icon) {
        return IconCompatHelper.getUri(icon);
    }

    public static Drawable loadDrawable(Icon icon, Context context) {
        return icon.loadDrawable(context);
    }

    public static Icon toIcon(IconCompat iconCompat, Context context) {
        Icon icon;
        // mObj1 holds a different class per type: an Icon for -1, a Bitmap for 1 and 5, a resource
        // name string for 2, a byte array for 3 and a URI string for 4 and 6; a mismatched class
        // fails here with ClassCastException.
        switch (iconCompat.mType) {
            case -1:
                // Type -1 already wraps a platform Icon, so it is returned unchanged and skips the
                // tinting below.
                return (Icon) iconCompat.mObj1;
            case 1:
                icon = Icon.createWithBitmap((Bitmap) iconCompat.mObj1);
                break;
            case 2:
                String resPackage;
                // Inside this case mType is 2, so the package comes from mString1, or from mObj1
                // when mString1 is null or empty.
                int resType = iconCompat.mType;
                if (resType == -1) {
                    resPackage = IconCompatHelper.getResPackage(iconCompat.mObj1);
                } else if (resType == 2) {
                    String storedPackage = iconCompat.mString1;
                    if (storedPackage == null || TextUtils.isEmpty(storedPackage)) {
                        // Keeps the text before the first colon of the resource name:
                        // "pkg:drawable/x" gives "pkg", and a name with no colon gives the whole
                        // string.
                        resPackage = ((String) iconCompat.mObj1).split(":", -1)[0];
                    } else {
                        resPackage = iconCompat.mString1;
                    }
                } else {
                    throw new IllegalStateException("called getResPackage() on " + iconCompat);
                }
                icon = Icon.createWithResource(resPackage, iconCompat.mInt1);
                break;
            case 3:
                // mInt1 and mInt2 are passed as the offset and length within the byte array.
                icon = Icon.createWithData((byte[]) iconCompat.mObj1, iconCompat.mInt1, iconCompat.mInt2);
                break;
            case 4:
                icon = Icon.createWithContentUri((String) iconCompat.mObj1);
                break;
            case 5:
                icon = BitmapIconFactory.create((Bitmap) iconCompat.mObj1);
                break;
            case 6:
                // Here mType is 6, so the URI is parsed from the string held in mObj1.
                int uriType = iconCompat.mType;
                Uri uri;
                if (uriType == -1) {
                    uri = toUri(iconCompat.mObj1);
                } else if (uriType == 4 || uriType == 6) {
                    uri = Uri.parse((String) iconCompat.mObj1);
                } else {
                    throw new IllegalStateException("called getUri() on " + iconCompat);
                }
                icon = UriIconFactory.create(uri);
                break;
            default:
                throw new IllegalArgumentException("Unknown type");
        }
        // Every type except -1 reaches this point, so tinting applies to all freshly created
        // icons.
        ColorStateList colorStateList = iconCompat.mTintList;
        if (colorStateList != null) {
            icon.setTintList(colorStateList);
        }
        PorterDuff.Mode mode = iconCompat.mTintMode;
        // The reference comparison with DEFAULT_TINT_MODE leaves the Icon's own mode alone unless
        // another mode was stored.
        if (mode != IconCompat.DEFAULT_TINT_MODE) {
            icon.setTintMode(mode);
        }
        return icon;
    }
}
