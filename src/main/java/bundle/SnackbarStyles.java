/*
 * Styles Material Snackbars: applyDefaultStyle sets the message and action text to the white
 * monochrome color, then applies the push snackbar background drawable, using the two smaller
 * setters.
 */
package bundle;

import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import who.whsportsbookitaly.R;

public final class SnackbarStyles {

    public static final void setBackgroundResource (@NotNull final Snackbar snackbar, final int background) {
        snackbar.getView().setBackgroundResource(background);
    }

    @NotNull
    public static final Snackbar applyDefaultStyle (@NotNull final Snackbar snackbar) {
        final int textColor = androidx.core.content.ContextCompat.getColor(snackbar.getContext(), R.color.whui_color_monochrome_white);
        setTextColor(snackbar, textColor);
        ((SnackbarContentLayout)((android.view.ViewGroup) snackbar.getView()).getChildAt(0)).getActionView().setTextColor(textColor);
        setBackgroundResource(snackbar, R.drawable.push_snackbar_background);
        return snackbar;
    }

    /**
     * Returns Unit when the snackbar_text view is found and recolored, or null when it is absent,
     * so callers can tell the two apart.
     */
    @Nullable
    public static final Unit setTextColor (@NotNull final Snackbar snackbar, final int textColor) {
        final TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        if (textView != null) {
            textView.setTextColor(textColor);
            return Unit.INSTANCE;
        }
        return null;
    }
}
