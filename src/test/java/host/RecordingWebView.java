package host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Rect;
import android.view.View;
import android.view.View.MeasureSpec;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The host's WebView: shows the host every URL loaded and every script evaluated, in order, and
 * keeps the scripts that wait for an answer (the page's part, which Host plays). Like the system's
 * WebView with its page, it fills the space it is offered, takes its frame and takes focus
 * (Robolectric's does none of these).
 */
@Implements(WebView.class)
public class RecordingWebView extends ShadowWebView {
    @RealObject
    private WebView view;

    @Implementation
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The measured size is exactly the offered size, whatever the spec mode.
        reflector(ViewReflector.class, view).setMeasuredDimension(MeasureSpec.getSize(widthSpec), MeasureSpec.getSize(heightSpec));
    }

    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        // @Direct runs View's own code instead of this shadow, so the call does not come back
        // here.
        return reflector(ViewReflector.class, view).setFrame(left, top, right, bottom);
    }

    @Implementation
    protected boolean requestFocus(int direction, Rect previouslyFocused) {
        // As with setFrame, View's own focus handling runs, so the view really becomes focused.
        return reflector(ViewReflector.class, view).requestFocus(direction, previouslyFocused);
    }

    @ForType(View.class)
    interface ViewReflector {
        void setMeasuredDimension(int width, int height);

        @Direct
        boolean setFrame(int left, int top, int right, int bottom);

        @Direct
        boolean requestFocus(int direction, Rect previouslyFocused);
    }

    @Implementation
    @Override
    protected void loadUrl(String url) {
        // The base shadow records the URL first, then the host shows it in load order.
        super.loadUrl(url);
        Host.show("url: " + url);
    }

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        Host.show("js: " + script);
        // Only scripts with a callback are held for Host to answer; others are just shown.
        if (callback != null) {
            Host.waiting(script, callback);
        }
    }
}
