/*
 * Holds the views of the network-error layout. bind casts the given root to a LinearLayout and
 * looks up the image, title, error text, retry button and progress bar by id once, and the fields
 * keep them so callers avoid repeated lookups. getRoot returns the same root that was passed to
 * bind.
 */
package com.tormebex.networkerror.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tormebex.networkerror.widget.LottieImageView;

import who.whsportsbookitaly.R;

/**
 * The views of layout fragment_network_error, looked up once (what view binding generates).
 */
public final class FragmentNetworkErrorBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final LottieImageView networkErrorImage;
    @NonNull public final TextView title;
    @NonNull public final TextView errorText;
    @NonNull public final Button networkErrorRetry;
    @NonNull public final ProgressBar progressBar;

    private FragmentNetworkErrorBinding(@NonNull LinearLayout rootView, @NonNull LottieImageView networkErrorImage,
            @NonNull TextView title, @NonNull TextView errorText, @NonNull Button networkErrorRetry,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.networkErrorImage = networkErrorImage;
        this.title = title;
        this.errorText = errorText;
        this.networkErrorRetry = networkErrorRetry;
        this.progressBar = progressBar;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNetworkErrorBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException when the root is not a LinearLayout. Each lookup
        // searches the root's hierarchy, and the results are stored without a null check.
        return new FragmentNetworkErrorBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.network_error_image),
                rootView.findViewById(R.id.title),
                rootView.findViewById(R.id.error_text),
                rootView.findViewById(R.id.network_error_retry),
                rootView.findViewById(R.id.progress_bar));
    }
}
