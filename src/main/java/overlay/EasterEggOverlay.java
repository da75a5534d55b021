package overlay;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/** A text overlay that clears itself a while after its last change. */
public class EasterEggOverlay {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final TextView textView;
    public final Runnable hideRunnable;

    public EasterEggOverlay(TextView textView) {
        this.textView = textView;
        this.hideRunnable = () -> textView.setText(null);
    }
}
